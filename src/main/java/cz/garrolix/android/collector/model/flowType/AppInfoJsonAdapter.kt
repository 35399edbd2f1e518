/*
 * Converts AppInfo to and from JSON objects with Moshi. fromJson reads keys by name into nullable
 * locals, skipping unknown ones, then builds AppInfo, throwing JsonDataException when a required
 * field is null or absent. toJson writes all seven fields in a fixed order. Both directions share
 * the String, nullable String and Boolean adapters, which are fetched once from the Moshi instance
 * at construction.
 */
package cz.garrolix.android.collector.model.flowType

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class AppInfoJsonAdapter(moshi: Moshi) : JsonAdapter<AppInfo>() {
    /**
     * The order of these names fixes the indexes 0 to 6 matched in fromJson, so reordering them
     * would route values into the wrong fields.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("appVersion",
            "systemVersion", "product", "serial", "customization", "isDeviceRooted",
            "bluetoothRemote")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
            emptySet(), "appVersion")

    /**
     * This asks for the same String type as stringAdapter, but its nullable declared type lets
     * serial keep a JSON null, while the other string fields check for null themselves.
     */
    private val nullableStringAdapter: JsonAdapter<String?> =
            moshi.adapter(String::class.java, emptySet(), "serial")

    /**
     * The primitive boolean type is requested, yet fromJson still checks each result for null
     * before assigning it.
     */
    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType,
            emptySet(), "isDeviceRooted")

    override fun toString(): String {
        // The capacity of 29 equals the output length: 21 for "GeneratedJsonAdapter(", 7 for
        // "AppInfo" and 1 for ")".
        return StringBuilder(29)
                .append("GeneratedJsonAdapter(").append("AppInfo").append(')').toString()
    }

    override fun fromJson(reader: JsonReader): AppInfo {
        // The locals start as null so that a key never seen in the object can be detected once the
        // loop ends.
        var appVersion: String? = null
        var systemVersion: String? = null
        var product: String? = null
        var serial: String? = null
        var customization: String? = null
        var isDeviceRooted: Boolean? = null
        var bluetoothRemote: Boolean? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // An unmatched name must be skipped along with its value so the reader stays
                    // aligned on the next key.
                    reader.skipName()
                    reader.skipValue()
                }
                // A JSON null here fails immediately rather than at construction; if a key appears
                // twice, the later value overwrites the earlier one.
                0 -> appVersion = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "appVersion", "appVersion", reader)
                1 -> systemVersion = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "systemVersion", "systemVersion", reader)
                2 -> product = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("product",
                        "product", reader)
                // serial ends up null both when its key is absent and when its value is JSON null,
                // and the two cases are not told apart.
                3 -> serial = nullableStringAdapter.fromJson(reader)
                4 -> customization = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "customization", "customization", reader)
                5 -> isDeviceRooted = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "isDeviceRooted", "isDeviceRooted", reader)
                6 -> bluetoothRemote = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "bluetoothRemote", "bluetoothRemote", reader)
            }
        }
        reader.endObject()
        // Each required field that never appeared throws here; for example, an object lacking
        // "product" fails even if all six other keys are valid.
        return AppInfo(
                appVersion = appVersion ?: throw Util.missingProperty("appVersion",
                        "appVersion", reader),
                systemVersion = systemVersion ?: throw Util.missingProperty("systemVersion",
                        "systemVersion", reader),
                product = product ?: throw Util.missingProperty("product", "product", reader),
                serial = serial,
                customization = customization ?: throw Util.missingProperty("customization",
                        "customization", reader),
                isDeviceRooted = isDeviceRooted ?: throw Util.missingProperty("isDeviceRooted",
                        "isDeviceRooted", reader),
                bluetoothRemote = bluetoothRemote ?: throw Util.missingProperty("bluetoothRemote",
                        "bluetoothRemote", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: AppInfo?) {
        // A null value is rejected outright, so callers that need to write null must use a
        // nullSafe wrapper.
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("appVersion")
        stringAdapter.toJson(writer, value.appVersion)
        writer.name("systemVersion")
        stringAdapter.toJson(writer, value.systemVersion)
        writer.name("product")
        stringAdapter.toJson(writer, value.product)
        writer.name("serial")
        nullableStringAdapter.toJson(writer, value.serial)
        writer.name("customization")
        stringAdapter.toJson(writer, value.customization)
        writer.name("isDeviceRooted")
        booleanAdapter.toJson(writer, value.isDeviceRooted)
        writer.name("bluetoothRemote")
        booleanAdapter.toJson(writer, value.bluetoothRemote)
        writer.endObject()
    }
}
