package c8e.ci;

/**
 * One fetched row: values in column order, looked up by column label without regard to case.
 */
public class l {

	String[] labels;
	Object[] values;

	public l(String[] labels, Object[] values) {
		this.labels = labels;
		this.values = values;
	}

	/**
	 * Null for a label the row does not have.
	 */
	public Object getObject(String key) {
		for (int i = 0; i < labels.length; i++)
			if (labels[i].equalsIgnoreCase(key))
				return values[i];
		return null;
	}

	public Object[] getRowObjects() {
		return values;
	}
}
