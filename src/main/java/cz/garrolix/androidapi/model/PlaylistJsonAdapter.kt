/*
 * Converts Playlist to and from a JSON object whose six keys match its properties. Reading
 * collects each present key through a shared typed collection adapter and records which ones were
 * seen in a bit mask. That mask goes to Playlist's defaults-aware constructor, found once by
 * reflection and cached, so absent keys get their default empty collections. Writing always emits
 * all six keys in a fixed order.
 */
package cz.garrolix.androidapi.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.io.IOException
import java.lang.reflect.Constructor

class PlaylistJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<Playlist>() {
    /**
     * Filled lazily on the first fromJson; concurrent first calls may each look the constructor
     * up, and any of the results works.
     */
    @Volatile
    private var constructorRef: Constructor<Playlist>? = null

    /**
     * The position of each name here is the index selectName returns, so this order must match the
     * branches 0 to 5 in fromJson.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of(
            "channelIdToChannel",
            "channels",
            "tvChannels",
            "radioChannels",
            "pinLockedChannels",
            "channelIdToNumber",
        )

    /**
     * The trailing name only labels this lookup; the adapter itself is not tied to that one
     * property.
     */
    private val mapOfStringChannelAdapter: JsonAdapter<MutableMap<String, Channel>> =
        moshi.adapter(
            Types.newParameterizedType(
                MutableMap::class.java,
                String::class.java,
                Channel::class.java,
            ),
            emptySet(),
            "channelIdToChannel",
        )

    /**
     * One adapter serves channels, tvChannels and radioChannels, since all three share the same
     * element type.
     */
    private val listOfChannelAdapter: JsonAdapter<MutableList<Channel>> =
        moshi.adapter(
            Types.newParameterizedType(MutableList::class.java, Channel::class.java),
            emptySet(),
            "channels",
        )

    private val setOfChannelAdapter: JsonAdapter<MutableSet<Channel>> =
        moshi.adapter(
            Types.newParameterizedType(MutableSet::class.java, Channel::class.java),
            emptySet(),
            "pinLockedChannels",
        )

    /**
     * Int is passed as its boxed class because a generic type argument cannot be a primitive.
     */
    private val mapOfStringIntAdapter: JsonAdapter<MutableMap<String, Int>> =
        moshi.adapter(
            Types.newParameterizedType(
                MutableMap::class.java,
                String::class.java,
                Int::class.javaObjectType,
            ),
            emptySet(),
            "channelIdToNumber",
        )

    @Throws(IOException::class)
    override fun fromJson(reader: JsonReader): Playlist {
        // Null here means the key was absent, and the constructor then substitutes the default; an
        // explicit JSON null never reaches this point because it throws below.
        var channelIdToChannel: MutableMap<String, Channel>? = null
        var channels: MutableList<Channel>? = null
        var tvChannels: MutableList<Channel>? = null
        var radioChannels: MutableList<Channel>? = null
        var pinLockedChannels: MutableSet<Channel>? = null
        var channelIdToNumber: MutableMap<String, Int>? = null
        // Each bit still set marks a parameter left to its default value
        var mask = -1

        reader.beginObject()
        while (reader.hasNext()) {
            // A key that appears twice overwrites the earlier value, so the last occurrence wins.
            when (reader.selectName(options)) {
                0 -> {
                    channelIdToChannel = mapOfStringChannelAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull(
                            "channelIdToChannel",
                            "channelIdToChannel",
                            reader,
                        )
                    // Clears bit 0, matching the first constructor parameter; each branch below
                    // clears the bit of its own parameter position.
                    mask = mask and 0xFFFFFFFEL.toInt()
                }
                1 -> {
                    channels = listOfChannelAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("channels", "channels", reader)
                    mask = mask and 0xFFFFFFFDL.toInt()
                }
                2 -> {
                    tvChannels = listOfChannelAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("tvChannels", "tvChannels", reader)
                    mask = mask and 0xFFFFFFFBL.toInt()
                }
                3 -> {
                    radioChannels = listOfChannelAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("radioChannels", "radioChannels", reader)
                    mask = mask and 0xFFFFFFF7L.toInt()
                }
                4 -> {
                    pinLockedChannels = setOfChannelAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull(
                            "pinLockedChannels",
                            "pinLockedChannels",
                            reader,
                        )
                    mask = mask and 0xFFFFFFEFL.toInt()
                }
                5 -> {
                    channelIdToNumber = mapOfStringIntAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull(
                            "channelIdToNumber",
                            "channelIdToNumber",
                            reader,
                        )
                    mask = mask and 0xFFFFFFDFL.toInt()
                }
                -1 -> {
                    // selectName gives -1 for any key outside options, so unknown keys are skipped
                    // rather than rejected.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // The lookup matches Kotlin's synthetic constructor for default arguments, which takes the
        // six properties, an int mask and a marker. For example, if only channels and tvChannels
        // were read, mask is -1 with bits 1 and 2 cleared, 0xFFFFFFF9, so parameters 0, 3, 4 and 5
        // receive their defaults.
        val constructor: Constructor<Playlist> = this.constructorRef
            ?: Playlist::class.java.getDeclaredConstructor(
                MutableMap::class.java,
                MutableList::class.java,
                MutableList::class.java,
                MutableList::class.java,
                MutableSet::class.java,
                MutableMap::class.java,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER,
            ).also { this.constructorRef = it }
        // The final null fills the marker parameter, which only distinguishes this constructor's
        // signature.
        return constructor.newInstance(
            channelIdToChannel,
            channels,
            tvChannels,
            radioChannels,
            pinLockedChannels,
            channelIdToNumber,
            mask,
            null,
        )
    }

    @Throws(IOException::class)
    override fun toJson(writer: JsonWriter, value: Playlist?) {
        // Only a null Playlist is rejected here; wrapping the adapter with nullSafe writes JSON
        // null instead.
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("channelIdToChannel")
        mapOfStringChannelAdapter.toJson(writer, value.channelIdToChannel)
        writer.name("channels")
        listOfChannelAdapter.toJson(writer, value.channels)
        writer.name("tvChannels")
        listOfChannelAdapter.toJson(writer, value.tvChannels)
        writer.name("radioChannels")
        listOfChannelAdapter.toJson(writer, value.radioChannels)
        writer.name("pinLockedChannels")
        setOfChannelAdapter.toJson(writer, value.pinLockedChannels)
        writer.name("channelIdToNumber")
        mapOfStringIntAdapter.toJson(writer, value.channelIdToNumber)
        writer.endObject()
    }

    /**
     * The capacity 30 equals the length of the finished text, 21 plus 8 plus 1 characters.
     */
    override fun toString(): String =
        StringBuilder(30)
            .append("GeneratedJsonAdapter(")
            .append("Playlist")
            .append(')')
            .toString()
}
