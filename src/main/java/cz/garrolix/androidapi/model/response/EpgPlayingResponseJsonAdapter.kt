/*
 * Converts EpgPlayingResponse to and from a JSON object whose "channels" member is an object
 * mapping string keys to Program values. A MutableMap adapter from the Moshi instance handles the
 * nested map. fromJson skips unknown names and throws when "channels" is null or absent, and
 * toJson writes the single member.
 */
package cz.garrolix.androidapi.model.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import cz.garrolix.androidapi.model.Program

class EpgPlayingResponseJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<EpgPlayingResponse>() {
  private val options: JsonReader.Options = JsonReader.Options.of("channels")

  private val mutableMapOfStringProgramAdapter: JsonAdapter<MutableMap<String, Program>> =
      moshi.adapter(Types.newParameterizedType(MutableMap::class.java, String::class.java,
      Program::class.java), emptySet(), "channels")

  override fun toString(): String = "GeneratedJsonAdapter(${"EpgPlayingResponse"})"

  override fun fromJson(reader: JsonReader): EpgPlayingResponse {
    var channels: MutableMap<String, Program>? = null

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> channels = mutableMapOfStringProgramAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("channels", "channels", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // A missing "channels" member throws rather than defaulting to an empty map.
    return EpgPlayingResponse(
        channels = channels ?: throw Util.missingProperty("channels", "channels", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value: EpgPlayingResponse?) {
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("channels")
    // Map and MutableMap share java.util.Map at runtime, so this cast only retypes the value to
    // match the adapter's declared type.
    mutableMapOfStringProgramAdapter.toJson(writer, value.channels as MutableMap<String, Program>)
    writer.endObject()
  }
}
