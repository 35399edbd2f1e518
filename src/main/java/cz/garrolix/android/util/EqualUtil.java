/*
 * Equality helpers that tolerate null: two nulls are equal, and null against non-null is not.
 */
package cz.garrolix.android.util;

import java.util.List;

public class EqualUtil {

    public static boolean equal(String a, String b) {
        if (a == null) {
            return b == null;
        }
        return a.equals(b);
    }

    /**
     * Equal when the values differ by strictly less than 0.05. For example, 1.0 and 1.01 are
     * equal, while 0.1 and 0.2 are not. NaN never compares equal, because the abs comparison is
     * false.
     */
    public static boolean equal(float a, float b) {
        return Math.abs(a - b) < 0.05F;
    }

    public static <T> boolean equal(List<T> a, List<T> b) {
        if (a == null) {
            return b == null;
        }
        return a.equals(b);
    }

}
