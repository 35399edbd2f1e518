/*
 * Maps rows of the events table to VodEvent and VodStream objects and back. A single row holds
 * both an event's playback fields and its stream's DRM value and URL; createEvent and createStream
 * read these separately, and eventEqual and streamEqual compare them separately. The Builder
 * gathers the same columns into ContentValues for a write. Unlike the entries builder, it does not
 * set _active, so a newly inserted row gets the column default of 1.
 */
package cz.garrolix.android.database.vod.model;

import android.content.ContentValues;
import android.database.Cursor;
import android.provider.BaseColumns;

import cz.garrolix.android.entity.vod.VodEvent;
import cz.garrolix.android.entity.vod.VodStream;
import cz.garrolix.android.util.DbUtil;
import cz.garrolix.android.util.EqualUtil;

import timber.log.Timber;

public abstract class VodDbEvents extends VodDbBase {

    public static final String TABLE    = "events";

    /**
     * Column names are shared by the create statement, the readers, the comparisons and the
     * Builder.
     */
    protected static final String SEASON            = "season";
    protected static final String EPISODE           = "episode";
    protected static final String AUDIO             = "audio";
    protected static final String DURATION          = "duration";
    protected static final String ASPECT_RATIO      = "aspect_ratio";
    protected static final String WATCHED_LAST      = "watched_last";
    protected static final String WATCHED_POSITION  = "watched_position";
    protected static final String STREAM_DRM        = "stream_drm";
    protected static final String STREAM_URL        = "stream_url";

    /**
     * The schema repeats the entries table's _active and _modified bookkeeping columns; season and
     * episode are TEXT, while duration, the two watched values and the stream DRM value are
     * INTEGER.
     */
    public static String QUERY_CREATE =
            "CREATE TABLE " + TABLE + "(" +
                    BaseColumns._ID             + " INTEGER PRIMARY KEY," +
                    "_active"                   + " BOOLEAN NOT NULL DEFAULT 1," +
                    "_modified"                 + " INTEGER," +
                    SEASON                      + " TEXT," +
                    EPISODE                     + " TEXT," +
                    AUDIO                       + " TEXT," +
                    DURATION                    + " INTEGER," +
                    ASPECT_RATIO                + " TEXT," +
                    WATCHED_LAST                + " INTEGER," +
                    WATCHED_POSITION            + " INTEGER," +
                    STREAM_DRM                  + " INTEGER," +
                    STREAM_URL                  + " TEXT" +
            ")";

    /**
     * VodDbEntries.MAP_ONE_CONTAINER runs this query once per event id stored on an entry, binding
     * the id as a string.
     */
    public static String QUERY_SELECT_ONE =
            "SELECT * " +
            " FROM " + TABLE +
            " WHERE " + BaseColumns._ID + " = ?";

    /**
     * Reads the current cursor row without the stream columns; a caller that needs the stream
     * calls createStream on the same row.
     */
    public static VodEvent createEvent(Cursor cursor) {
        VodEvent event = new VodEvent();
        event.setId(DbUtil.getInt(cursor, BaseColumns._ID));
        event.setSeason(DbUtil.getString(cursor, SEASON));
        event.setEpisode(DbUtil.getString(cursor, EPISODE));
        event.setAudio(DbUtil.getString(cursor, AUDIO));
        event.setDuration(DbUtil.getInt(cursor, DURATION));
        event.setAspectRatio(DbUtil.getString(cursor, ASPECT_RATIO));
        event.setWatchedLast(DbUtil.getInt(cursor, WATCHED_LAST));
        event.setWatchedPosition(DbUtil.getInt(cursor, WATCHED_POSITION));
        return event;
    }

    public static VodStream createStream(Cursor cursor) {
        VodStream stream = new VodStream();
        stream.setDrm(DbUtil.getInt(cursor, STREAM_DRM));
        stream.setUrl(DbUtil.getString(cursor, STREAM_URL));
        return stream;
    }

    /**
     * Checks the id and then the seven event columns in order, logging and returning false at the
     * first difference; the stream columns are left to streamEqual.
     */
    public static boolean eventEqual(Cursor cursor, VodEvent event) {
        if (event.getId() != DbUtil.getInt(cursor, BaseColumns._ID)) {
             Timber.d("VodDbEvents.eventEqual: event #"+event.getId()+": ID mismatch ");
            return false;
        } else if (!EqualUtil.equal(event.getSeason(), DbUtil.getString(cursor, SEASON))) {
             Timber.d("VodDbEvents.eventEqual: event #"+event.getId()+": SEASON mismatch ");
            return false;
        } else if (!EqualUtil.equal(event.getEpisode(), DbUtil.getString(cursor, EPISODE))) {
             Timber.d("VodDbEvents.eventEqual: event #"+event.getId()+": EPISODE mismatch ");
            return false;
        } else if (!EqualUtil.equal(event.getAudio(), DbUtil.getString(cursor, AUDIO))) {
             Timber.d("VodDbEvents.eventEqual: event #"+event.getId()+": AUDIO mismatch ");
            return false;
        } else if (event.getDuration() != DbUtil.getInt(cursor, DURATION)) {
             Timber.d("VodDbEvents.eventEqual: event #"+event.getId()+": DURATION mismatch ");
            return false;
        } else if (!EqualUtil.equal(event.getAspectRatio(), DbUtil.getString(cursor, ASPECT_RATIO))) {
             Timber.d("VodDbEvents.eventEqual: event #"+event.getId()+": ASPECT_RATIO mismatch ");
            return false;
        } else if (event.getWatchedLast() != DbUtil.getInt(cursor, WATCHED_LAST)) {
             Timber.d("VodDbEvents.eventEqual: event #"+event.getId()+": WATCHED_LAST mismatch ");
            return false;
        } else if (event.getWatchedPosition() != DbUtil.getInt(cursor, WATCHED_POSITION)) {
             Timber.d("VodDbEvents.eventEqual: event #"+event.getId()+": WATCHED_POSITION mismatch ");
            return false;
        };
        return true;
    }

    /**
     * Compares only the DRM value and the URL; the log line identifies the stream by its URL,
     * since no id is read for a stream here.
     */
    public static boolean streamEqual(Cursor cursor, VodStream stream) {
        if (stream.getDrm() != DbUtil.getInt(cursor, STREAM_DRM)) {
             Timber.d("VodDbEvents.streamEqual: stream ("+stream.getUrl()+") STREAM_DRM mismatch");
            return false;
        } else if (!EqualUtil.equal(stream.getUrl(), DbUtil.getString(cursor, STREAM_URL))) {
             Timber.d("VodDbEvents.streamEqual: stream ("+stream.getUrl()+") STREAM_URL mismatch");
            return false;
        };
        return true;
    }

    /**
     * Collects column values for one events row. id, event and stream can be called independently,
     * so an update may touch only the stream columns. build() returns the same ContentValues
     * instance without adding _active or _modified.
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
         * Writes the same seven columns that eventEqual compares after the id.
         */
        public Builder event(VodEvent event) {
            values.put(SEASON, event.getSeason());
            values.put(EPISODE, event.getEpisode());
            values.put(AUDIO, event.getAudio());
            values.put(DURATION, event.getDuration());
            values.put(ASPECT_RATIO, event.getAspectRatio());
            values.put(WATCHED_LAST, event.getWatchedLast());
            values.put(WATCHED_POSITION, event.getWatchedPosition());
            return this;
        }

        public Builder stream(VodStream stream) {
            values.put(STREAM_DRM, stream.getDrm());
            values.put(STREAM_URL, stream.getUrl());
            return this;
        }

        public ContentValues build() {
            return values;
        }
    }
}
