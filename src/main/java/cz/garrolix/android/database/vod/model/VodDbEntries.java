/*
 * Maps video-on-demand entries between rows of the SQLite entries table and VodEntry objects.
 * createEntry reads a single row, and getEntries uses it to read a whole cursor. MAP_ONE_CONTAINER
 * is an Rx mapping function that turns a single-row cursor into a container, resolving the stored
 * event ids and related-entry ids by querying the events table and this table again. The two
 * equality checks compare a live entry with its stored row column by column. The Builder collects
 * ContentValues for writes, encoding list-valued fields as JSON text and marking each built row
 * active.
 */
package cz.garrolix.android.database.vod.model;

import android.content.ContentValues;
import android.database.Cursor;
import android.provider.BaseColumns;

import cz.garrolix.android.BaseApplication;
import cz.garrolix.android.database.vod.VodDbUtil;
import cz.garrolix.android.entity.vod.VodCreator;
import cz.garrolix.android.entity.vod.VodCreators;
import cz.garrolix.android.entity.vod.VodEntry;
import cz.garrolix.android.entity.vod.VodEvent;
import cz.garrolix.android.entity.vod.VodGenre;
import cz.garrolix.android.entity.vod.container.VodEntryContainer;
import cz.garrolix.android.util.DbUtil;
import cz.garrolix.android.util.EqualUtil;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import rx.functions.Func1;

import timber.log.Timber;

public abstract class VodDbEntries extends VodDbBase {

    public static final String TABLE    = "entries";

    /**
     * Column names are shared by the SQL strings, the cursor readers, the comparisons and the
     * Builder, so a rename here changes all of them together.
     */
    protected static final String NAME              = "name";
    protected static final String TYPE              = "type";
    protected static final String YEAR              = "year";
    protected static final String SCORE             = "score";
    protected static final String PARENTAL_RATING   = "parental_rating";
    protected static final String ACCESSIBLE        = "accessible";
    protected static final String WATCHED           = "watched";
    protected static final String TRAILER_EVENT     = "trailer_event";
    protected static final String POSTER            = "poster";
    protected static final String BACKDROP          = "backdrop";
    protected static final String DESCRIPTION       = "description";
    protected static final String GENRES            = "genres";
    protected static final String CREATORS          = "creators";
    protected static final String EVENTS            = "events";
    protected static final String RELATED           = "related";

    /**
     * Besides the data columns, each row carries _active, which defaults to 1, and a _modified
     * timestamp; genres, creators, events and related are TEXT columns that the Builder fills with
     * JSON, and the entry id is the integer primary key.
     */
    public static String QUERY_CREATE =
            "CREATE TABLE " + TABLE + "(" +
                    BaseColumns._ID             + " INTEGER PRIMARY KEY," +
                    "_active"                   + " BOOLEAN NOT NULL DEFAULT 1," +
                    "_modified"                 + " INTEGER," +
                    NAME                        + " TEXT," +
                    TYPE                        + " TEXT," +
                    YEAR                        + " INTEGER," +
                    SCORE                       + " REAL," +
                    PARENTAL_RATING             + " INTEGER," +
                    ACCESSIBLE                  + " BOOLEAN," +
                    WATCHED                     + " INTEGER," +
                    TRAILER_EVENT               + " INTEGER," +
                    POSTER                      + " TEXT," +
                    BACKDROP                    + " TEXT," +
                    DESCRIPTION                 + " TEXT," +
                    GENRES                      + " TEXT," +
                    CREATORS                    + " TEXT," +
                    EVENTS                      + " TEXT," +
                    RELATED                     + " TEXT" +
            ")";

    public static String QUERY_SELECT_ALL =
            "SELECT * " +
            " FROM " + TABLE;

    /**
     * The single placeholder is bound to the id as a string, as in MAP_ONE_CONTAINER, where
     * related id 42 is passed as "42".
     */
    public static String QUERY_SELECT_ONE =
            "SELECT * " +
            " FROM " + TABLE +
            " WHERE " + BaseColumns._ID + " = ?";

