/*
 * Null-tolerant size checks on raw lists: isNullOrEmpty treats null as empty, while every other
 * helper returns false for null before comparing the size.
 */
package cz.garrolix.android.mobile.core.util;

import java.util.List;

public class ListUtil {
    @SuppressWarnings("rawtype")
    public static boolean isNullOrEmpty(List o) {
        return o == null || o.isEmpty();
    }

    @SuppressWarnings("rawtype")
    public static boolean hasOneItem(List o) {
        return o != null && o.size() == 1;
    }

    @SuppressWarnings("rawtype")
    public static boolean hasAtLeastOneItem(List o) {
        return o != null && o.size() >= 1;
    }

    @SuppressWarnings("rawtype")
    public static boolean hasMoreThanOneItem(List o) {
        return o != null && o.size() >= 2;
    }
}
