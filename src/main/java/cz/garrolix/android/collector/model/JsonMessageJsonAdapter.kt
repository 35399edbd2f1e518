/*
 * Converts JsonMessage to and from JSON objects with the keys data, index, source and type.
 * fromJson reads the keys in any order and records in a bit mask which defaultable parameters were
 * present. It then calls the Kotlin synthetic defaults constructor, found by reflection, so that
 * an absent data or source gets its declared default. index and type have no defaults and must be
 * present. toJson writes all four keys in a fixed order.
 */
package cz.garrolix.android.collector.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class JsonMessageJsonAdapter(moshi: Moshi) : JsonAdapter<JsonMessage>() {
  private val options: JsonReader.Options = JsonReader.Options.of("data", "index", "source",
      "type")

  private val mutableListOfFlowAdapter: JsonAdapter<MutableList<Flow>> =
      moshi.adapter(Types.newParameterizedType(MutableList::class.java, Flow::class.java),
      emptySet(), "data")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType, emptySet(),
      "index")

  /**
   * Typed as nullable, yet fromJson treats a JSON null for source as an error.
   */
  private val mutableMapOfStringNullableStringAdapter:
      JsonAdapter<MutableMap<String, String?>?> =
      moshi.adapter(Types.newParameterizedType(MutableMap::class.java, String::class.java,
      String::class.java), emptySet(), "source")

  /**
   * Caches the reflected constructor after the first fromJson call. Volatile makes a reference
   * stored by one thread visible to others. Concurrent first calls may each do the lookup and
   * store an equivalent constructor.
   */
  @Volatile
  private var constructorRef: Constructor<JsonMessage>? = null

  override fun toString(): String = buildString(33) {
      append("GeneratedJsonAdapter(").append("JsonMessage").append(')') }

  override fun fromJson(reader: JsonReader): JsonMessage {
    var data: MutableList<Flow>? = null
    var index: Int? = null
    var source: MutableMap<String, String?>? = null
    var type: Int? = null
    // Bit mask for the defaulting constructor: a cleared bit means the parameter was read.
    var first = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          data = mutableListOfFlowAdapter.fromJson(reader) ?: throw Util.unexpectedNull("data",
              "data", reader)
          // Clears bit 0, the data parameter. With only data present the mask ends as -2, so the
          // constructor keeps data and builds the default HashMap for source.
          first = first and 0xfffffffe.toInt()
        }
        1 -> index = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("index", "index",
            reader)
        2 -> {
          source = mutableMapOfStringNullableStringAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("source", "source", reader)
          // Clears bit 2, the source parameter. With both data and source read the mask is
          // 0xfffffffa, which is -6.
          first = first and 0xfffffffb.toInt()
        }
        3 -> type = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("type", "type", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // The parameter types mirror the Kotlin defaults constructor: the four properties, an int mask
    // and a DefaultConstructorMarker.
    val localConstructor: Constructor<JsonMessage> = this.constructorRef
        ?: JsonMessage::class.java.getDeclaredConstructor(MutableList::class.java,
            Int::class.javaPrimitiveType, MutableMap::class.java, Int::class.javaPrimitiveType,
            Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
          this.constructorRef = it }
    // data and source may be null here, and their set mask bits make the constructor use the
    // defaults. A missing index or type throws before the call, and the trailing null fills the
    // marker slot.
    return localConstructor.newInstance(
        data,
        index ?: throw Util.missingProperty("index", "index", reader),
        source,
        type ?: throw Util.missingProperty("type", "type", reader),
        first,
        null
    )
  }

  override fun toJson(writer: JsonWriter, value: JsonMessage?) {
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("data")
    mutableListOfFlowAdapter.toJson(writer, value.data)
    writer.name("index")
    intAdapter.toJson(writer, value.index)
    writer.name("source")
    mutableMapOfStringNullableStringAdapter.toJson(writer, value.source)
    writer.name("type")
    intAdapter.toJson(writer, value.type)
    writer.endObject()
  }
}
