/*
 * Reads and writes VastProvider as a JSON object holding one optional "url" string. Names go
 * through a one-entry Options table: "url" is decoded by a nullable String adapter taken once from
 * Moshi in the constructor, and every other name is skipped along with its value.
 */
package cz.garrolix.androidapi.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class VastProviderJsonAdapter(moshi: Moshi) : JsonAdapter<VastProvider>() {
    private val options: JsonReader.Options = JsonReader.Options.of("url")
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "url")

    override fun toString(): String {
        val sb = StringBuilder(34)
        sb.append("GeneratedJsonAdapter(")
        sb.append("VastProvider")
        sb.append(')')
        return sb.toString()
    }

    override fun fromJson(reader: JsonReader): VastProvider {
        var url: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // A result of -1 means an unknown name. A missing "url" leaves url null, and a
            // repeated one keeps the last value.
            val selectName = reader.selectName(options)
            if (selectName == -1) {
                reader.skipName()
                reader.skipValue()
            } else if (selectName == 0) {
                url = nullableStringAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        return VastProvider(url)
    }

    override fun toJson(writer: JsonWriter, value: VastProvider?) {
        if (value != null) {
            writer.beginObject()
            writer.name("url")
            nullableStringAdapter.toJson(writer, value.url)
            writer.endObject()
            return
        }
        // A null VastProvider is rejected here, so callers that need null output wrap this adapter
        // with nullSafe().
        throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
}
