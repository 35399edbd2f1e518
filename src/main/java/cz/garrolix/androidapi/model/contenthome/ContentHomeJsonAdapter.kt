/*
 * Reads and writes ContentHome as a JSON object whose only key is channels, an optional array. The
 * list adapter obtained from Moshi handles each ContentHomeChannel element. Any other key is
 * skipped when reading.
 */
package cz.garrolix.androidapi.model.contenthome

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

public class ContentHomeJsonAdapter(moshi: Moshi) : JsonAdapter<ContentHome>() {
  private val options: JsonReader.Options = JsonReader.Options.of("channels")

  /**
   * Built for List<ContentHomeChannel>; a missing key or a JSON null leaves channels null, and
   * that null is passed on to ContentHome.
   */
  private val nullableMutableListOfContentHomeChannelAdapter:
      JsonAdapter<MutableList<ContentHomeChannel>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, ContentHomeChannel::class.java),
      emptySet(), "channels")

  public override fun toString(): String = buildString(33) {
      append("GeneratedJsonAdapter(").append("ContentHome").append(')') }

  public override fun fromJson(reader: JsonReader): ContentHome {
    var channels: MutableList<ContentHomeChannel>? = null

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // unknown property
        -1 -> reader.apply {
          skipName()
          skipValue()
        }
        // property 'channels'
        0 -> channels = nullableMutableListOfContentHomeChannelAdapter.fromJson(reader)
        else -> { }
      }
    }
    reader.endObject()
    return ContentHome(
        channels = channels
    )
  }

  public override fun toJson(writer: JsonWriter, value: ContentHome?) {
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("channels")
    // Casts the value to the nullable mutable list type this adapter was declared with.
    nullableMutableListOfContentHomeChannelAdapter.toJson(writer, value.channels as MutableList<ContentHomeChannel>?)
    writer.endObject()
  }
}
