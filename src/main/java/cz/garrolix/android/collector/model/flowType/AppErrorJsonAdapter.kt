/*
 * Converts AppError to and from a JSON object with one key per property. fromJson reads fields in
 * any order into local holders and records in a bit mask which defaulted properties appeared. It
 * then calls AppError's synthetic defaults constructor through reflection, so absent
 * deviceVersion, product and profile get their Kotlin defaults. toJson writes all eight keys in
 * declaration order.
 */
package cz.garrolix.android.collector.model.flowType

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class AppErrorJsonAdapter(moshi: Moshi) : JsonAdapter<AppError>() {

    /**
     * Index i here matches when branch i in fromJson, parameter i of AppError's constructor, and
     * the bit cleared in mask.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "error", "level", "appVersion", "customization",
        "deviceVersion", "product", "callstack", "profile"
    )

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "error")

    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "callstack")

    private val nullableIntAdapter: JsonAdapter<Int?> =
        moshi.adapter(Int::class.javaObjectType, emptySet(), "profile")

    /**
     * Set by the first parse; two threads parsing at once may both look up the constructor and
     * each store an equivalent one.
     */
    @Volatile
    private var constructorRef: Constructor<AppError>? = null

    override fun toString(): String {
        return buildString(30) {
            append("GeneratedJsonAdapter(").append("AppError").append(')')
        }
    }

    override fun fromJson(reader: JsonReader): AppError {
        var error: String? = null
        var level: String? = null
        var appVersion: String? = null
        var customization: String? = null
        var deviceVersion: String? = null
        var product: String? = null
        var callstack: String? = null
        var profile: Int? = null
        // Bit i set tells the defaults constructor to use the default for parameter i; -1 starts
        // with every bit set, and only bits of properties that have defaults are cleared.
        var mask = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    error = stringAdapter.fromJson(reader)
                    if (error == null)
                        throw Util.unexpectedNull("error", "error", reader)
                }

                1 -> {
                    level = stringAdapter.fromJson(reader)
                    if (level == null)
                        throw Util.unexpectedNull("level", "level", reader)
                }

                2 -> {
                    appVersion = stringAdapter.fromJson(reader)
                    if (appVersion == null)
                        throw Util.unexpectedNull("appVersion", "appVersion", reader)
                }

                3 -> {
                    customization = stringAdapter.fromJson(reader)
                    if (customization == null)
                        throw Util.unexpectedNull("customization", "customization", reader)
                }

                4 -> {
                    deviceVersion = stringAdapter.fromJson(reader)
                    if (deviceVersion == null)
                        throw Util.unexpectedNull("deviceVersion", "deviceVersion", reader)

                    // Clears bit 4, deviceVersion's position, so the parsed value replaces
                    // Build.ID; if deviceVersion is the only defaulted key present, bits 5 and 7
                    // stay set and product and profile keep their defaults.
                    mask = mask and 4294967279L.toInt()
                }

                5 -> {
                    product = stringAdapter.fromJson(reader)
                    if (product == null)
                        throw Util.unexpectedNull("product", "product", reader)

                    mask = mask and 4294967263L.toInt()
                }

                // callstack has no default, so no bit is cleared; absent and null both give null.
                6 -> {
                    callstack = nullableStringAdapter.fromJson(reader)
                }

                7 -> {
                    profile = nullableIntAdapter.fromJson(reader)
                    // Cleared even when the value read is null, so an explicit null is passed on,
                    // which equals the default anyway.
                    mask = mask and 4294967167L.toInt()
                }

            }
        }

        reader.endObject()

        // Reflectively invoke the synthetic defaults constructor
        val localConstructor = constructorRef ?:
        AppError::class.java.getDeclaredConstructor(
            String::class.java, String::class.java, String::class.java,
            String::class.java, String::class.java, String::class.java,
            String::class.java, Int::class.javaObjectType, Int::class.javaPrimitiveType,
            Util.DEFAULT_CONSTRUCTOR_MARKER
        ).let {
            // Caches the constructor so later parses skip the lookup; its parameters are the eight
            // properties, an int mask and the marker type, and the lookup throws if AppError's
            // constructor no longer matches.
            constructorRef = it
            it
        }
        // Missing required fields throw here; deviceVersion and product are null only when their
        // bit is still set, so the constructor substitutes the default, and the trailing null
        // fills the marker parameter.
        return localConstructor.newInstance(
            error ?: throw Util.missingProperty("error", "error", reader),
            level ?: throw Util.missingProperty("level", "level", reader),
            appVersion ?: throw Util.missingProperty("appVersion", "appVersion", reader),
            customization ?: throw Util.missingProperty("customization", "customization", reader),
            deviceVersion,
            product,
            callstack,
            profile,
            mask,
            null
        )
    }

    /**
     * deviceVersion and product use the non-null adapter because a constructed AppError always
     * holds values for them.
     */
    override fun toJson(writer: JsonWriter, value: AppError?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("error")
        stringAdapter.toJson(writer, value.error)
        writer.name("level")
        stringAdapter.toJson(writer, value.level)
        writer.name("appVersion")
        stringAdapter.toJson(writer, value.appVersion)
        writer.name("customization")
        stringAdapter.toJson(writer, value.customization)
        writer.name("deviceVersion")
        stringAdapter.toJson(writer, value.deviceVersion)
        writer.name("product")
        stringAdapter.toJson(writer, value.product)
        writer.name("callstack")
        nullableStringAdapter.toJson(writer, value.callstack)
        writer.name("profile")
        nullableIntAdapter.toJson(writer, value.profile)
        writer.endObject()
    }

}
