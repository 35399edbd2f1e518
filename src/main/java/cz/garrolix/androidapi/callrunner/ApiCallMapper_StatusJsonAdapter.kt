/*
 * Reads and writes ApiCallMapper.Status as a JSON object with the keys status, error and
 * errorDetail. Each value is delegated to an adapter obtained from the given Moshi instance.
 * fromJson matches keys by their position in options and skips unknown keys. It requires status to
 * be present and non-null, while error and errorDetail may be absent or null. toJson writes all
 * three keys every time.
 */
package cz.garrolix.androidapi.callrunner

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

import cz.garrolix.androidapi.callrunner.ApiCallMapper.Status
import cz.garrolix.androidapi.exception.ApiCallException

/**
 * ```
 * data class Status(
 *   val status: Int,
 * val error: ApiCallException.Type?,
 * val errorDetail: String?
 * )
 * ```
 */
@Suppress("UNCHECKED_CAST")
class ApiCallMapper_StatusJsonAdapter(moshi: Moshi) : JsonAdapter<Status>() {
  /**
   * The positions 0, 1 and 2 in this list are the values selectName returns in fromJson; a name
   * not in the list gives -1.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("status", "error", "errorDetail")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Integer.TYPE, emptySet(), "status")

  private val nullableTypeAdapter: JsonAdapter<ApiCallException.Type?> = moshi.adapter(ApiCallException.Type::class.java, emptySet(),
      "error")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "errorDetail")

  override fun toString(): String = buildString(42) {
      append("GeneratedJsonAdapter(").append("ApiCallMapper.Status").append(')')
    }

  override fun fromJson(reader: JsonReader): Status {
    var status: Int? = null
    var error: ApiCallException.Type? = null
    var errorDetail: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // An explicit JSON null for status fails here, while a missing status key fails only after
        // the loop.
        0 -> status = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("status", "status",
            reader)
        1 -> error = nullableTypeAdapter.fromJson(reader)
        2 -> errorDetail = nullableStringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // The value must be skipped as well as the name, or the reader would be left in the
          // middle of the unknown entry.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // For example, {"status":0,"error":null} yields Status(0, null, null), with errorDetail
    // defaulting to null because its key is absent.
    return Status(
        status = status ?: throw Util.missingProperty("status", "status", reader),
        error = error,
        errorDetail = errorDetail
    )
  }

  override fun toJson(writer: JsonWriter, value: Status?) {
    if (value == null) {
      // A null Status is rejected instead of being written as a JSON null.
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("status")
    intAdapter.toJson(writer, value.status)
    writer.name("error")
    nullableTypeAdapter.toJson(writer, value.error)
    writer.name("errorDetail")
    nullableStringAdapter.toJson(writer, value.errorDetail)
    writer.endObject()
  }
}
