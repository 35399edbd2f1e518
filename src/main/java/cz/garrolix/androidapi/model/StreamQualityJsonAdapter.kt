/*
 * Converts StreamQuality to and from JSON with the keys id, name and isAllowed, where only keys
 * actually present override the model's declared defaults. fromJson records which keys it saw in a
 * bit mask and passes the values plus the mask to Kotlin's synthetic defaults constructor, which
 * it finds once by reflection and caches. toJson always writes all three keys, and id and name may
 * be written as null.
 */
package cz.garrolix.androidapi.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class StreamQualityJsonAdapter(moshi: Moshi) : JsonAdapter<StreamQuality>() {
    @Volatile
    private var constructorRef: Constructor<StreamQuality>? = null
    private val options: JsonReader.Options
    private val nullableStringAdapter: JsonAdapter<String?>
    private val booleanAdapter: JsonAdapter<Boolean>
    override fun toString(): String =
        StringBuilder(
            35,
        ).append("GeneratedJsonAdapter").append('(').append("StreamQuality").append(')').toString()

    override fun fromJson(reader: JsonReader): StreamQuality {
        var id: String? = null
        var name: String? = null
        var isAllowed: Boolean = false
        // Each set bit marks a parameter whose declared default should be used, and all bits start
        // set.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 ->
                    {
                        id = nullableStringAdapter.fromJson(reader)
                        // The bit is cleared even when the value is JSON null, so an explicit null
                        // replaces the default for id.
                        mask0 = mask0 and 0xfffffffe.toInt()
                    }

                1 ->
                    {
                        name = nullableStringAdapter.fromJson(reader)
                        mask0 = mask0 and 0xfffffffd.toInt()
                    }

                2 ->
                    {
                        isAllowed = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "isAllowed",
                            "isAllowed",
                            reader,
                        )
                        // isAllowed must be non-null when present; when it is absent, the false
                        // placeholder is ignored because bit 2 stays set.
                        mask0 = mask0 and 0xfffffffb.toInt()
                    }

                -1 ->
                    {
                        reader.skipName()
                        reader.skipValue()
                    }
            }
        }
        reader.endObject()
        @Suppress("UNCHECKED_CAST")
        val localConstructor: Constructor<StreamQuality> =
            this.constructorRef ?: StreamQuality::class.java.getDeclaredConstructor(
                String::class.java,
                String::class.java,
                Boolean::class.javaPrimitiveType,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER,
            ).also { this.constructorRef = it }
        // For example, {"name":"HD"} leaves mask0 = 0xfffffffd, so bits 0 and 2 stay set; id and
        // isAllowed take their defaults and name is "HD".
        return localConstructor.newInstance(
            /* id = */
            id,
            /* name = */
            name,
            /* isAllowed = */
            isAllowed,
            /* mask = */
            mask0,
            /* DefaultConstructorMarker = */
            null,
        )
    }

    override fun toJson(
        writer: JsonWriter,
        value: StreamQuality?,
    ) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        nullableStringAdapter.toJson(writer, value.id)
        writer.name("name")
        nullableStringAdapter.toJson(writer, value.name)
        writer.name("isAllowed")
        booleanAdapter.toJson(writer, value.isAllowed)
        writer.endObject()
    }

    init {
        val options =
            JsonReader.Options.of(
                "id",
                "name",
                "isAllowed",
            )
        this.options = options
        val nullableStringAdapter =
            moshi.adapter<String?>(
                String::class.java,
                emptySet(),
                "id",
            )
        this.nullableStringAdapter = nullableStringAdapter
        val booleanAdapter =
            moshi.adapter<Boolean>(
                Boolean::class.java,
                emptySet(),
                "isAllowed",
            )
        this.booleanAdapter = booleanAdapter
    }
}
