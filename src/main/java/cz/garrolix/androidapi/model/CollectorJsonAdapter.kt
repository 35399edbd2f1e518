/*
 * Converts Collector objects to and from JSON objects with six known keys. fromJson reads the keys
 * in any order, keeps each value in a local and clears one bit of a mask for each key it sees. It
 * then builds the object through Kotlin's defaults constructor, found by reflection and cached.
 * That constructor gives a default value to each parameter whose bit is still set. toJson always
 * writes all six keys in a fixed order, with enabled going through an adapter qualified by
 * AsBoolean.
 */
package cz.garrolix.androidapi.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import cz.garrolix.androidapi.parser.AsBoolean
import java.lang.reflect.Constructor
import kotlin.collections.emptySet

/**
 * JSON parsing helper for [Collector] class.
 */
class CollectorJsonAdapter(moshi: Moshi):JsonAdapter<Collector>() {

    /**
     * The position of each name here is the index that selectName returns, so this order must
     * match the when branches in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("enabled", "httpEndpoint",
            "httpsEndpoint", "app", "clientId", "secret")

    /**
     * getFieldJsonQualifierAnnotations finds this field by the name in the string and reads its
     * AsBoolean annotation, so renaming the field without changing the string breaks the lookup.
     */
    @field:AsBoolean
    private val nullableBooleanAtAsBooleanAdapter: JsonAdapter<Boolean?>
            = moshi.adapter(Boolean::class.javaObjectType, Types.getFieldJsonQualifierAnnotations(
            javaClass, "nullableBooleanAtAsBooleanAdapter"), "enabled")

    /**
     * A single adapter is shared by all five String properties.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
            emptySet<Annotation>(), "httpEndpoint")

    /**
     * Volatile makes a cached constructor visible across threads; if two threads race, the lookup
     * just runs twice.
     */
    @Volatile
    private var constructorRef: Constructor<Collector>? = null

    override fun toString(): String {
        // The capacity 31 is the exact length of "GeneratedJsonAdapter(Collector)".
        val sb = StringBuilder(31)
        sb.append("GeneratedJsonAdapter(").append("Collector").append(')')
        return sb.toString()
    }

    override fun fromJson(reader: JsonReader): Collector? {
        var enabled: Boolean? = null
        var httpEndpoint: String? = null
        var httpsEndpoint: String? = null
        var app: String? = null
        var clientId: String? = null
        var secret: String? = null
        // Bit 0 is enabled and bit 5 is secret. With only those two keys, -1 and 0xfffffffe and
        // 0xffffffdf gives 0xffffffde. Bits 1 to 4 stay set, so those four properties take their
        // defaults.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // The value must be skipped as well, or the next selectName would land on it.
                    reader.skipValue()
                }
                0 -> {
                    // An explicit JSON null still clears the bit, so the property becomes null
                    // instead of its default.
                    enabled = nullableBooleanAtAsBooleanAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                1 -> {
                    httpEndpoint = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
                2 -> {
                    httpsEndpoint = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffb.toInt()
                }
                3 -> {
                    app = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffff7.toInt()
                }
                4 -> {
                    clientId = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffffef.toInt()
                }
                5 -> {
                    secret = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffffdf.toInt()
                }
            }
        }
        reader.endObject()

        /* Look up the defaults constructor once and cache it; later instances reuse it. */
        val localConstructor: Constructor<Collector> = constructorRef
                ?: Collector::class.java.getDeclaredConstructor(Boolean::class.javaObjectType,
                    String::class.java, String::class.java, String::class.java, String::class.java,
                    String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
                    .also { constructorRef = it }
        // The trailing null fills the marker parameter. Failures inside the constructor surface as
        // reflection exceptions.
        return localConstructor.newInstance(enabled, httpEndpoint, httpsEndpoint, app, clientId,
                secret, mask0, null)
    }

    override fun toJson(writer: JsonWriter, value: Collector?) {
        // A null Collector is rejected here; nullSafe() wraps this adapter to write a null value
        // instead.
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("enabled")
        nullableBooleanAtAsBooleanAdapter.toJson(writer, value.enabled)
        writer.name("httpEndpoint")
        nullableStringAdapter.toJson(writer, value.httpEndpoint)
        writer.name("httpsEndpoint")
        nullableStringAdapter.toJson(writer, value.httpsEndpoint)
        writer.name("app")
        nullableStringAdapter.toJson(writer, value.app)
        writer.name("clientId")
        nullableStringAdapter.toJson(writer, value.clientId)
        writer.name("secret")
        nullableStringAdapter.toJson(writer, value.secret)
        writer.endObject()
    }
}
