/*
 * Converts between JSON objects and Rule by mapping seven keys onto Rule's properties, with one
 * delegate adapter per type; the DateTime adapter is shared by created and beginning. The disabled
 * key is read and written through a Boolean adapter that carries the AsBoolean qualifier, so its
 * JSON form is whatever the qualified adapter registered with Moshi accepts and produces. fromJson
 * records present keys in a bit mask and builds Rule through its reflected default-argument
 * constructor, which is cached after the first call. toJson writes all seven keys in a fixed
 * order.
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
import org.joda.time.DateTime

class RuleJsonAdapter(
  moshi: Moshi
) : JsonAdapter<Rule>() {
  private val options: JsonReader.Options = JsonReader.Options.of("id", "name", "created", "type",
      "mdbTitle", "beginning", "disabled")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "id")

  private val nullableDateTimeAdapter: JsonAdapter<DateTime?> = moshi.adapter(DateTime::class.java,
      emptySet(), "created")

  private val nullableTypeAdapter: JsonAdapter<Rule.Type?> = moshi.adapter(Rule.Type::class.java,
      emptySet(), "type")

  /**
   * javaObjectType asks for the boxed Long, so the adapter can return a JSON null, which matches
   * the Long? property.
   */
  private val nullableLongAdapter: JsonAdapter<Long?> = moshi.adapter(Long::class.javaObjectType,
      emptySet(), "mdbTitle")

  // The qualifier is read back from this field by name.
  @field:AsBoolean
  private val booleanAtAsBooleanAdapter: JsonAdapter<Boolean> =
      moshi.adapter(Boolean::class.java, Types.getFieldJsonQualifierAnnotations(
          javaClass, "booleanAtAsBooleanAdapter"), "isDisabled")

  @Volatile
  private var constructorRef: Constructor<Rule>? = null

  /**
   * The capacity of 26 is 21 characters for the prefix, 4 for the name and 1 for the parenthesis.
   */
  override fun toString(): String = buildString(26) { append("GeneratedJsonAdapter(").
      append("Rule").append(')') }

  override fun fromJson(reader: JsonReader): Rule {
    var id: String? = null
    var name: String? = null
    var created: DateTime? = null
    var type: Rule.Type? = null
    var mdbTitle: Long? = null
    var beginning: DateTime? = null
    // This is a placeholder only; if "disabled" is absent, bit 6 stays set and Rule's own default
    // is used.
    var disabled = false
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          id = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          name = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        2 -> {
          created = nullableDateTimeAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffb.toInt()
        }
        3 -> {
          type = nullableTypeAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffff7.toInt()
        }
        4 -> {
          mdbTitle = nullableLongAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffffef.toInt()
        }
        5 -> {
          beginning = nullableDateTimeAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffffdf.toInt()
        }
        6 -> {
          // The property is isDisabled but the JSON key is disabled; an explicit null here throws,
          // and the error names both.
          disabled = booleanAtAsBooleanAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("isDisabled", "disabled", reader)
          // Index 6 clears bit 6, value 64; with every key present mask0 ends as 0xffffff80, which
          // tells the constructor that none of the seven parameters needs a default.
          mask0 = mask0 and 0xffffffbf.toInt()
        }
      }
    }
    reader.endObject()
    @Suppress("UNCHECKED_CAST")
    val localConstructor = this.constructorRef ?: Rule::class.java.getDeclaredConstructor(
        String::class.java, String::class.java, DateTime::class.java, Rule.Type::class.java,
        Long::class.javaObjectType, DateTime::class.java, Boolean::class.javaPrimitiveType,
        Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
        this.constructorRef = it }
    return localConstructor.newInstance(
        id,
        name,
        created,
        type,
        mdbTitle,
        beginning,
        disabled,
        mask0,
        null
    )
  }

  override fun toJson(writer: JsonWriter, value: Rule?) {
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    nullableStringAdapter.toJson(writer, value.id)
    writer.name("name")
    nullableStringAdapter.toJson(writer, value.name)
    writer.name("created")
    nullableDateTimeAdapter.toJson(writer, value.created)
    writer.name("type")
    nullableTypeAdapter.toJson(writer, value.type)
    writer.name("mdbTitle")
    nullableLongAdapter.toJson(writer, value.mdbTitle)
    writer.name("beginning")
    nullableDateTimeAdapter.toJson(writer, value.beginning)
    writer.name("disabled")
    // This is written under the key "disabled" through the qualified adapter, so reading this
    // output back takes the same path as fromJson.
    booleanAtAsBooleanAdapter.toJson(writer, value.isDisabled)
    writer.endObject()
  }
}
