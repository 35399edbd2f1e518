/*
 * Converts ContentHomeChannel objects to and from JSON objects with Moshi. fromJson reads the
 * object's keys once, matching each against the options list, and stores each value in a local
 * variable. It then checks that id, name and type were present before building the channel. toJson
 * writes all five keys in a fixed order. Nested values go through adapters fetched from the Moshi
 * instance in the constructor.
 */
package cz.garrolix.androidapi.model.contenthome

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class ContentHomeChannelJsonAdapter(moshi: Moshi) : JsonAdapter<ContentHomeChannel>() {
  /**
   * selectName returns each name's index in this list, so the order here must match the numbered
   * branches in fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "name", "type", "logoUrl",
      "whiteLogoUrl")

  /**
   * Shared by id and name; fromJson turns a null result from it into an error instead of storing
   * it.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "id")

  private val contentHomeTypeAdapter: JsonAdapter<ContentHomeType> =
      moshi.adapter(ContentHomeType::class.java, emptySet(), "type")

  /**
   * Shared by both logo URLs, which may be null or absent in the JSON and then stay null.
   */
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "logoUrl")

  public override fun toString(): String = buildString(40) {
      append("GeneratedJsonAdapter(").append("ContentHomeChannel").append(')') }

  public override fun fromJson(reader: JsonReader): ContentHomeChannel {
    var id: String? = null
    var name: String? = null
    var type: ContentHomeType? = null
    var logoUrl: String? = null
    var whiteLogoUrl: String? = null

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // unknown property
        -1 -> reader.apply {
          skipName()
          skipValue()
        }
        // property 'id'
        0 -> id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
        // property 'name'
        1 -> name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name", "name",
            reader)
        // property 'type'
        2 -> type = contentHomeTypeAdapter.fromJson(reader) ?: throw Util.unexpectedNull("type",
            "type", reader)
        // Unlike the three required fields, an explicit null here is kept and raises no error.
        3 -> logoUrl = nullableStringAdapter.fromJson(reader)
        4 -> whiteLogoUrl = nullableStringAdapter.fromJson(reader)
        else -> { }
      }
    }
    reader.endObject()
    // A key that never appeared leaves its local null; for example {"id":"a","type":"channel"}
    // passes the id check and then fails at name.
    if (id == null) {
      throw Util.missingProperty("id", "id", reader)
    }
    if (name == null) {
      throw Util.missingProperty("name", "name", reader)
    }
    if (type == null) {
      throw Util.missingProperty("type", "type", reader)
    }
    return ContentHomeChannel(
        id = id,
        name = name,
        type = type,
        logoUrl = logoUrl,
        whiteLogoUrl = whiteLogoUrl
    )
  }

  public override fun toJson(writer: JsonWriter, value: ContentHomeChannel?) {
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    stringAdapter.toJson(writer, value.id)
    writer.name("name")
    stringAdapter.toJson(writer, value.name)
    writer.name("type")
    contentHomeTypeAdapter.toJson(writer, value.type)
    writer.name("logoUrl")
    nullableStringAdapter.toJson(writer, value.logoUrl)
    writer.name("whiteLogoUrl")
    nullableStringAdapter.toJson(writer, value.whiteLogoUrl)
    writer.endObject()
  }
}
