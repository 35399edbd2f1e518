/*
 * Null-tolerant size checks: a null list counts as empty and never as having one item or more.
 */
package cz.garrolix.android.util;

import java.util.List;

public class ListUtil {

    public static boolean isNullOrEmpty(List list) {
        return list == null || list.isEmpty();
    }

    public static boolean hasOneItem(List list) {
        return list != null && list.size() == 1;
    }

    public static boolean hasMoreThanOneItem(List list) {
        return list != null && list.size() >= 2;
    }

}
