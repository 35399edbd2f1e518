/*
 * Converts EpgEventDetail to and from JSON, where event is required and series, episodes and
 * seasons may be left out. fromJson records in a bit mask which optional keys it saw. Once the
 * object closes, it builds the result through a reflective constructor that takes that mask and
 * fills defaults for unseen keys. The constructor is looked up once and kept in constructorRef.
 * toJson needs no such step and writes all four fields in order.
 */
package cz.garrolix.androidapi.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

import java.lang.reflect.Constructor

public class EpgEventDetailJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<EpgEventDetail>() {
  private val options: JsonReader.Options = JsonReader.Options.of("event", "series", "episodes",
      "seasons")

  private val programAdapter: JsonAdapter<Program> = moshi.adapter(Program::class.java,
      emptySet(), "event")

  /**
   * Series is the only field read without a null check, so an explicit JSON null for it is
   * accepted.
   */
  private val nullableSeriesInfoAdapter: JsonAdapter<SeriesInfo?> =
      moshi.adapter(SeriesInfo::class.java, emptySet(), "series")

  private val mutableListOfProgramAdapter: JsonAdapter<MutableList<Program>> =
      moshi.adapter(Types.newParameterizedType(MutableList::class.java, Program::class.java),
      emptySet(), "episodes")

  private val mutableListOfSeasonInfoAdapter: JsonAdapter<MutableList<SeasonInfo>> =
      moshi.adapter(Types.newParameterizedType(MutableList::class.java, SeasonInfo::class.java),
      emptySet(), "seasons")

  @Volatile
  private var constructorRef: Constructor<EpgEventDetail>? = null

  override fun toString(): String = buildString(36) {
      append("GeneratedJsonAdapter(").append("EpgEventDetail").append(')') }

  override fun fromJson(reader: JsonReader): EpgEventDetail {
    var event: Program? = null
    var series: SeriesInfo? = null
    var episodes: MutableList<Program>? = null
    var seasons: MutableList<SeasonInfo>? = null
    // Starting at -1 sets every bit, so every optional property takes its default until its key is
    // read.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
            event = programAdapter.fromJson(reader)
            if (event == null) {
                throw Util.unexpectedNull("event", "event", reader)
            }

        }

        1 -> {
            series = nullableSeriesInfoAdapter.fromJson(reader)
            // Clears bit 1 (value 2), the slot of series, even when the JSON value was null.
            mask0 = mask0 and 0xfffffffd.toInt()
        }

        2 -> {
            episodes = mutableListOfProgramAdapter.fromJson(reader)
            if (episodes == null) {
                throw Util.unexpectedNull("episodes", "episodes", reader)
            }

            // Clears bit 2 (value 4). For example, a body with only event and episodes leaves
            // mask0 as 0xfffffffb, so series gets null and seasons an empty list.
            mask0 = mask0 and 0xfffffffb.toInt()
        }

        3 -> {
            seasons = mutableListOfSeasonInfoAdapter.fromJson(reader)
            if (seasons == null) {
                throw Util.unexpectedNull("seasons", "seasons", reader)
            }

            mask0 = mask0 and 0xfffffff7.toInt()
        }

        -1 -> {
            // Unknown name, skip it.
            reader.skipName()
            reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Bits still set in mask0 tell the synthetic constructor which defaults to apply.
    @Suppress("DEPRECATION")
    val localConstructor: Constructor<EpgEventDetail> = this.constructorRef ?:
        EpgEventDetail::class.java.getDeclaredConstructor(Program::class.java,
        SeriesInfo::class.java, MutableList::class.java, MutableList::class.java,
        Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
        this.constructorRef = it  }
    // Arguments follow the looked-up parameter types: the four properties, then the mask, then
    // null for the marker slot. Episodes and seasons may be null here when their bits are still
    // set.
    return localConstructor.newInstance(
        event ?: throw Util.missingProperty("event", "event", reader),
        series,
        episodes,
        seasons,
        mask0,
        null
    )
  }

  override fun toJson(writer: JsonWriter, value: EpgEventDetail?): Unit {
    if (value == null) {
        throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("event")
    programAdapter.toJson(writer, value.event)
    writer.name("series")
    nullableSeriesInfoAdapter.toJson(writer, value.series)
    writer.name("episodes")
    mutableListOfProgramAdapter.toJson(writer, value.episodes)
    writer.name("seasons")
    mutableListOfSeasonInfoAdapter.toJson(writer, value.seasons)
    writer.endObject()
  }
}
