/*
 * Converts SupportedPlatform to and from JSON. fromJson matches the "id" and "name" keys against a
 * prebuilt options table and records which keys were present in a bit mask. It then builds the
 * object through the Kotlin defaults constructor, so absent keys keep their declared defaults.
 * toJson always writes both keys, including null values.
 */
package cz.garrolix.androidapi.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class SupportedPlatformJsonAdapter(
  moshi: Moshi
) : JsonAdapter<SupportedPlatform>() {
  private val options: JsonReader.Options = JsonReader.Options.of(
      "id",
      "name")

  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "id")

  /**
   * Set on the first fromJson call, so the reflective constructor lookup runs only once; volatile
   * makes the stored reference visible to other threads.
   */
  @Volatile
  private var constructorRef: Constructor<SupportedPlatform>? = null

  /**
   * Capacity 39 is the exact length of "GeneratedJsonAdapter(SupportedPlatform)": 21 + 17 + 1.
   */
  override fun toString(): String = buildString(39) {
      append("GeneratedJsonAdapter(").append("SupportedPlatform").append(')')
  }

  override fun fromJson(reader: JsonReader): SupportedPlatform {
      reader.beginObject()
      var oid: String? = null
      var oname: String? = null
      // Each set bit tells the defaults constructor to use the default for one parameter, and
      // clearing bit 0 or bit 1 marks id or name as supplied. For example, if only "name" is
      // present, the mask ends as -1 and 0xfffffffd, so bit 0 stays set and id falls back to null.
      var mask0 = -1
      while (reader.hasNext()) {
          when (reader.selectName(options)) {
              0 -> {
                  oid = nullableStringAdapter.fromJson(reader)
                  mask0 = mask0 and 0xfffffffe.toInt()
              }
              1 -> {
                  oname = nullableStringAdapter.fromJson(reader)
                  mask0 = mask0 and 0xfffffffd.toInt()
              }
              -1 -> {
                  // Unknown name, skip it.
                  reader.skipName()
                  reader.skipValue()
              }
          }
      }
      reader.endObject()
      val localConstructor: Constructor<SupportedPlatform> = constructorRef ?: SupportedPlatform::class.java.getDeclaredConstructor(
          String::class.java,
          String::class.java,
          Int::class.javaPrimitiveType,
          Util.DEFAULT_CONSTRUCTOR_MARKER
        ).also { constructorRef = it }
      return localConstructor.newInstance(
          oid,
          oname,
          mask0,
          /* DefaultConstructorMarker */ null
        )
  }

  override fun toJson(writer: JsonWriter, value: SupportedPlatform?) {
      if (value == null) {
          throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
      }
      writer.beginObject()
      writer.name("id")
      nullableStringAdapter.toJson(writer, value.id)
      writer.name("name")
      nullableStringAdapter.toJson(writer, value.name)
      writer.endObject()
  }
}