    /**
     * Clears _active on every row without deleting any; a later write of a row through
     * Builder.build sets it back to 1, so rows rewritten after this query end up active while the
     * rest stay at 0.
     */
    public static String QUERY_DEACTIVATE_ALL =
            "UPDATE " + TABLE + " SET " +
                    "_active" + " = 0";

    /**
     * Reads the row the cursor is currently positioned on, so the caller must move the cursor
     * first; the events and related columns are not read here and are resolved separately by
     * MAP_ONE_CONTAINER.
     */
    public static VodEntry createEntry(Cursor cursor) {
        VodEntry entry = new VodEntry();
        entry.setId(DbUtil.getInt(cursor, BaseColumns._ID));
        entry.setName(DbUtil.getString(cursor, NAME));
        entry.setType(DbUtil.getString(cursor, TYPE));
        entry.setYear(DbUtil.getInt(cursor, YEAR));
        entry.setScore(DbUtil.getFloat(cursor, SCORE));
        entry.setParentalRating(DbUtil.getInt(cursor, PARENTAL_RATING));
        entry.setAccessible(DbUtil.getBoolean(cursor, ACCESSIBLE));
        entry.setWatched(DbUtil.getInt(cursor, WATCHED));
        entry.setTrailerEvent(DbUtil.getInt(cursor, TRAILER_EVENT));
        entry.setPoster(DbUtil.getString(cursor, POSTER));
        entry.setBackdrop(DbUtil.getString(cursor, BACKDROP));
        entry.setDescription(DbUtil.getString(cursor, DESCRIPTION));
        entry.setVodGenres(VodDbUtil.getListGenres(cursor, GENRES));
        entry.setCreators(VodDbUtil.getCreators(cursor, CREATORS));
        return entry;
    }

    /**
     * Compares the scalar columns in a fixed order, from id to backdrop, and returns false at the
     * first mismatch after logging that column's name; description, genres, creators, events and
     * related are not checked here. Reference-valued fields go through EqualUtil.equal, while int
     * and boolean fields use !=.
     */
    public static boolean entryBaseEqual(Cursor cursor, VodEntry entry) {
        if (entry.getId() != DbUtil.getInt(cursor, BaseColumns._ID)) {
             Timber.d("VodDbEntries.entryBaseEqual: entry #"+entry.getId()+": ID mismatch ");
            return false;
        } else if (!EqualUtil.equal(entry.getName(), DbUtil.getString(cursor, NAME))) {
             Timber.d("VodDbEntries.entryBaseEqual: entry #"+entry.getId()+": NAME mismatch ");
            return false;
        } else if (!EqualUtil.equal(entry.getType(), DbUtil.getString(cursor, TYPE))) {
             Timber.d("VodDbEntries.entryBaseEqual: entry #"+entry.getId()+": TYPE mismatch ");
            return false;
        } else if (entry.getYear() != DbUtil.getInt(cursor, YEAR)) {
             Timber.d("VodDbEntries.entryBaseEqual: entry #"+entry.getId()+": YEAR mismatch ");
            return false;
        } else if (!EqualUtil.equal(entry.getScore(), DbUtil.getFloat(cursor, SCORE))) {
             Timber.d("VodDbEntries.entryBaseEqual: entry #"+entry.getId()+": SCORE mismatch ");
            return false;
        } else if (entry.getParentalRating() != DbUtil.getInt(cursor, PARENTAL_RATING)) {
             Timber.d("VodDbEntries.entryBaseEqual: entry #"+entry.getId()+": PARENTAL_RATING mismatch ");
            return false;
        } else if (entry.getAccessible() != DbUtil.getBoolean(cursor, ACCESSIBLE)) {
             Timber.d("VodDbEntries.entryBaseEqual: entry #"+entry.getId()+": ACCESSIBLE mismatch ");
            return false;
        } else if (entry.getWatched() != DbUtil.getInt(cursor, WATCHED)) {
             Timber.d("VodDbEntries.entryBaseEqual: entry #"+entry.getId()+": WATCHED mismatch ");
            return false;
        } else if (entry.getTrailerEvent() != DbUtil.getInt(cursor, TRAILER_EVENT)) {
             Timber.d("VodDbEntries.entryBaseEqual: entry #"+entry.getId()+": TRAILER_EVENT mismatch ");
            return false;
        } else if (!EqualUtil.equal(entry.getPoster(), DbUtil.getString(cursor, POSTER))) {
             Timber.d("VodDbEntries.entryBaseEqual: entry #"+entry.getId()+": POSTER mismatch ");
            return false;
        } else if (!EqualUtil.equal(entry.getBackdrop(), DbUtil.getString(cursor, BACKDROP))) {
             Timber.d("VodDbEntries.entryBaseEqual: entry #"+entry.getId()+": BACKDROP mismatch ");
            return false;
        };
        return true;
    }

