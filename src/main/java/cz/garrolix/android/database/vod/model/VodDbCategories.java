/*
 * Defines the categories table and converts between its rows and VodCategory objects. Builder
 * assembles ContentValues for writing a row. MAP_ONE and MAP_ALL are RxJava Func1 mappers that
 * turn query cursors into categories and close the cursor. Both mappers drop rows whose active
 * flag is cleared, for example by QUERY_DEACTIVATE_ALL. categoryEqual tests whether the current
 * cursor row already matches a given category and position.
 */
package cz.garrolix.android.database.vod.model;

import android.content.ContentValues;
import android.database.Cursor;

import cz.garrolix.android.entity.vod.VodCategory;
import cz.garrolix.android.util.DbUtil;
import cz.garrolix.android.util.EqualUtil;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import rx.functions.Func1;

import timber.log.Timber;

public abstract class VodDbCategories extends VodDbBase {

    public static final String TABLE = "categories";

    protected static final String NAME = "name";
    protected static final String ENTRIES = "entries";
    protected static final String ORDER = "sequence";


    /**
     * Rows come back by sequence ascending; inactive rows are still returned here and are dropped
     * by MAP_ALL.
     */
    public static String QUERY_SELECT_ALL = "SELECT * FROM " + TABLE + " ORDER BY " + ORDER + " ASC";
    public static String QUERY_SELECT_ONE = "SELECT * FROM " + TABLE + " WHERE " + ID + " = ?";
    /**
     * Clears the active flag on every row. Builder.build sets it back to 1 for each row written
     * afterwards, so rows not rewritten stay hidden from both mappers.
     */
    public static String QUERY_DEACTIVATE_ALL = "UPDATE " + TABLE + " SET " + ACTIVE + " = 0";

    public static String QUERY_CREATE = "CREATE TABLE " + TABLE + "(" +
            ID + " TEXT PRIMARY KEY," +
            BASE_FILEDS + "," +
            NAME + " TEXT," +
            ENTRIES + " TEXT," +
            ORDER + " NUMBER DEFAULT 0" +
            ")";

    public static final class Builder {
        private final ContentValues values = new ContentValues();

        public Builder id(String id) {
            values.put(ID, id);
            return this;
        }

        public Builder name(String name) {
            values.put(NAME, name);
            return this;
        }

        /**
         * Stores the ids wrapped in an object, e.g. [3, 7] becomes {"entries":[3,7]}, not a bare
         * array. A JSONException leaves the column unset, and a null list throws
         * NullPointerException.
         */
        public Builder entries(List<Integer> entriesId) {
            JSONArray jE = new JSONArray();
            for (Integer eID : entriesId) {
                jE.put(eID);
            }
            JSONObject jO = new JSONObject();
            try {
                jO.put(ENTRIES, jE);
                values.put(ENTRIES, jO.toString());
            } catch (JSONException e) {
                Timber.w(e, "VodDbCategories.Builder.entries");
            }
            return this;
        }

        public Builder order(int order) {
            values.put(ORDER, order);
            return this;
        }

        /**
         * Always marks the row active. Returns the builder's own ContentValues, so later setter
         * calls also change the returned object.
         */
        public ContentValues build() {
            values.put(ACTIVE, 1);
            return values;
        }
    }

    /////////////////////////////////
    ///// MAPPERS
    ///// - - - - - - - - - - - - -
    public static VodCategory createCategory(Cursor cursor) {
        VodCategory category = new VodCategory();
        category.setId(DbUtil.getString(cursor, ID));
        category.setName(DbUtil.getString(cursor, NAME));
        category.setEntriesId(DbUtil.getListInt(cursor, ENTRIES));
        return category;
    }

    /**
     * Reads only the first row and always closes the cursor. A missing or inactive row maps to an
     * empty VodCategory, not null.
     */
    public static Func1<Cursor, VodCategory> MAP_ONE = new Func1<Cursor, VodCategory>() {
        @Override
        public VodCategory call(Cursor cursor) {
            try {
                if (!cursor.moveToFirst()) {
                    return new VodCategory();
                }
                boolean active = DbUtil.getBoolean(cursor, ACTIVE);
                if (active) {
                    return createCategory(cursor);
                }
                else {
                    return new VodCategory();
                }
            }
            finally {
                cursor.close();
            }
        }
    };

    public static Func1<Cursor, List<VodCategory>> MAP_ALL = new Func1<Cursor, List<VodCategory>>() {
        @Override
        public List<VodCategory> call(Cursor cursor) {
            List<VodCategory> categories;
            try {
                // Sizes the list to the row count, which is an upper bound because inactive rows
                // are skipped.
                categories = new ArrayList<>(cursor.getCount());
                // On an empty cursor, isAfterLast is already true after moveToFirst, so the body
                // never runs and an empty list is returned.
                for (cursor.moveToFirst(); !cursor.isAfterLast(); cursor.moveToNext()) {
                    // The category is built before the active check, so inactive rows are mapped
                    // and then discarded.
                    VodCategory category = createCategory(cursor);
                    boolean active = DbUtil.getBoolean(cursor, ACTIVE);
                    if(active) {
                        categories.add(category);
                    }
                }
            }
            finally {
                cursor.close();
            }
            return categories;
        }
    };

    /////////////////////////////////
    ///// COMPARE OBJECTS
    ///// - - - - - - - - - - - - -
    public static boolean categoryEqual(Cursor cursor, VodCategory category, int order) {
        if(!EqualUtil.equal(category.getId(), DbUtil.getString(cursor, ID))) {
            Timber.d("VodDbCategories.categoryEqual: category #" + category.getId() + ": ID mismatch ");
        }
        else if(!EqualUtil.equal(category.getName(), DbUtil.getString(cursor, NAME))) {
            Timber.d("VodDbCategories.categoryEqual: category #" + category.getId() + ": NAME mismatch ");
        }
        else if(!EqualUtil.equal(category.getEntriesId(), DbUtil.getListInt(cursor, ENTRIES))) {
            Timber.d("VodDbCategories.categoryEqual: category #" + category.getId() + ": ENTRIES mismatch ");
        }
        else if(order != DbUtil.getInt(cursor, ORDER)) {
            Timber.d("VodDbCategories.categoryEqual: category #" + category.getId() + ": ORDER mismatch ");
        }
        else {
            return true;
        }
        return false;
    }
}
