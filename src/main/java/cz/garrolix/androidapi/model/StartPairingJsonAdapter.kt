/*
 * Converts the StartPairing model to and from a JSON object with four required fields: deviceId,
 * password and pairingPin as strings, and expireTime as a Joda DateTime. The init block looks up
 * the name table and the two value adapters from Moshi once, and fromJson and toJson reuse them on
 * every call. Reading collects fields into local nullables in any order and builds StartPairing
 * only after the object closes, so a missing or null field fails the parse instead of producing a
 * partial object.
 */
package cz.garrolix.androidapi.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import org.joda.time.DateTime

class StartPairingJsonAdapter(moshi: Moshi) : JsonAdapter<StartPairing>() {
    /**
     * Name table whose indexes 0 to 3 are what selectName returns; its order in init must match
     * the when branches in fromJson.
     */
    private val options: JsonReader.Options
    /**
     * One string adapter serves all three string fields.
     */
    private val stringAdapter: JsonAdapter<String>
    private val dateTimeAdapter: JsonAdapter<DateTime>
    override fun toString(): String =
        StringBuilder(
            34,
        ).append("GeneratedJsonAdapter").append('(').append("StartPairing").append(')').toString()

    override fun fromJson(reader: JsonReader): StartPairing {
        var deviceId: String? = null
        var password: String? = null
        var pairingPin: String? = null
        var expireTime: DateTime? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // Keys may arrive in any order, and a repeated key overwrites the earlier value.
            when (reader.selectName(options)) {
                0 -> {
                    // An explicit JSON null is rejected here rather than treated as absent.
                    deviceId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "deviceId",
                        "deviceId",
                        reader,
                    )
                }

                1 -> {
                    password = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "password",
                        "password",
                        reader,
                    )
                }

                2 -> {
                    pairingPin = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "pairingPin",
                        "pairingPin",
                        reader,
                    )
                }

                3 -> {
                    expireTime = dateTimeAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "expireTime",
                        "expireTime",
                        reader,
                    )
                }

                -1 -> {
                    // Names outside the table are skipped together with their values, so extra
                    // fields in the input are ignored.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Presence is checked only after endObject; for example,
        // {"deviceId":"a","password":"b","pairingPin":"c"} fails here on expireTime.
        return StartPairing(
            deviceId = deviceId ?: throw Util.missingProperty("deviceId", "deviceId", reader),
            password = password ?: throw Util.missingProperty("password", "password", reader),
            pairingPin = pairingPin ?: throw Util.missingProperty("pairingPin", "pairingPin", reader),
            expireTime = expireTime ?: throw Util.missingProperty("expireTime", "expireTime", reader),
        )
    }

    override fun toJson(
        writer: JsonWriter,
        value: StartPairing?,
    ) {
        // A null top-level value is refused, and the message points callers to nullSafe().
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        // All four fields are written every time, in a fixed order.
        writer.beginObject()
        writer.name("deviceId")
        stringAdapter.toJson(writer, value.deviceId)
        writer.name("password")
        stringAdapter.toJson(writer, value.password)
        writer.name("pairingPin")
        stringAdapter.toJson(writer, value.pairingPin)
        writer.name("expireTime")
        dateTimeAdapter.toJson(writer, value.expireTime)
        writer.endObject()
    }

    init {
        val options =
            JsonReader.Options.of(
                "deviceId",
                "password",
                "pairingPin",
                "expireTime",
            )
        this.options = options
        val stringAdapter =
            moshi.adapter<String>(
                String::class.java,
                emptySet(),
                "deviceId",
            )
        this.stringAdapter = stringAdapter
        // Construction fails if this Moshi instance cannot supply an adapter for DateTime.
        val dateTimeAdapter =
            moshi.adapter<DateTime>(
                DateTime::class.java,
                emptySet(),
                "expireTime",
            )
        this.dateTimeAdapter = dateTimeAdapter
    }
}