    /**
     * Extends the base comparison with description, genres and the event id list, in that order;
     * creators and related are not compared.
     */
    public static boolean entryDetailEqual(Cursor cursor, VodEntry entry, List<VodEvent> events) {
        if (!entryBaseEqual(cursor, entry)) {
            return false;
        } else if (!EqualUtil.equal(entry.getDescription(), DbUtil.getString(cursor, DESCRIPTION))) {
             Timber.d("VodDbEntries.entryDetailEqual: entry #"+entry.getId()+": DESCRIPTION mismatch ");
            return false;
        } else if (!EqualUtil.equal(entry.getVodGenres(), VodDbUtil.getListGenres(cursor, GENRES))) {
             Timber.d("VodDbEntries.entryDetailEqual: entry #"+entry.getId()+": GENRES mismatch ");
            return false;
        } else {
            // The events column stores only ids, so the passed events are reduced to their ids in
            // list order, and a null list becomes an empty list; for example, events 7 and 9 give
            // [7, 9], which is then compared with the list read from the column.
            List<Integer> eventsId = new ArrayList<Integer>();
            if (events != null) {
                for (VodEvent event : events) {
                    eventsId.add(event.getId());
                }
            }
            if (!EqualUtil.equal(eventsId, DbUtil.getListInt(cursor, EVENTS))) {
                 Timber.d("VodDbEntries.entryDetailEqual: entry #"+entry.getId()+": EVENTS mismatch ");
                return false;
            };
        };
        return true;
    }

    /**
     * Builds an id-keyed map of all rows in cursor order and closes the cursor in the finally
     * block, even on failure, so the caller must not use the cursor afterwards. A LinkedHashMap
     * keeps row order; if two rows shared an id, the later one would replace the earlier value
     * while keeping the first position.
     */
    public static Map<Integer, VodEntry> getEntries(Cursor cursor) {
        try {
            Map<Integer, VodEntry> entries = new LinkedHashMap<Integer, VodEntry>(cursor.getCount());
            for (cursor.moveToFirst(); !cursor.isAfterLast(); cursor.moveToNext()) {
                VodEntry entry = createEntry(cursor);
                entries.put(entry.getId(), entry);
            }
            return entries;
        } finally {
            cursor.close();
        }
    }

