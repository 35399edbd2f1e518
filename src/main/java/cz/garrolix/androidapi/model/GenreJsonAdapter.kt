/*
 * Moshi adapter that reads and writes Genre as a JSON object with "id" and "name". Reading matches
 * names against the option table, skips unknown ones and throws on null values or a missing id.
 * Writing always emits both fields.
 */
package cz.garrolix.androidapi.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class GenreJsonAdapter(
  moshi: Moshi
) : JsonAdapter<Genre>() {
  private val options: JsonReader.Options = JsonReader.Options.of("id", "name")

  /**
   * One String adapter serves both fields; it returns null for a JSON null, and the reader checks
   * turn that into an error.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java,
      emptySet(), "id")

  /**
   * 27 is the exact length of "GeneratedJsonAdapter(Genre)".
   */
  override fun toString(): String = buildString(27) {
      append("GeneratedJsonAdapter(").append("Genre").append(')') }

  override fun fromJson(reader: JsonReader): Genre {
    var id: String? = null
    var name: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // selectName returns the index in options: 0 for "id", 1 for "name", and -1 for any other
      // name.
      when (reader.selectName(options)) {
        0 -> id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
        1 -> name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name", "name",
            reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // An absent name keeps the constructor default.
    val result = Genre(
        id = id ?: throw Util.missingProperty("id", "id", reader)
    )
    return result.copy(
        name = name ?: result.name
    )
  }

  override fun toJson(writer: JsonWriter, value: Genre?) {
    if (value == null) {
      // A null Genre cannot be written; the message points to nullSafe() for nullable values.
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    stringAdapter.toJson(writer, value.id)
    writer.name("name")
    stringAdapter.toJson(writer, value.name)
    writer.endObject()
  }
}
