/*
 * Converts AppDebug to and from a JSON object keyed session, type, message and data. fromJson
 * reads fields in whatever order they appear into local holders and builds the instance only after
 * the object closes. toJson writes the four keys in a fixed order and passes data through the
 * nullable adapter.
 */
package cz.garrolix.android.collector.model.flowType

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class AppDebugJsonAdapter(moshi: Moshi) : JsonAdapter<AppDebug>() {

    /**
     * selectName returns a name's index in this list, so the numbered when branches in fromJson
     * depend on this order; reordering the list means renumbering them.
     */
    private val options = JsonReader.Options.of("session", "type", "message", "data")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "session")
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "data")

    override fun toString(): String =
        buildString(30) {
            append("GeneratedJsonAdapter(")
            append("AppDebug")
            append(')')
        }

    override fun fromJson(reader: JsonReader): AppDebug {
        var session: String? = null
        var type: String? = null
        var message: String? = null
        var data: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // A name not in options yields -1, and both its name and value are skipped, so unknown
            // keys are ignored.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                // An explicit JSON null for a required field fails here as soon as it is read,
                // while an absent field fails only at construction after endObject.
                0 -> session = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("session", "session", reader)
                1 -> type = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("type", "type", reader)
                2 -> message = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("message", "message", reader)
                // data accepts an explicit null and stays null when the key is absent.
                3 -> data = nullableStringAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        return AppDebug(
            session = session ?: throw Util.missingProperty("session", "session", reader),
            type = type ?: throw Util.missingProperty("type", "type", reader),
            message = message ?: throw Util.missingProperty("message", "message", reader),
            data = data
        )
    }

    override fun toJson(writer: JsonWriter, value: AppDebug?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("session")
        stringAdapter.toJson(writer, value.session)
        writer.name("type")
        stringAdapter.toJson(writer, value.type)
        writer.name("message")
        stringAdapter.toJson(writer, value.message)
        writer.name("data")
        nullableStringAdapter.toJson(writer, value.data)
        writer.endObject()
    }

}
