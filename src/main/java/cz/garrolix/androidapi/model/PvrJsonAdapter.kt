/*
 * Converts Pvr to and from a JSON object with summary, records and rules keys, handing each value
 * to an adapter taken from Moshi at construction. Reading tracks in a bit mask which lists were
 * absent and builds Pvr through a cached constructor that applies defaults for them. Writing emits
 * all three keys in a fixed order.
 */
package cz.garrolix.androidapi.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class PvrJsonAdapter(
  moshi: Moshi
) : JsonAdapter<Pvr>() {
  /**
   * Index order here must match the branch numbers in fromJson: 0 is summary, 1 is records and 2
   * is rules.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("summary", "records", "rules")

  private val summaryAdapter: JsonAdapter<Pvr.Summary> =
      moshi.adapter<Pvr.Summary>(Pvr.Summary::class.java, emptySet(), "summary")

  private val listOfRecordAdapter: JsonAdapter<List<Record>> =
      moshi.adapter<List<Record>>(Types.newParameterizedType(List::class.java,
      Record::class.java), emptySet(), "records")

  private val listOfRuleAdapter: JsonAdapter<List<Rule>> =
      moshi.adapter<List<Rule>>(Types.newParameterizedType(List::class.java, Rule::class.java),
      emptySet(), "rules")

  /**
   * Caches the defaults-aware constructor after the first read so reflection runs once; volatile
   * makes the stored value visible to other threads.
   */
  @Volatile
  private var constructorRef: Constructor<Pvr>? = null

  override fun toString(): String = buildString(25) {
      append("GeneratedJsonAdapter(").append("Pvr").append(')') }

  override fun fromJson(reader: JsonReader): Pvr {
    var summary: Pvr.Summary? = null
    var records: List<Record>? = null
    var rules: List<Rule>? = null
    // Bit mask of parameters that still use their default value.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // An explicit JSON null throws, while a repeated key simply overwrites the earlier value.
        0 -> summary = summaryAdapter.fromJson(reader) ?: throw Util.unexpectedNull("summary",
            "summary", reader)
        1 -> {
          records = listOfRecordAdapter.fromJson(reader) ?: throw Util.unexpectedNull("records",
              "records", reader)
          // Clears bit 1 (value 2) to mark records as supplied; with only summary and records
          // present, mask0 ends as -3, so only rules keeps its default.
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        2 -> {
          rules = listOfRuleAdapter.fromJson(reader) ?: throw Util.unexpectedNull("rules",
              "rules", reader)
          // Clears bit 2 (value 4) for rules; with both lists present, mask0 is -7.
          mask0 = mask0 and 0xfffffffb.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    val localConstructor: Constructor<Pvr> = this.constructorRef
        ?: Pvr::class.java.getDeclaredConstructor(Pvr.Summary::class.java, List::class.java,
        List::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
        this.constructorRef = it }
    // Summary has no default, so its absence throws here; records and rules may still be null and
    // then take defaults according to mask0.
    return localConstructor.newInstance(
        summary ?: throw Util.missingProperty("summary", "summary", reader),
        records,
        rules,
        mask0,
        null
    )
  }

  override fun toJson(writer: JsonWriter, value: Pvr?) {
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("summary")
    summaryAdapter.toJson(writer, value.summary)
    writer.name("records")
    listOfRecordAdapter.toJson(writer, value.records)
    writer.name("rules")
    listOfRuleAdapter.toJson(writer, value.rules)
    writer.endObject()
  }
}
