/*
 * Holds the column names and SQL fragments shared by the VOD table models: an active flag
 * defaulting to 1 and a _modified timestamp. It also checks whether a row's timestamp is more than
 * a day old.
 */
package cz.garrolix.android.database.vod.model;

import android.database.Cursor;

import cz.garrolix.android.util.DbUtil;

import java.util.Calendar;

public abstract class VodDbBase {
    protected static final String ID = "_id";
    protected static final String ACTIVE = "_active";
    public static String QUERY_UPDATE_WHERE = ID + " = ?";

    /**
     * Spliced into a subclass's column list, as in VodDbCategories.QUERY_CREATE. It has no
     * trailing comma, so the caller adds the separator.
     */
    protected static final String BASE_FILEDS = ACTIVE + " BOOLEAN NOT NULL DEFAULT " + 1 + "," + "_modified INTEGER";
    protected static final String MODIFIED = "_modified";

    /**
     * 86,400,000 ms; the l suffixes make the multiplication long from the start.
     */
    private static final long dayInMillis = 24l * 60l * 60l * 1000l;


    protected static long getTimeMillis() {
        Calendar c = Calendar.getInstance();
        return c.getTimeInMillis();
    }

    /**
     * True when _modified is more than dayInMillis behind now; with _modified 1000 and now 1002,
     * the row has not yet expired.
     */
    public static boolean hasExpired(Cursor cursor) {
        long nowTime = getTimeMillis();
        long dbTime = DbUtil.getLong(cursor, MODIFIED);
        return (nowTime - dbTime) > dayInMillis;
    }
}