    /**
     * Maps a cursor from QUERY_SELECT_ONE to a container holding the entry, its events and its
     * related entries. The entry is set only when the cursor has exactly one row; otherwise it is
     * null. Each stored event id and related id triggers its own single-row query, and ids with no
     * matching row are logged and skipped, so the returned lists can be shorter than the stored id
     * lists.
     */
    public static Func1<Cursor, VodEntryContainer> MAP_ONE_CONTAINER = new Func1<Cursor, VodEntryContainer>() {
        @Override
        public VodEntryContainer call(Cursor cursor) {
            VodEntryContainer entryContainer = new VodEntryContainer();
            try {
                VodEntry entry = null;
                if (cursor.getCount() == 1) {
                    cursor.moveToFirst();
                    entry = createEntry(cursor);
                } // <1 or >1count ... entry = null
                entryContainer.setEntry(entry);

                List<VodEvent> events = new ArrayList<VodEvent>();
                List<Integer> eventsId = DbUtil.getListInt(cursor, EVENTS);
                if (eventsId != null) {
                    for (int eventId : eventsId) {
                        // One query runs per event id, so events keep the order of the id list,
                        // and each event cursor is closed before the next query runs.
                        Cursor eventCursor = BaseApplication.getDatabase().query(VodDbEvents.QUERY_SELECT_ONE, Integer.toString(eventId));
                        if (eventCursor.getCount() == 1) {
                            eventCursor.moveToFirst();
                            events.add(VodDbEvents.createEvent(eventCursor));
                        } else {
                             Timber.d("VodDbEntries.MAP_ONE_CONTAINER: eventId NOT in database");
                        }
                        eventCursor.close();
                    }
                }
                entryContainer.setEvents(events);

                List<VodEntry> relatedEntries = new ArrayList<VodEntry>();
                List<Integer> relatedEntriesId = DbUtil.getListInt(cursor, RELATED);
                if (relatedEntriesId != null) {
                    for (int relatedEntryId : relatedEntriesId) {
                        // Related entries are read with this table's own single-row query and
                        // createEntry, so they come back without their own events or related
                        // entries.
                        Cursor entryCursor = BaseApplication.getDatabase().query(QUERY_SELECT_ONE, Integer.toString(relatedEntryId));
                        if (entryCursor.getCount() == 1) {
                            entryCursor.moveToFirst();
                            relatedEntries.add(createEntry(entryCursor));
                        } else {
                             Timber.w("VodDbEntries.MAP_ONE_CONTAINER: relatedEntryId "+relatedEntryId+" NOT in database");
                        }
                        entryCursor.close();
                    }
                }
                entryContainer.setRelated(relatedEntries);

                return entryContainer;
            } catch (Throwable e) {
                // on failure the container is returned as filled so far
                return entryContainer;
            } finally {
                // The input cursor is closed on every path, including the return from the catch
                // block.
                cursor.close();
            }
        }
    };

    /**
     * Accumulates column values into one ContentValues for an insert or update of an entries row;
     * each setter returns the builder for chaining, and only the columns whose setters were called
     * are present in the result.
     */
    @SuppressWarnings("PackageVisibleField")
    public static final class Builder {

        private final ContentValues values;

        public Builder() {
            values = new ContentValues();
        }

        public Builder id(long id) {
            values.put(BaseColumns._ID, id);
            return this;
        }

        /**
         * Writes the same scalar columns that entryBaseEqual compares, except the id, which is set
         * separately by id().
         */
        public Builder entryBase(VodEntry entry) {
            values.put(NAME,            entry.getName());
            values.put(TYPE,            entry.getType());
            values.put(YEAR,            entry.getYear());
            values.put(SCORE,           entry.getScore());
            values.put(PARENTAL_RATING, entry.getParentalRating());
            values.put(ACCESSIBLE,      entry.getAccessible());
            values.put(WATCHED,         entry.getWatched());
            values.put(TRAILER_EVENT,   entry.getTrailerEvent());
            values.put(POSTER,          entry.getPoster());
            values.put(BACKDROP,        entry.getBackdrop());
            return this;
        }

        public Builder description(String description) {
            values.put(DESCRIPTION, description);
            return this;
        }

        /**
         * Stores the genres as a JSON array of objects with id and name, for example
         * [{"id":3,"name":"Drama"}] for one genre. The list must not be null, since only
         * JSONException is caught; when that exception occurs, the column is left out of the
         * values.
         */
        public Builder genres(List<VodGenre> genres) {
            try {
                JSONArray jsonGenres = new JSONArray();
                for (VodGenre genre : genres) {
                    JSONObject jsonGenre = new JSONObject();
                    jsonGenre.put("id", genre.getId());
                    jsonGenre.put("name", genre.getName());
                    jsonGenres.put(jsonGenre);
                }
                values.put(GENRES, jsonGenres.toString());
            } catch (JSONException e) {
                Timber.w(e, "VodDbEntries.Builder.genres");
            }
            return this;
        }

