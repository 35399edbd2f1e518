/*
 * Converts CreatePairingResponse to and from a JSON object with the keys deviceId, password and
 * email through Moshi. deviceId and password are required non-null strings sharing one adapter.
 * email is nullable and tracked in mask0, so an absent email can be told apart from an explicit
 * null. The object is built through a defaults-aware constructor that is looked up by reflection
 * once and cached in constructorRef.
 */
package cz.garrolix.androidapi.model.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

import java.lang.reflect.Constructor

internal class CreatePairingResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<CreatePairingResponse>() {

    @Volatile
    private var constructorRef: Constructor<CreatePairingResponse>? = null

    private val options: JsonReader.Options = JsonReader.Options.of("deviceId", "password", "email")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "deviceId")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
            emptySet(), "email")

    /**
     * 43 is 21 prefix characters plus 21 for the class name plus one parenthesis.
     */
    override fun toString(): String = buildString(43) {
            append("GeneratedJsonAdapter(").append("CreatePairingResponse").append(')') }

    @Suppress("UNUSED_EXPRESSION")
    override fun fromJson(reader: JsonReader): CreatePairingResponse {
        var deviceId: String? = null
        var password: String? = null
        var email: String? = null
        var mask0 = -1						
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit null for deviceId or password throws unexpectedNull at once, while a
                // missing key throws missingProperty later.
                0 -> deviceId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "deviceId", "deviceId", reader)
                1 -> password = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "password", "password", reader)
                2 -> {
                    // Bit 2 matches email, the third constructor parameter. Clearing it makes
                    // mask0 -5, so even a JSON null email is used as is, whereas an absent email
                    // leaves mask0 at -1 and lets the constructor apply its own default.
                    email = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffb.toInt()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }						/*end when*/
        }							/*end while*/
        reader.endObject()
        // The synthetic defaults constructor fills in every parameter whose bit is still set in mask0.
        val localConstructor: Constructor<CreatePairingResponse> = this.constructorRef
                ?: CreatePairingResponse::class.java.getDeclaredConstructor(String::class.java,
                String::class.java, String::class.java, Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
        // Required fields are checked here, after the whole object has been read, with deviceId
        // checked before password. The final null argument fills the default-constructor marker.
        return localConstructor.newInstance(
                deviceId ?: throw Util.missingProperty("deviceId", "deviceId", reader),
                password ?: throw Util.missingProperty("password", "password", reader),
                email,
                mask0,
                null
        )
    }

    override fun toJson(writer: JsonWriter, value: CreatePairingResponse?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("deviceId")
        stringAdapter.toJson(writer, value.deviceId)
        writer.name("password")
        stringAdapter.toJson(writer, value.password)
        writer.name("email")
        nullableStringAdapter.toJson(writer, value.email)
        writer.endObject()
    }
}
