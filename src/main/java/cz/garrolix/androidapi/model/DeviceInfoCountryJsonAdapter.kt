/*
 * Converts DeviceInfoCountry to and from a JSON object with the keys code, name and language.
 * fromJson stores each known key it finds and clears that key's bit in a mask, skipping unknown
 * keys. It then calls the class's defaults constructor, cached after the first reflective lookup,
 * so any missing key keeps its declared null default. toJson always writes all three keys,
 * including null values.
 */
package cz.garrolix.androidapi.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor
import kotlin.collections.emptySet

/**
 * JSON adapter for [DeviceInfoCountry] class.
 */
class DeviceInfoCountryJsonAdapter(moshi: Moshi) : JsonAdapter<DeviceInfoCountry>() {

    /**
     * selectName returns the index in this list, and the when branches rely on this order.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("code", "name", "language")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
            emptySet<Annotation>(), "code")

    @Volatile
    private var constructorRef: Constructor<DeviceInfoCountry>? = null

    override fun toString(): String {
        val sb = StringBuilder(39)
        sb.append("GeneratedJsonAdapter(").append("DeviceInfoCountry").append(')')
        return sb.toString()
    }

    override fun fromJson(reader: JsonReader): DeviceInfoCountry? {
        var code: String? = null
        var name: String? = null
        var language: String? = null
        // For {"name":"x"}, -1 and 0xfffffffd gives 0xfffffffd. Bits 0 and 2 stay set, so code and
        // language take their default of null.
        var mask = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // A JSON null here also clears the bit; for these fields it gives the same
                    // result as the default.
                    code = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0xfffffffe.toInt()
                }
                1 -> {
                    name = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0xfffffffd.toInt()
                }
                2 -> {
                    language = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0xfffffffb.toInt()
                }
            }
        }
        reader.endObject()

        /* Look up the defaults constructor once and cache it; later instances reuse it. */
        val localConstructor: Constructor<DeviceInfoCountry> = constructorRef
                ?: DeviceInfoCountry::class.java.getDeclaredConstructor(String::class.java,
                    String::class.java, String::class.java, Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER)
                    .also { constructorRef = it }
        // The mask tells the constructor which parameters to default, and the final null fills the
        // marker parameter.
        return localConstructor.newInstance(code, name, language, mask, null)
    }

    override fun toJson(writer: JsonWriter, value: DeviceInfoCountry?) {
        // Rejects a null value; callers that need to write null wrap the adapter with nullSafe().
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("code")
        nullableStringAdapter.toJson(writer, value.code)
        writer.name("name")
        nullableStringAdapter.toJson(writer, value.name)
        writer.name("language")
        nullableStringAdapter.toJson(writer, value.language)
        writer.endObject()
    }
}
