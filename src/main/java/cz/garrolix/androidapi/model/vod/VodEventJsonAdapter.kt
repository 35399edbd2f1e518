/*
 * Converts VodEvent to and from JSON objects for Moshi, using one delegate adapter per field type
 * taken from the Moshi instance at construction. fromJson accepts names in any order and records
 * which ones appeared in a bit mask. It then calls VodEvent's synthetic defaults constructor so
 * that absent fields take the defaults declared on the class. That constructor is looked up
 * reflectively once and cached. toJson writes all eleven fields in a fixed order.
 */
package cz.garrolix.androidapi.model.vod

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

import java.lang.reflect.Constructor

/** ADVISORY: This class was generated, do not change! */
public class VodEventJsonAdapter(moshi: Moshi) : JsonAdapter<VodEvent>() {
  /**
   * selectName returns a name's index in this list, and the when branches in fromJson depend on
   * these positions. Reordering the list would send values to the wrong fields.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "season", "episode",
      "seasonNumber", "episodeNumber", "audio", "duration", "aspectRatio", "watchedLast",
      "watchedPosition", "type")

  /**
   * Non-null Int adapter, used only for id, where a JSON null is rejected in fromJson.
   */
  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "id")

  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "season")

  private val nullableIntAdapter: JsonAdapter<Int?> =
      moshi.adapter(Int::class.javaObjectType, emptySet(), "seasonNumber")

  private val nullableTypeAdapter: JsonAdapter<VodEvent.Type?> =
      moshi.adapter(VodEvent.Type::class.java, emptySet(), "type")

  @Volatile
  private var constructorRef: Constructor<VodEvent>? = null

  override fun toString(): String = buildString(30) {
      append("GeneratedJsonAdapter(").append("VodEvent").append(')')
  }

  public override fun fromJson(reader: JsonReader): VodEvent {
    var id: Int = 0
    var season: String? = null
    var episode: String? = null
    var seasonNumber: Int? = null
    var episodeNumber: Int? = null
    var audio: String? = null
    var duration: Int? = null
    var aspectRatio: String? = null
    var watchedLast: Int? = null
    var watchedPosition: Int? = null
    var type: VodEvent.Type? = null
    // Starts with all bits set, and reading field index i clears bit i. Any bit left set tells the
    // constructor to use that parameter's default. For {"id":5,"type":"VIDEO"} the mask ends as
    // 0xFFFFFBFE, with bits 0 and 10 cleared.
    var mask = -1

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // An explicit JSON null for id throws instead of falling back to 0, while a missing id
          // keeps the default.
          id = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
          mask = mask and 0xFFFFFFFE.toInt() // 00000000 00000000 00000000 00000001
        }
        1 -> {
          // A present null still clears the bit, so null reaches the constructor. For these
          // nullable fields that matches the default anyway.
          season = nullableStringAdapter.fromJson(reader)
          mask = mask and 0xFFFFFFFD.toInt() // 00000000 00000000 00000000 00000010
        }
        2 -> {
          episode = nullableStringAdapter.fromJson(reader)
          mask = mask and 0xFFFFFFFB.toInt() // 00000000 00000000 00000000 00000100
        }
        3 -> {
          seasonNumber = nullableIntAdapter.fromJson(reader)
          mask = mask and 0xFFFFFFF7.toInt() // 00000000 00000000 00000000 00001000
        }
        4 -> {
          episodeNumber = nullableIntAdapter.fromJson(reader)
          mask = mask and 0xFFFFFFEF.toInt() // 00000000 00000000 00000000 00010000
        }
        5 -> {
          audio = nullableStringAdapter.fromJson(reader)
          mask = mask and 0xFFFFFFDF.toInt() // 00000000 00000000 00000000 00100000
        }
        6 -> {
          duration = nullableIntAdapter.fromJson(reader)
          mask = mask and 0xFFFFFFBF.toInt() // 00000000 00000000 00000000 01000000
        }
        7 -> {
          aspectRatio = nullableStringAdapter.fromJson(reader)
          mask = mask and 0xFFFFFF7F.toInt() // 00000000 00000000 00000000 10000000
        }
        8 -> {
          watchedLast = nullableIntAdapter.fromJson(reader)
          mask = mask and 0xFFFFFEFF.toInt() // 00000000 00000000 00000001 00000000
        }
        9 -> {
          watchedPosition = nullableIntAdapter.fromJson(reader)
          mask = mask and 0xFFFFFDFF.toInt() // 00000000 00000000 00000010 00000000
        }
        10 -> {
          // An unrecognised type string makes the enum adapter throw, which fails the whole event.
          type = nullableTypeAdapter.fromJson(reader)
          mask = mask and 0xFFFFFBFF.toInt() // 00000000 00000000 00000100 00000000
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Names not in options are dropped together with their value, so extra JSON keys do not
          // break parsing.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Reflectively invoke the synthetic defaults constructor
    @Suppress("UNCHECKED_CAST")
    val localConstructor: Constructor<VodEvent> = this.constructorRef ?:
        VodEvent::class.java.getDeclaredConstructor(Int::class.java, String::class.java,
        String::class.java, Int::class.javaObjectType, Int::class.javaObjectType,
        String::class.java, Int::class.javaObjectType, String::class.java,
        Int::class.javaObjectType, Int::class.javaObjectType, VodEvent.Type::class.java,
        Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
            this.constructorRef = it
        }
    // The mask and a null marker follow the eleven field values, and defaults apply only where a
    // mask bit is still set. audioList and languages are not constructor parameters, so nothing
    // here sets them from JSON.
    return localConstructor.newInstance(
        id,
        season,
        episode,
        seasonNumber,
        episodeNumber,
        audio,
        duration,
        aspectRatio,
        watchedLast,
        watchedPosition,
        type,
        mask,
        null
    )
  }

  public override fun toJson(writer: JsonWriter, value: VodEvent?) {
    // A null value fails here rather than producing JSON null. Wrapping the adapter with
    // nullSafe() handles that case.
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    // Every field name is written, including those with null values. Whether a null is emitted or
    // dropped depends on the writer's serializeNulls setting.
    writer.name("id")
    intAdapter.toJson(writer, value.id)
    writer.name("season")
    nullableStringAdapter.toJson(writer, value.season)
    writer.name("episode")
    nullableStringAdapter.toJson(writer, value.episode)
    writer.name("seasonNumber")
    nullableIntAdapter.toJson(writer, value.seasonNumber)
    writer.name("episodeNumber")
    nullableIntAdapter.toJson(writer, value.episodeNumber)
    writer.name("audio")
    nullableStringAdapter.toJson(writer, value.audio)
    writer.name("duration")
    nullableIntAdapter.toJson(writer, value.duration)
    writer.name("aspectRatio")
    nullableStringAdapter.toJson(writer, value.aspectRatio)
    writer.name("watchedLast")
    nullableIntAdapter.toJson(writer, value.watchedLast)
    writer.name("watchedPosition")
    nullableIntAdapter.toJson(writer, value.watchedPosition)
    writer.name("type")
    nullableTypeAdapter.toJson(writer, value.type)
    writer.endObject()
  }
}
