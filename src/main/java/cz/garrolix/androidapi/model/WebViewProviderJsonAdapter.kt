/*
 * Converts WebViewProvider to and from a JSON object carrying one optional "url" string. The
 * constructor fetches a nullable String adapter from Moshi once. fromJson matches names against a
 * single-entry Options table and discards anything that is not "url".
 */
package cz.garrolix.androidapi.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class WebViewProviderJsonAdapter(moshi: Moshi) : JsonAdapter<WebViewProvider>() {
    private val options: JsonReader.Options = JsonReader.Options.of("url")
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "url")

    override fun toString(): String {
        // The capacity 37 is the exact length of "GeneratedJsonAdapter(WebViewProvider)": 21 + 15
        // + 1 characters.
        val sb = StringBuilder(37)
        sb.append("GeneratedJsonAdapter(")
        sb.append("WebViewProvider")
        sb.append(')')
        return sb.toString()
    }

    override fun fromJson(reader: JsonReader): WebViewProvider {
        var url: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            val selectName = reader.selectName(options)
            if (selectName == -1) {
                reader.skipName()
                reader.skipValue()
            } else if (selectName == 0) {
                url = nullableStringAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        // This returns a WebViewProvider even for {}, with url left null.
        return WebViewProvider(url)
    }

    override fun toJson(writer: JsonWriter, value: WebViewProvider?) {
        if (value != null) {
            writer.beginObject()
            writer.name("url")
            nullableStringAdapter.toJson(writer, value.url)
            writer.endObject()
            return
        }
        throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
}
