package c8e.ci;

/**
 * A query history entry: the query run, its caption and parameters.
 */
public class c {

	String query;
	String caption;
	String[] parameters;

	public c(String query, String caption, String[] parameters) {
		this.query = query;
		this.caption = caption;
		this.parameters = parameters;
	}

	public String getQuery() {
		return query;
	}
}
