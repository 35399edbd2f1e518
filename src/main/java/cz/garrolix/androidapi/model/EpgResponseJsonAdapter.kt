/*
 * Converts an EpgResponse to and from a JSON object whose single "channels" member maps string
 * keys to lists of Program. Reading walks the object's names and decodes "channels" through a map
 * adapter that is built once from the Moshi instance. Other names are skipped, and the result is
 * built only after the closing brace. Writing emits that same single member.
 */
package cz.garrolix.androidapi.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class EpgResponseJsonAdapter(
  moshi: Moshi
) : JsonAdapter<EpgResponse>() {
  /**
   * In selectName results, index 0 means "channels" and -1 means any other name.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("channels")

  private val mutableMapOfStringListOfProgramAdapter: JsonAdapter<MutableMap<String,
      MutableList<Program>>> = moshi.adapter(Types.newParameterizedType(MutableMap::class.java,
      String::class.java, Types.newParameterizedType(List::class.java, Program::class.java)),
      emptySet(), "channels")

  override fun toString(): String = buildString(33) {
      append("GeneratedJsonAdapter(").append("EpgResponse").append(')') }

  override fun fromJson(reader: JsonReader): EpgResponse {
    var channels: MutableMap<String, MutableList<Program>>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A JSON null for channels fails here at once instead of counting as absent; if the key
        // repeats, the last value wins.
        0 -> channels = mutableMapOfStringListOfProgramAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("channels", "channels", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // If "channels" never appeared, this throws a missing-property error naming the reader's path.
    return EpgResponse(
        channels = channels ?: throw Util.missingProperty("channels", "channels", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value: EpgResponse?) {
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("channels")
    mutableMapOfStringListOfProgramAdapter.toJson(writer, value.channels as MutableMap<String, MutableList<Program>>)
    writer.endObject()
  }
}
