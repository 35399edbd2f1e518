/*
 * Converts a DeviceStatus to and from a JSON object, one key at a time. fromJson makes a single
 * pass over the object. It matches each key to its index in options and sends the value to one of
 * six adapters that the Moshi instance supplied at construction. The values are held in local
 * nullable variables, and the object is built only after endObject. Five keys must be present and
 * non-null, while three may be missing or null. toJson writes all eight names in one fixed order.
 */
package cz.garrolix.android.collector.model.flowType

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class DeviceStatusJsonAdapter(
        moshi: Moshi
) : JsonAdapter<DeviceStatus>() {
    /**
     * The when branches in fromJson depend on this order: selectName returns 0 for
     * "connectionType" up to 7 for "temperature", and -1 for any other key.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("connectionType", "wifiSignal",
            "uptime", "ramTotal", "ramFree", "cpuUsage", "dvbSignal", "temperature")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java,
            emptySet(), "connectionType")

    private val floatAdapter: JsonAdapter<Float> = moshi.adapter<Float>(Float::class.javaPrimitiveType,
            emptySet(), "wifiSignal")

    /**
     * uptime, ramTotal and ramFree all share this adapter, though the field name passed is only
     * that of uptime.
     */
    private val longAdapter: JsonAdapter<Long> = moshi.adapter<Long>(Long::class.javaPrimitiveType,
            emptySet(), "uptime")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter<String?>(String::class.java,
            emptySet(), "cpuUsage")

    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter<Int?>(Int::class.javaObjectType,
            emptySet(), "dvbSignal")

    private val nullableFloatAdapter: JsonAdapter<Float?> = moshi.adapter<Float?>(Float::class.javaObjectType,
            emptySet(), "temperature")

    /**
     * The capacity of 34 is the exact length of the result: 21 characters for
     * "GeneratedJsonAdapter(", 12 for "DeviceStatus" and 1 for ")".
     */
    override fun toString(): String = buildString(34) {
        append("GeneratedJsonAdapter(").append("DeviceStatus").append(')')
    }

    override fun fromJson(reader: JsonReader): DeviceStatus {
        // A null here means the key has not been seen yet; if a key appears twice, the later value
        // overwrites the earlier one.
        var connectionType: String? = null
        var wifiSignal: Float? = null
        var uptime: Long? = null
        var ramTotal: Long? = null
        var ramFree: Long? = null
        var cpuUsage: String? = null
        var dvbSignal: Int? = null
        var temperature: Float? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // For required keys, an explicit JSON null is rejected at once through
                // unexpectedNull, which is reported apart from a key that never appears.
                0 -> connectionType = stringAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("connectionType", "connectionType", reader)
                1 -> wifiSignal = floatAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("wifiSignal", "wifiSignal", reader)
                2 -> uptime = longAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("uptime", "uptime", reader)
                3 -> ramTotal = longAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("ramTotal", "ramTotal", reader)
                4 -> ramFree = longAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("ramFree", "ramFree", reader)
                5 -> cpuUsage = nullableStringAdapter.fromJson(reader)
                6 -> dvbSignal = nullableIntAdapter.fromJson(reader)
                7 -> temperature = nullableFloatAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A missing required key raises missingProperty, checked in argument order, so an empty
        // object {} fails on connectionType first; the three nullable fields just stay null.
        return DeviceStatus(
                connectionType = connectionType ?: throw Util.missingProperty("connectionType",
                        "connectionType", reader),
                wifiSignal = wifiSignal ?: throw Util.missingProperty("wifiSignal", "wifiSignal",
                        reader),
                uptime = uptime ?: throw Util.missingProperty("uptime", "uptime", reader),
                ramTotal = ramTotal ?: throw Util.missingProperty("ramTotal", "ramTotal", reader),
                ramFree = ramFree ?: throw Util.missingProperty("ramFree", "ramFree", reader),
                cpuUsage = cpuUsage,
                dvbSignal = dvbSignal,
                temperature = temperature
        )
    }

    override fun toJson(writer: JsonWriter, value: DeviceStatus?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("connectionType")
        stringAdapter.toJson(writer, value.connectionType)
        writer.name("wifiSignal")
        floatAdapter.toJson(writer, value.wifiSignal)
        writer.name("uptime")
        longAdapter.toJson(writer, value.uptime)
        writer.name("ramTotal")
        longAdapter.toJson(writer, value.ramTotal)
        writer.name("ramFree")
        longAdapter.toJson(writer, value.ramFree)
        // Whether a null cpuUsage, dvbSignal or temperature is written, or dropped along with its
        // name, depends on the writer's serializeNulls setting.
        writer.name("cpuUsage")
        nullableStringAdapter.toJson(writer, value.cpuUsage)
        writer.name("dvbSignal")
        nullableIntAdapter.toJson(writer, value.dvbSignal)
        writer.name("temperature")
        nullableFloatAdapter.toJson(writer, value.temperature)
        writer.endObject()
    }
}
