/*
 * Converts Stream to and from a JSON object with three required keys: url, quality and format. The
 * init block gets a String, an Int and a Stream.Type adapter from Moshi once. fromJson fills
 * locals as keys appear and builds Stream only after the object ends, while toJson writes all
 * three keys back in a fixed order. A null value or a missing key raises an error, so a returned
 * Stream has every field taken from the input.
 */
package cz.garrolix.androidapi.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class StreamJsonAdapter(moshi: Moshi) : JsonAdapter<Stream>() {
    /**
     * The index order url=0, quality=1, format=2 must stay in step with the when branches in
     * fromJson.
     */
    private val options: JsonReader.Options
    private val stringAdapter: JsonAdapter<String>
    private val intAdapter: JsonAdapter<Int>
    private val typeAdapter: JsonAdapter<Stream.Type>
    override fun toString(): String =
        StringBuilder(
            28,
        ).append("GeneratedJsonAdapter").append('(').append("Stream").append(')').toString()

    override fun fromJson(reader: JsonReader): Stream {
        var url: String? = null
        var quality: Int? = null
        var format: Stream.Type? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    url = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("url", "url", reader)
                }

                1 -> {
                    // A JSON null quality is rejected rather than defaulting to zero.
                    quality = intAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("quality", "quality", reader)
                }

                2 -> {
                    // The enum text is decoded by the Stream.Type adapter that Moshi supplies, and
                    // a null there is rejected.
                    format = typeAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("format", "format", reader)
                }

                -1 -> {
                    // Unknown keys are skipped together with their values.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Missing keys fail here; for example, {"url":"u","quality":720} throws for format.
        return Stream(
            url = url ?: throw Util.missingProperty("url", "url", reader),
            quality = quality ?: throw Util.missingProperty("quality", "quality", reader),
            format = format ?: throw Util.missingProperty("format", "format", reader),
        )
    }

    override fun toJson(
        writer: JsonWriter,
        value: Stream?,
    ) {
        // A null value is refused; callers who need null support wrap this adapter with
        // nullSafe().
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("url")
        stringAdapter.toJson(writer, value.url)
        writer.name("quality")
        intAdapter.toJson(writer, value.quality)
        writer.name("format")
        typeAdapter.toJson(writer, value.format)
        writer.endObject()
    }

    init {
        val options =
            JsonReader.Options.of(
                "url",
                "quality",
                "format",
            )
        this.options = options
        val stringAdapter =
            moshi.adapter<String>(
                String::class.java,
                emptySet(),
                "url",
            )
        this.stringAdapter = stringAdapter
        val intAdapter =
            moshi.adapter<Int>(
                Int::class.java,
                emptySet(),
                "quality",
            )
        this.intAdapter = intAdapter
        val typeAdapter =
            moshi.adapter<Stream.Type>(
                Stream.Type::class.java,
                emptySet(),
                "format",
            )
        this.typeAdapter = typeAdapter
    }
}
