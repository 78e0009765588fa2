/*
 * Adds commands to create, delete and recompile stored statements.
 */
package c8e.ca;

public interface o_ extends d
{
	public void deleteStoredStatement();
	public void newStoredStatement();
	public void recompileStatement();
}
