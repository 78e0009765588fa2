package c8e.e;

import java.io.PrintStream;
import java.text.DateFormat;
import java.text.MessageFormat;
import java.text.NumberFormat;
import java.util.Locale;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

/**
 * The program's messages: texts looked up by key in the bundle c8e/e/messages.properties,
 * with {0} and {1} filled in from the arguments. An unknown key gives the key itself.
 * Also holds whether data values are shown localized (View menu).
 */
public class p_ {

	/** Console output for traces. */
	public static PrintStream out = System.out;

	private static ResourceBundle bundle;
	private static Locale locale;

	public static String getTextMessage(String key) {
		try {
			if (bundle == null)
				bundle = ResourceBundle.getBundle("c8e.e.messages");
			return bundle.getString(key);
		} catch (MissingResourceException e) {
			return key;
		}
	}

	public static String getTextMessage(String key, String arg1) {
		return MessageFormat.format(getTextMessage(key), new Object[] { arg1 });
	}

	public static String getTextMessage(String key, String arg1, String arg2) {
		return MessageFormat.format(getTextMessage(key), new Object[] { arg1, arg2 });
	}

	/** The locale data values are shown in, or null when localized display is off. */
	public static Locale getLocale() {
		return locale;
	}

	public static void enableLocalization(boolean enable) {
		locale = enable ? Locale.getDefault() : null;
	}

	/**
	 * A data value as shown: with localized display on, numbers, dates, times and timestamps
	 * become text in the locale's format; otherwise, and for other values, the value itself.
	 */
	public static Object getLocalizedValue(Object value) {
		if (locale == null)
			return value;
		if (value instanceof Number) {
			NumberFormat format = NumberFormat.getInstance(locale);
			format.setMaximumFractionDigits(340);
			return format.format(value);
		}
		if (value instanceof java.sql.Timestamp)
			return DateFormat.getDateTimeInstance(DateFormat.DEFAULT, DateFormat.DEFAULT, locale).format(value);
		if (value instanceof java.sql.Time)
			return DateFormat.getTimeInstance(DateFormat.DEFAULT, locale).format(value);
		if (value instanceof java.util.Date)
			return DateFormat.getDateInstance(DateFormat.DEFAULT, locale).format(value);
		return value;
	}

	public static String getNumberAsString(int number) {
		return locale == null ? Integer.toString(number) : NumberFormat.getInstance(locale).format(number);
	}
}
