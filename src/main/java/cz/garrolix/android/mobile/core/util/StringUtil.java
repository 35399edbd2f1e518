package cz.garrolix.android.mobile.core.util;

public class StringUtil {

	/**
	 * Checks whether a string is either null, empty or contains only whitespace.
	 *
	 * @param str a string or null
	 * @return returns true if the string is null, empty or contains only whitespace
	 */
	public static boolean isEmptyOrBlank(String str) {
		// trim() strips only characters up to U+0020, so a non-breaking space still counts as
		// content.
		return str == null ||str.trim().isEmpty();
	}

	/**
	 * With no extra strings only str is checked. A null varargs array throws NullPointerException.
	 */
	public static boolean isAnyEmptyOrBlank(String str, String... strings) {
		for (String singleStr : strings) {
			if (isEmptyOrBlank(singleStr)) {
				return true;
			}
		}
		return isEmptyOrBlank(str);
	}

}
