/*
 * Converts Flow to and from JSON objects with the keys flow, data and time, passing each value to
 * an adapter taken from the supplied Moshi instance. fromJson reads the keys in any order into
 * nullable locals. It then builds Flow from flow and data and sets time afterwards, because time
 * is not a constructor parameter. toJson writes all three keys in a fixed order.
 */
package cz.garrolix.android.collector.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class FlowJsonAdapter(moshi: Moshi) : JsonAdapter<Flow>() {
  /**
   * selectName returns a position in this list, and the when branches in fromJson match on that
   * position, so reordering the names changes which branch handles a key.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("flow", "data", "time")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "flow")

  private val anyAdapter: JsonAdapter<Any> = moshi.adapter(Any::class.java, emptySet(), "data")

  private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.javaPrimitiveType,
      emptySet(), "time")

  override fun toString(): String = buildString(26) {
      append("GeneratedJsonAdapter(").append("Flow").append(')') }

  override fun fromJson(reader: JsonReader): Flow {
    var flow: String? = null
    var data: Any? = null
    var time: Long? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // An explicit JSON null for any known key throws rather than being stored.
      when (reader.selectName(options)) {
        0 -> flow = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("flow", "flow",
            reader)
        1 -> data = anyAdapter.fromJson(reader) ?: throw Util.unexpectedNull("data", "data",
            reader)
        2 -> time = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("time", "time",
            reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // A missing flow or data key throws; a missing time key leaves time at its default 0.
    return Flow(
        flow ?: throw Util.missingProperty("flow", "flow", reader),
        data ?: throw Util.missingProperty("data", "data", reader)
    ).apply {
        time?.let { this.time = it }
    }
  }

  override fun toJson(writer: JsonWriter, value: Flow?) {
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("flow")
    stringAdapter.toJson(writer, value.flow)
    writer.name("data")
    anyAdapter.toJson(writer, value.data)
    writer.name("time")
    // time is written even when it is still 0, so the output always contains the key.
    longAdapter.toJson(writer, value.time)
    writer.endObject()
  }
}