        /**
         * Returns an object with id and name; if a put fails, the exception is logged and the
         * object is returned with whatever it holds so far.
         */
        private static JSONObject createJSONCreatorObject(VodCreator creator) {
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("id",    creator.getId());
                jsonObject.put("name",  creator.getName());
            } catch (Exception e) {
                Timber.w(e, "VodDbEntries.createJSONCreatorObject");
            };
            return jsonObject;
        }

        /**
         * Stores one JSON object with four arrays under the keys actor, director, screenwriter and
         * music, each element being an id/name object from createJSONCreatorObject. All four lists
         * must be non-null, and on a JSONException the creators column is left out of the values.
         */
        public Builder creators(VodCreators creators) {
            try {
                JSONObject jsonCreators = new JSONObject();

                {
                    JSONArray jsonActors = new JSONArray();
                    for (VodCreator actor : creators.getActor()) {
                        jsonActors.put(createJSONCreatorObject(actor));
                    }
                    jsonCreators.put("actor", jsonActors);
                }

                {
                    JSONArray jsonDirectors = new JSONArray();
                    for (VodCreator director : creators.getDirector()) {
                        jsonDirectors.put(createJSONCreatorObject(director));
                    }
                    jsonCreators.put("director", jsonDirectors);
                }

                {
                    JSONArray jsonScreenwriters = new JSONArray();
                    for (VodCreator screenwriter : creators.getScreenwriter()) {
                        jsonScreenwriters.put(createJSONCreatorObject(screenwriter));
                    }
                    jsonCreators.put("screenwriter", jsonScreenwriters);
                }

                {
                    JSONArray jsonMusic = new JSONArray();
                    for (VodCreator music : creators.getMusic()) {
                        jsonMusic.put(createJSONCreatorObject(music));
                    }
                    jsonCreators.put("music", jsonMusic);
                }

                values.put(CREATORS, jsonCreators.toString());
            } catch (JSONException e) {
                Timber.w(e, "VodDbEntries.Builder.genres");
            }
            return this;
        }

        /**
         * Stores only the event ids, wrapped in an object, so events 7 and 9 become
         * {"events":[7,9]}.
         */
        public Builder events(List<VodEvent> events) {
            JSONArray jsonEvents = new JSONArray();
            for (VodEvent event : events) {
                jsonEvents.put(event.getId());
            }
            JSONObject json = new JSONObject();
            try {
                json.put("events", jsonEvents);
                values.put(EVENTS, json.toString());
            } catch (JSONException e) {
                Timber.w(e, "VodDbEntries.Builder.events");
            }
            return this;
        }

        /**
         * Uses the same scheme as events(): related entries 12 and 15 become {"related":[12,15]},
         * which MAP_ONE_CONTAINER later resolves back into entries by id.
         */
        public Builder related(List<VodEntry> relatedEntries) {
            JSONArray jsonRelatedentries = new JSONArray();
            for (VodEntry relatedEntry : relatedEntries) {
                jsonRelatedentries.put(relatedEntry.getId());
            }
            JSONObject json = new JSONObject();
            try {
                json.put("related", jsonRelatedentries);
                values.put(RELATED, json.toString());
            } catch (JSONException e) {
                Timber.w(e, "VodDbEntries.Builder.related");
            }
            return this;
        }

        /**
         * Stamps _modified with getTimeMillis() from the base class; build() does not set this
         * column on its own.
         */
        public Builder setModified() {
            Timber.d("VodDbEntries.Builder.setModified");
            values.put("_modified", getTimeMillis());
            return this;
        }

        /**
         * Always sets _active to 1, which undoes QUERY_DEACTIVATE_ALL for the written row. It
         * returns the builder's own ContentValues rather than a copy, so calling setters after
         * build() changes the returned object.
         */
        public ContentValues build() {
            values.put("_active", 1);
            return values;
        }
    }
}
