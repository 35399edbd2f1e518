/*
 * Converts Channel objects to and from JSON objects with Moshi, mapping some JSON keys to
 * differently named properties (url to stream, dvbMrl to dvb, multicastSource to udp, name to
 * title, drm to isEncrypted). The Moshi instance supplies one adapter per value type in the
 * constructor, and properties of the same type share it. fromJson matches each key by its index in
 * options, stores the value in a local and clears one bit of a mask. It then builds Channel
 * through a cached reflective constructor that takes the mask, so keys absent from the JSON get
 * Channel's own defaults. toJson writes every property under the same keys, so its output reads
 * back through fromJson.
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

class ChannelJsonAdapter(moshi: Moshi) : JsonAdapter<Channel>() {
    /**
     * The index of each name here is the selectName result in fromJson, the bit cleared in mask0
     * and the constructor parameter position; all three orders must stay aligned, and inserting a
     * key shifts every later index.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "url",
            "vastUrl", "dvbMrl", "multicastSource", "name", "type", "streamType", "logoUrl",
            "whiteLogoUrl", "locked", "parentLocked", "lockedMessage", "timeshiftBeforeEvent",
            "timeshiftAfterEvent", "timeshiftDuration", "drm", "audio", "availability", "group",
            "channelPosition")

    /**
     * Non-null String adapter used only for id; fromJson turns a JSON null there into an
     * exception.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
            emptySet(), "id")

    /**
     * Shared by every nullable string property, from url through group.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
            emptySet(), "stream")

    private val nullableChannelTypeAdapter: JsonAdapter<Channel.ChannelType?> =
            moshi.adapter(Channel.ChannelType::class.java, emptySet(), "type")

    private val nullableStreamTypeAdapter: JsonAdapter<StreamType?> = moshi.adapter(StreamType::class.java,
            emptySet(), "streamType")

    private val nullableLockedAdapter: JsonAdapter<Channel.Locked?> = moshi.adapter(Channel.Locked::class.java,
            emptySet(), "locked")

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType,
            emptySet(), "isParentLocked")

    /**
     * One Int adapter serves all four integer properties.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType,
            emptySet(), "timeshiftBeforeEvent")

    /**
     * Types.getFieldJsonQualifierAnnotations reads the annotation off this field by name, so Moshi
     * returns the adapter registered for Boolean qualified with AsBoolean rather than the plain
     * Boolean adapter; renaming the field means changing the string argument too.
     */
    @field:AsBoolean
    private val booleanAtAsBooleanAdapter: JsonAdapter<Boolean> =
            moshi.adapter(Boolean::class.javaPrimitiveType,
                    Types.getFieldJsonQualifierAnnotations(javaClass, "booleanAtAsBooleanAdapter"),
                    "isEncrypted")

    /**
     * Capacity 29 equals the length of the resulting text GeneratedJsonAdapter(Channel).
     */
    override fun toString(): String = buildString(29) {
        append("GeneratedJsonAdapter(").append("Channel").append(')')
    }

    /**
     * Keys may come in any order, and a repeated key overwrites the earlier value. An explicit
     * JSON null for a nullable property is stored and clears its bit, so it replaces Channel's
     * default, while a missing key leaves the bit set and the default applies. Null for id,
     * parentLocked, drm or any int key throws instead.
     */
    override fun fromJson(reader: JsonReader): Channel {
        var id: String? = null
        var stream: String? = null
        var vastUrl: String? = null
        var dvb: String? = null
        var udp: String? = null
        var title: String? = null
        var type: Channel.ChannelType? = null
        var streamType: StreamType? = null
        var logoUrl: String? = null
        var whiteLogoUrl: String? = null
        var locked: Channel.Locked? = null
        // The false and 0 starting values are placeholders: if the key is absent the bit stays set
        // and the constructor ignores the passed value, and being non-null they keep the later !!
        // from failing.
        var isParentLocked: Boolean? = false
        var lockedMessage: String? = null
        var timeshiftBeforeEvent: Int? = 0
        var timeshiftAfterEvent: Int? = 0
        var timeshiftDuration: Int? = 0
        var isEncrypted: Boolean? = false
        var audio: String? = null
        var availability: String? = null
        var group: String? = null
        var channelPosition: Int? = 0
        // A cleared bit tells the synthetic constructor that the value was read from JSON
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown keys are skipped together with their whole value, nested objects and
                    // arrays included, so extra fields do not stop parsing.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    id = stringAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("id", "id", reader)
                    // Bit i belongs to option i, here bit 0: -1 and 0xfffffffe leaves binary
                    // ...11111110, and reading url afterwards clears bit 1, giving ...11111100.
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                1 -> {
                    stream = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
                2 -> {
                    vastUrl = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffb.toInt()
                }
                3 -> {
                    dvb = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffff7.toInt()
                }
                4 -> {
                    udp = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffffef.toInt()
                }
                5 -> {
                    title = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffffdf.toInt()
                }
                6 -> {
                    type = nullableChannelTypeAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffffbf.toInt()
                }
                7 -> {
                    streamType = nullableStreamTypeAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffff7f.toInt()
                }
                8 -> {
                    logoUrl = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffeff.toInt()
                }
                9 -> {
                    whiteLogoUrl = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffdff.toInt()
                }
                10 -> {
                    locked = nullableLockedAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffbff.toInt()
                }
                11 -> {
                    // parentLocked goes through the plain Boolean adapter, unlike drm.
                    isParentLocked = booleanAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("isParentLocked", "parentLocked", reader)
                    mask0 = mask0 and 0xfffff7ff.toInt()
                }
                12 -> {
                    lockedMessage = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffefff.toInt()
                }
                13 -> {
                    timeshiftBeforeEvent = intAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("timeshiftBeforeEvent",
                                    "timeshiftBeforeEvent", reader)
                    mask0 = mask0 and 0xffffdfff.toInt()
                }
                14 -> {
                    timeshiftAfterEvent = intAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("timeshiftAfterEvent",
                                    "timeshiftAfterEvent", reader)
                    mask0 = mask0 and 0xffffbfff.toInt()
                }
                15 -> {
                    timeshiftDuration = intAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("timeshiftDuration", "timeshiftDuration", reader)
                    mask0 = mask0 and 0xffff7fff.toInt()
                }
                16 -> {
                    // drm is decoded by the AsBoolean-qualified adapter and lands in isEncrypted.
                    isEncrypted = booleanAtAsBooleanAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("isEncrypted", "drm", reader)
                    mask0 = mask0 and 0xfffeffff.toInt()
                }
                17 -> {
                    audio = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffdffff.toInt()
                }
                18 -> {
                    availability = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffbffff.toInt()
                }
                19 -> {
                    group = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfff7ffff.toInt()
                }
                20 -> {
                    channelPosition = intAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("channelPosition", "channelPosition", reader)
                    // channelPosition clears bit 20, the highest bit any key uses.
                    mask0 = mask0 and 0xffefffff.toInt()
                }
            }
        }
        // Consumes the closing brace, leaving the reader after this channel, for example at the
        // next element of an array.
        reader.endObject()
        // Arguments follow the options order. mask0 carries the bits still set, and bits 21 and
        // above are never cleared. The final null fills the marker parameter.
        return localFactory().newInstance(
                id, stream, vastUrl, dvb, udp, title, type, streamType, logoUrl, whiteLogoUrl,
                locked, isParentLocked!!, lockedMessage, timeshiftBeforeEvent!!,
                timeshiftAfterEvent!!, timeshiftDuration!!, isEncrypted!!, audio, availability,
                group, channelPosition!!, mask0, null
        )
    }

    /**
     * Keys are written in options order; the null check means a nullable Channel must be written
     * through nullSafe().
     */
    override fun toJson(writer: JsonWriter, value: Channel?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        stringAdapter.toJson(writer, value.id)
        writer.name("url")
        nullableStringAdapter.toJson(writer, value.stream)
        writer.name("vastUrl")
        nullableStringAdapter.toJson(writer, value.vastUrl)
        writer.name("dvbMrl")
        nullableStringAdapter.toJson(writer, value.dvb)
        writer.name("multicastSource")
        nullableStringAdapter.toJson(writer, value.udp)
        writer.name("name")
        nullableStringAdapter.toJson(writer, value.title)
        writer.name("type")
        nullableChannelTypeAdapter.toJson(writer, value.type)
        writer.name("streamType")
        nullableStreamTypeAdapter.toJson(writer, value.streamType)
        writer.name("logoUrl")
        nullableStringAdapter.toJson(writer, value.logoUrl)
        writer.name("whiteLogoUrl")
        nullableStringAdapter.toJson(writer, value.whiteLogoUrl)
        writer.name("locked")
        nullableLockedAdapter.toJson(writer, value.locked)
        writer.name("parentLocked")
        booleanAdapter.toJson(writer, value.isParentLocked)
        writer.name("lockedMessage")
        nullableStringAdapter.toJson(writer, value.lockedMessage)
        writer.name("timeshiftBeforeEvent")
        intAdapter.toJson(writer, value.timeshiftBeforeEvent)
        writer.name("timeshiftAfterEvent")
        intAdapter.toJson(writer, value.timeshiftAfterEvent)
        writer.name("timeshiftDuration")
        intAdapter.toJson(writer, value.timeshiftDuration)
        writer.name("drm")
        booleanAtAsBooleanAdapter.toJson(writer, value.isEncrypted)
        writer.name("audio")
        nullableStringAdapter.toJson(writer, value.audio)
        writer.name("availability")
        nullableStringAdapter.toJson(writer, value.availability)
        writer.name("group")
        nullableStringAdapter.toJson(writer, value.group)
        writer.name("channelPosition")
        intAdapter.toJson(writer, value.channelPosition)
        writer.endObject()
    }

    /**
     * Holds the constructor after the first lookup; Volatile makes a value stored by one thread
     * visible to others.
     */
    @Volatile
    private var constructorRef: Constructor<Channel>? = null

    /**
     * Returns the cached constructor, or looks up the one taking the 21 property types, an Int
     * mask and the marker, and stores it. Concurrent first calls may both do the lookup, each
     * storing an equivalent constructor. The type list must match Channel's parameters exactly, or
     * the lookup throws NoSuchMethodException.
     */
    private fun localFactory(): Constructor<Channel> = constructorRef ?:
            Channel::class.java.getDeclaredConstructor(String::class.java, String::class.java,
                    String::class.java, String::class.java, String::class.java, String::class.java,
                    Channel.ChannelType::class.java, StreamType::class.java, String::class.java,
                    String::class.java, Channel.Locked::class.java, Boolean::class.javaPrimitiveType,
                    String::class.java, Int::class.javaPrimitiveType, Int::class.javaPrimitiveType,
                    Int::class.javaPrimitiveType, Boolean::class.javaPrimitiveType, String::class.java,
                    String::class.java, String::class.java, Int::class.javaPrimitiveType,
                    Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
                    .apply { this@ChannelJsonAdapter.constructorRef = this }
}
