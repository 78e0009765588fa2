/*
 * Publication item for a single Column. Its name and delimited name come straight from that
 * column, which must be set first.
 */
package c8e.cc;

public class i
	extends w_
	{
	Column column;
	public Column getColumn()
		{
		return column;
		}

    public void setColumn(Column newColumn )
		{
		column = newColumn;
		}
	public String getName()
		{
		return column.getName();
		}
	public String getDelimitedName( c8e.ci.b factory )
		{
		return column.getDelimitedName( factory );
		}
	}
