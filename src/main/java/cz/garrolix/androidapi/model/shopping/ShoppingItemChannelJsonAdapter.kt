/*
 * Converts ShoppingItemChannel to and from a JSON object through Moshi. The constructor gets one
 * delegate adapter from the given Moshi for each field type. fromJson reads keys in any order into
 * nullable locals, matched by their index in options. It then builds the object and throws if a
 * required key is missing or holds null. toJson writes all ten keys in one fixed order.
 */
package cz.garrolix.androidapi.model.shopping

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class ShoppingItemChannelJsonAdapter(
  moshi: Moshi
) : JsonAdapter<ShoppingItemChannel>() {
  /**
   * The position of each name here is the index selectName returns, and the when branches in
   * fromJson depend on it. Reordering this list without renumbering those branches puts values
   * into the wrong fields.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("name", "type", "group",
      "description", "ott", "hd", "timeshift", "audio", "icon", "bigIcon")

  /**
   * Shared by name, description, icon and bigIcon, so a change here affects all four keys.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "name")

  private val channelTypeAdapter: JsonAdapter<ShoppingItemChannel.ChannelType> =
      moshi.adapter(ShoppingItemChannel.ChannelType::class.java, emptySet(), "type")

  /**
   * Uses the same String type as stringAdapter but is typed nullable, so a JSON null for group is
   * kept instead of rejected.
   */
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "group")

  /**
   * Shared by ott and hd.
   */
  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType,
      emptySet(), "ott")

  private val timeShiftAdapter: JsonAdapter<ShoppingItemChannel.TimeShift> =
      moshi.adapter(ShoppingItemChannel.TimeShift::class.java, emptySet(), "timeshift")

  /**
   * Types.newParameterizedType carries both the String key and the String value type to Moshi,
   * which Map::class.java alone would lose.
   */
  private val nullableMapOfStringStringAdapter: JsonAdapter<Map<String, String>?> =
      moshi.adapter(Types.newParameterizedType(Map::class.java, String::class.java,
      String::class.java), emptySet(), "audio")

  override fun toString(): String = buildString(41) {
      append("GeneratedJsonAdapter(").append("ShoppingItemChannel").append(')')
  }

  /**
   * If a key appears twice, the later value overwrites the earlier one. A key given as null fails
   * at once through unexpectedNull. A key left out stays null and fails only after the whole
   * object is read, through missingProperty.
   */
  override fun fromJson(reader: JsonReader): ShoppingItemChannel {
    var name: String? = null
    var type: ShoppingItemChannel.ChannelType? = null
    var group: String? = null
    var description: String? = null
    var ott: Boolean? = null
    var hd: Boolean? = null
    var timeshift: ShoppingItemChannel.TimeShift? = null
    var audio: Map<String, String>? = null
    var icon: String? = null
    var bigIcon: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name", "name",
            reader)
        1 -> type = channelTypeAdapter.fromJson(reader) ?: throw Util.unexpectedNull("type", "type",
            reader)
        // group and audio are the only optional keys; null or absent simply leaves them null.
        2 -> group = nullableStringAdapter.fromJson(reader)
        3 -> description = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("description",
            "description", reader)
        4 -> ott = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("ott", "ott",
            reader)
        5 -> hd = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("hd", "hd", reader)
        6 -> timeshift = timeShiftAdapter.fromJson(reader) ?: throw Util.unexpectedNull("timeshift",
            "timeshift", reader)
        7 -> audio = nullableMapOfStringStringAdapter.fromJson(reader)
        8 -> icon = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("icon", "icon",
            reader)
        9 -> bigIcon = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("bigIcon",
            "bigIcon", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // skipValue consumes a nested object or array whole, so the loop resumes at the next
          // key.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Missing keys are checked in argument order, so when several are absent the first in this
    // list (for example name before icon) is the one reported.
    return ShoppingItemChannel(
        name = name ?: throw Util.missingProperty("name", "name", reader),
        type = type ?: throw Util.missingProperty("type", "type", reader),
        group = group,
        description = description ?: throw Util.missingProperty("description", "description",
            reader),
        ott = ott ?: throw Util.missingProperty("ott", "ott", reader),
        hd = hd ?: throw Util.missingProperty("hd", "hd", reader),
        timeshift = timeshift ?: throw Util.missingProperty("timeshift", "timeshift", reader),
        audio = audio,
        icon = icon ?: throw Util.missingProperty("icon", "icon", reader),
        bigIcon = bigIcon ?: throw Util.missingProperty("bigIcon", "bigIcon", reader)
    )
  }

  /**
   * group and audio are passed even when null. Whether a null then appears in the output depends
   * on the writer's serializeNulls setting.
   */
  override fun toJson(writer: JsonWriter, value: ShoppingItemChannel?) {
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("name")
    stringAdapter.toJson(writer, value.name)
    writer.name("type")
    channelTypeAdapter.toJson(writer, value.type)
    writer.name("group")
    nullableStringAdapter.toJson(writer, value.group)
    writer.name("description")
    stringAdapter.toJson(writer, value.description)
    writer.name("ott")
    booleanAdapter.toJson(writer, value.ott)
    writer.name("hd")
    booleanAdapter.toJson(writer, value.hd)
    writer.name("timeshift")
    timeShiftAdapter.toJson(writer, value.timeshift)
    writer.name("audio")
    nullableMapOfStringStringAdapter.toJson(writer, value.audio)
    writer.name("icon")
    stringAdapter.toJson(writer, value.icon)
    writer.name("bigIcon")
    stringAdapter.toJson(writer, value.bigIcon)
    writer.endObject()
  }
}
