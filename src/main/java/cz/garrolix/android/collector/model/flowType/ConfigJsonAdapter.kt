/*
 * Reads and writes Config objects as JSON through Moshi. fromJson collects the four keys into
 * locals, rejects a null or missing config, value or source, and then builds the Config. toJson
 * writes all four keys in the same order.
 */
package cz.garrolix.android.collector.model.flowType

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class ConfigJsonAdapter(moshi: Moshi) : JsonAdapter<Config>() {

    /**
     * Positions in this list are the branch numbers in fromJson, so the two must be changed
     * together.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("config", "value", "old", "source")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java, emptySet(), "config")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter<String?>(String::class.java, emptySet(), "old")

    override fun toString(): String = "GeneratedJsonAdapter(" + "Config" + ")"

    override fun fromJson(reader: JsonReader): Config {
        var config: String? = null
        // Errors for this field name the local value_ together with the JSON key value.
        var value_: String? = null
        var old: String? = null
        var source: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            // Unknown keys give -1 and are skipped along with their values; a repeated key
            // overwrites the earlier value.
            when (reader.selectName(options)) {
                0 -> {
                    config = stringAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("config", "config", reader)
                }
                1 -> {
                    value_ = stringAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("value_", "value", reader)
                }
                2 -> {
                    old = nullableStringAdapter.fromJson(reader);
                }
                3 -> {
                    source = stringAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("source", "source", reader)
                }
                -1 -> {
                    reader.skipName();
                    reader.skipValue();
                }
            }
        }
        reader.endObject()
        // A missing old stays null and is accepted, but for example {"config":"a","value":"b"}
        // passes the first two checks and stops at source with a missing-property error.
        if (config == null) {
            throw Util.missingProperty("config", "config", reader)
        }
        if (value_ == null) {
            throw Util.missingProperty("value_", "value", reader)
        }
        if (source == null) {
            throw Util.missingProperty("source", "source", reader)
        }
        return Config(config, value_, old, source)
    }

    /**
     * A null Config throws instead of writing JSON null; wrap the adapter with nullSafe() wherever
     * null is possible.
     */
    override fun toJson(writer: JsonWriter, value: Config?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("config")
        stringAdapter.toJson(writer, value.config)
        writer.name("value")
        stringAdapter.toJson(writer, value.value)
        writer.name("old")
        nullableStringAdapter.toJson(writer, value.old)
        writer.name("source")
        stringAdapter.toJson(writer, value.source)
        writer.endObject()
    }


}
