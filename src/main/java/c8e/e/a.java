package c8e.e;

/**
 * Helpers for localized texts.
 */
public class a {

	/** The toString() of each element, e.g. of the available locales for a combo box. */
	public static String[] toStringArray(Object[] objects) {
		String[] strings = new String[objects.length];
		for (int i = 0; i < objects.length; i++)
			strings[i] = objects[i].toString();
		return strings;
	}
}
