/*
 * Builds one string with the separator only between neighbours, so [a, b, c] and "," give "a,b,c"
 * and no items give an empty string; a null item is appended as "null".
 */
package cz.garrolix.androidapi.util;

/**
 * Joins the string values of items with a separator: Joiner.on(",").join(list).
 */
public class Joiner {

    private final String mSeparator;

    private Joiner(String separator) {
        mSeparator = separator;
    }

    public static Joiner on(String separator) {
        return new Joiner(separator);
    }

    public String join(Iterable<?> parts) {
        StringBuilder builder = new StringBuilder();
        boolean first = true;
        for (Object part : parts) {
            if (!first) {
                builder.append(mSeparator);
            }
            builder.append(part);
            first = false;
        }
        return builder.toString();
    }
}
