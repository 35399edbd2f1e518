/*
 * Converts between JSON objects and AppWatch instances using Moshi. fromJson walks the object's
 * keys, matches each one against the options table, and keeps the values in local variables; it
 * then checks the required fields and calls the AppWatch constructor. toJson writes every property
 * back under the same key names. The type adapters are fetched once from the Moshi instance at
 * construction and reused on every call.
 */
package cz.garrolix.android.collector.model.flowType

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class AppWatchJsonAdapter(moshi: Moshi) : JsonAdapter<AppWatch>() {

    /**
     * Each key's position in this list is the branch number tested in fromJson, so reordering or
     * inserting a key means renumbering those branches.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("action", "mode", "duration", "reportReason", "type", "content", "channelEvent", "channelEventStart", "position", "audioLanguage")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter<String?>(String::class.java, emptySet(), "action")

    private val longAdapter: JsonAdapter<Long> = moshi.adapter<Long>(Long::class.java, emptySet(), "duration")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java, emptySet(), "type")

    /**
     * Uses the boxed Long type so that a null or absent channelEventStart yields null, unlike
     * longAdapter, which serves the required duration and position.
     */
    private val nullableLongAdapter: JsonAdapter<Long?> = moshi.adapter<Long?>(Long::class.javaObjectType, emptySet(), "channelEventStart")

    override fun toString(): String = "GeneratedJsonAdapter(" + "AppWatch" + ")"

    /**
     * Nullable locals let absence be detected after the loop: duration, type, content and position
     * must be present and non-null, while the other six stay null when missing. If a key appears
     * twice, the later value wins, because each branch simply overwrites its local.
     */
    override fun fromJson(reader: JsonReader): AppWatch {
        var action: String? = null
        var mode: String? = null
        var duration: Long? = null
        var reportReason: String? = null
        var type: String? = null
        var content: String? = null
        var channelEvent: String? = null
        var channelEventStart: Long? = null
        var position: Long? = null
        var audioLanguage: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            // selectName returns -1 for any key not in options; that key and its whole value,
            // nested objects or arrays included, are skipped so unknown fields do not stop
            // parsing.
            when (reader.selectName(options)) {
                0 -> {
                    action = nullableStringAdapter.fromJson(reader);
                }
                1 -> {
                    mode = nullableStringAdapter.fromJson(reader);
                }
                2 -> {
                    duration = longAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("duration", "duration", reader)
                }
                3 -> {
                    reportReason = nullableStringAdapter.fromJson(reader);
                }
                4 -> {
                    type = stringAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("type", "type", reader)
                }
                5 -> {
                    content = stringAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("content", "content", reader)
                }
                6 -> {
                    channelEvent = nullableStringAdapter.fromJson(reader);
                }
                7 -> {
                    channelEventStart = nullableLongAdapter.fromJson(reader);
                }
                8 -> {
                    position = longAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("position", "position", reader)
                }
                9 -> {
                    audioLanguage = nullableStringAdapter.fromJson(reader);
                }
                -1 -> {
                    reader.skipName();
                    reader.skipValue();
                }
            }
        }
        reader.endObject()
        // These checks run only after endObject, once the whole object has been read; for example,
        // {"type":"a","content":"b","position":1} fails here on duration.
        if (duration == null) {
            throw Util.missingProperty("duration", "duration", reader)
        }
        if (type == null) {
            throw Util.missingProperty("type", "type", reader)
        }
        if (content == null) {
            throw Util.missingProperty("content", "content", reader)
        }
        if (position == null) {
            throw Util.missingProperty("position", "position", reader)
        }
        return AppWatch(action, mode, duration, reportReason, type, content, channelEvent, channelEventStart, position, audioLanguage)
    }

    /**
     * Writes all ten keys in a fixed order. A null AppWatch is rejected, so callers that may pass
     * null need the nullSafe wrapper named in the message.
     */
    override fun toJson(writer: JsonWriter, value: AppWatch?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("action")
        nullableStringAdapter.toJson(writer, value.action)
        writer.name("mode")
        nullableStringAdapter.toJson(writer, value.mode)
        writer.name("duration")
        longAdapter.toJson(writer, value.duration)
        writer.name("reportReason")
        nullableStringAdapter.toJson(writer, value.reportReason)
        writer.name("type")
        stringAdapter.toJson(writer, value.type)
        writer.name("content")
        stringAdapter.toJson(writer, value.content)
        writer.name("channelEvent")
        nullableStringAdapter.toJson(writer, value.channelEvent)
        writer.name("channelEventStart")
        nullableLongAdapter.toJson(writer, value.channelEventStart)
        writer.name("position")
        longAdapter.toJson(writer, value.position)
        writer.name("audioLanguage")
        nullableStringAdapter.toJson(writer, value.audioLanguage)
        writer.endObject()
    }


}
