package c8e.bx;

/**
 * An error of the SQL command-line tool itself (not of the database); its message is shown and
 * the tool goes on.
 */
public class q extends RuntimeException {

	public q(String message) {
		super(message);
	}
}
