/*
 * Moshi adapter that reads and writes AllowedService as a JSON object with three string fields.
 * Reading stores each known field in a local and skips unknown names. The object is built only
 * after the whole JSON object is consumed, so field order in the JSON does not matter.
 */
package cz.garrolix.androidapi.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class AllowedServiceJsonAdapter(moshi: Moshi) : JsonAdapter<AllowedService>() {
    /**
     * selectName returns an index into this list, so the order here must match the 0, 1 and 2
     * branches below.
     */
    private val options = JsonReader.Options.of("name", "type", "description")

    private val stringAdapter = moshi.adapter<String>(String::class.java, emptySet(), "name")

    override fun toString() = "GeneratedJsonAdapter(AllowedService)"

    override fun fromJson(reader: JsonReader): AllowedService {
        var name: String? = null
        var type: String? = null
        var description: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit JSON null fails here, and a repeated name overwrites the earlier
                // value.
                0 -> name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name", "name", reader)
                1 -> type = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("type", "type", reader)
                2 -> description = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("description", "description", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Absent fields fail only after endObject. For example, {"name":"a","type":"b"} throws for
        // description.
        return AllowedService(
                name = name ?: throw Util.missingProperty("name", "name", reader),
                type = type ?: throw Util.missingProperty("type", "type", reader),
                description = description ?: throw Util.missingProperty("description", "description", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: AllowedService?) {
        // A null value is rejected rather than written as JSON null, and nullSafe() is the way to
        // allow it.
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("name")
        stringAdapter.toJson(writer, value.name)

        writer.name("type")
        stringAdapter.toJson(writer, value.type)

        writer.name("description")
        stringAdapter.toJson(writer, value.description)

        writer.endObject()
    }
}
