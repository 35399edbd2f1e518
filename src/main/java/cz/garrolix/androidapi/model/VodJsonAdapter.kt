/*
 * Reads and writes Vod as a JSON object whose "isEnabled" boolean is required. fromJson keeps the
 * value in a nullable local so it can tell a missing key from a present one. It skips every other
 * name, and it throws a Moshi exception rather than build a Vod without the flag.
 */
package cz.garrolix.androidapi.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class VodJsonAdapter(moshi: Moshi) : JsonAdapter<Vod>() {
    private val options: JsonReader.Options = JsonReader.Options.of("isEnabled")
    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java, emptySet(), "isEnabled")

    override fun toString(): String {
        val sb = StringBuilder(25)
        sb.append("GeneratedJsonAdapter(")
        sb.append("Vod")
        sb.append(')')
        return sb.toString()
    }

    override fun fromJson(reader: JsonReader): Vod {
        var isEnabled: Boolean? = null
        reader.beginObject()
        while (reader.hasNext()) {
            val selectName = reader.selectName(options)
            if (selectName == -1) {
                reader.skipName()
                reader.skipValue()
            } else if (selectName == 0) {
                isEnabled = booleanAdapter.fromJson(reader)
                // An explicit null, as in {"isEnabled":null}, fails here with unexpectedNull
                // instead of reaching the Vod constructor.
                if (isEnabled == null) {
                    throw Util.unexpectedNull("isEnabled", "isEnabled", reader)
                }
            }
        }
        reader.endObject()
        // This is still null only when the key never appeared. So {"other":1} reaches
        // missingProperty, while {"isEnabled":false} returns Vod(false).
        if (isEnabled != null) {
            return Vod(isEnabled)
        }
        throw Util.missingProperty("isEnabled", "isEnabled", reader)
    }

    override fun toJson(writer: JsonWriter, value: Vod?) {
        if (value != null) {
            writer.beginObject()
            writer.name("isEnabled")
            booleanAdapter.toJson(writer, value.isEnabled)
            writer.endObject()
            return
        }
        throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
}
