/*
 * Converts Services to and from a JSON object with up to eight keys. fromJson accepts the keys in
 * any order, hands each value to the adapter for its type and clears one mask bit per key it sees.
 * It then calls the Services constructor variant that takes that mask, so keys absent from the
 * JSON keep the constructor's default values. toJson always writes all eight keys in a fixed
 * order. The reflective constructor lookup is done once and cached in constructorRef.
 */
package cz.garrolix.androidapi.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

import java.lang.reflect.Constructor

import kotlin.collections.emptySet

public class ServicesJsonAdapter(moshi: Moshi) : JsonAdapter<Services>() {
  /**
   * The position of each name is the index that selectName returns, so the order here must match
   * the 0–7 branches in fromJson; unlisted names give -1.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("vod", "radio", "tv", "record",
      "webViewProvider", "vastProvider", "collector", "pushNotifications")

  /**
   * One adapter instance serves all four GenericService keys (vod, radio, tv, record), not just
   * vod.
   */
  private val nullableGenericServiceAdapter: JsonAdapter<GenericService?> =
      moshi.adapter(GenericService::class.java, emptySet(), "vod")

  private val nullableProviderServiceAdapter: JsonAdapter<ProviderService?> =
      moshi.adapter(ProviderService::class.java, emptySet(), "webViewProvider")

  private val nullableCollectorAdapter: JsonAdapter<Collector?> =
      moshi.adapter(Collector::class.java, emptySet(), "collector")

  private val nullablePushNotificationsAdapter: JsonAdapter<PushNotifications?> =
      moshi.adapter(PushNotifications::class.java, emptySet(), "pushNotifications")

  /**
   * Filled lazily on the first fromJson call. If two threads race, each just repeats the same
   * lookup and stores an equivalent constructor.
   */
  @Volatile
  private var constructorRef: Constructor<Services>? = null

  override fun toString(): String = buildString(30) {
      append("GeneratedJsonAdapter(").append("Services").append(')') }

  override fun fromJson(reader: JsonReader): Services {
    var vod: GenericService? = null
    var radio: GenericService? = null
    var tv: GenericService? = null
    var record: GenericService? = null
    var webViewProvider: ProviderService? = null
    var vastProvider: ProviderService? = null
    var collector: Collector? = null
    var pushNotifications: PushNotifications? = null
    // Starts with all bits set, and bit i is cleared when key i is read. For example, JSON with
    // only "tv" and "collector" ends with 0xffffffbb, and the still-set bits tell the constructor
    // to use defaults for the other six.
    var mask = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // An explicit JSON null still clears the bit, so the field takes the null from the JSON
          // rather than the constructor default.
          vod = nullableGenericServiceAdapter.fromJson(reader)
          mask = mask and 0xfffffffe.toInt()
        }
        1 -> {
          radio = nullableGenericServiceAdapter.fromJson(reader)
          mask = mask and 0xfffffffd.toInt()
        }
        2 -> {
          tv = nullableGenericServiceAdapter.fromJson(reader)
          mask = mask and 0xfffffffb.toInt()
        }
        3 -> {
          record = nullableGenericServiceAdapter.fromJson(reader)
          mask = mask and 0xfffffff7.toInt()
        }
        4 -> {
          webViewProvider = nullableProviderServiceAdapter.fromJson(reader)
          mask = mask and 0xffffffef.toInt()
        }
        5 -> {
          vastProvider = nullableProviderServiceAdapter.fromJson(reader)
          mask = mask and 0xffffffdf.toInt()
        }
        6 -> {
          collector = nullableCollectorAdapter.fromJson(reader)
          mask = mask and 0xffffffbf.toInt()
        }
        7 -> {
          pushNotifications = nullablePushNotificationsAdapter.fromJson(reader)
          mask = mask and 0xffffff7f.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // The value has to be consumed as well, otherwise the next selectName would land on the
          // unknown key's value instead of the following name.
          reader.skipValue()
        }
      }
    }
    // Must run before construction so that the reader is positioned after the closing brace for
    // whatever reads next.
    reader.endObject()
    // Reflectively invoke the synthetic defaults constructor, allocating only if we must.
    val localConstructor: Constructor<Services> = this.constructorRef ?:
        Services::class.java.getDeclaredConstructor(GenericService::class.java,
          GenericService::class.java, GenericService::class.java, GenericService::class.java,
          ProviderService::class.java, ProviderService::class.java, Collector::class.java,
          PushNotifications::class.java, Int::class.javaPrimitiveType,
          Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
    // Arguments are the eight values in declaration order, then the mask, then null for the marker
    // parameter that distinguishes this constructor from the public one.
    return localConstructor.newInstance(
      vod,
      radio,
      tv,
      record,
      webViewProvider,
      vastProvider,
      collector,
      pushNotifications,
      mask,
      null
    )
  }

  /**
   * Keys are written even when a value is null, and the null is passed on to the nested adapter.
   */
  override fun toJson(writer: JsonWriter, value: Services?) {
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("vod")
    nullableGenericServiceAdapter.toJson(writer, value.vod)
    writer.name("radio")
    nullableGenericServiceAdapter.toJson(writer, value.radio)
    writer.name("tv")
    nullableGenericServiceAdapter.toJson(writer, value.tv)
    writer.name("record")
    nullableGenericServiceAdapter.toJson(writer, value.record)
    writer.name("webViewProvider")
    nullableProviderServiceAdapter.toJson(writer, value.webViewProvider)
    writer.name("vastProvider")
    nullableProviderServiceAdapter.toJson(writer, value.vastProvider)
    writer.name("collector")
    nullableCollectorAdapter.toJson(writer, value.collector)
    writer.name("pushNotifications")
    nullablePushNotificationsAdapter.toJson(writer, value.pushNotifications)
    writer.endObject()
  }
}
