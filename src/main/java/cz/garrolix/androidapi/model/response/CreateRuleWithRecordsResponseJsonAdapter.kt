/*
 * Reads and writes CreateRuleWithRecordsResponse as a JSON object with one "ruleRecords" array.
 * Element conversion is delegated to whatever adapter the Moshi instance provides for Record.
 * Unlike the single-value responses, a missing field is tolerated, while an explicit null still
 * throws.
 */
package cz.garrolix.androidapi.model.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import cz.garrolix.androidapi.model.Record

class CreateRuleWithRecordsResponseJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<CreateRuleWithRecordsResponse>() {
  private val options: JsonReader.Options = JsonReader.Options.of("ruleRecords")

  /**
   * The adapter is requested for the parameterized type MutableList<Record>, so list elements go
   * through Moshi's Record adapter.
   */
  private val mutableListOfRecordAdapter: JsonAdapter<MutableList<Record>> =
      moshi.adapter(Types.newParameterizedType(MutableList::class.java, Record::class.java),
      emptySet(), "ruleRecords")

  override fun toString(): String = "GeneratedJsonAdapter(${"CreateRuleWithRecordsResponse"})"

  override fun fromJson(reader: JsonReader): CreateRuleWithRecordsResponse {
    var ruleRecords: MutableList<Record>? = null

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> ruleRecords = mutableListOfRecordAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("ruleRecords", "ruleRecords", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // An absent field yields a new empty list, so {} parses to no records, whereas
    // {"ruleRecords":null} already threw above.
    return CreateRuleWithRecordsResponse(
        ruleRecords = ruleRecords ?: mutableListOf()
    )
  }

  override fun toJson(writer: JsonWriter, value: CreateRuleWithRecordsResponse?) {
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("ruleRecords")
    mutableListOfRecordAdapter.toJson(writer, value.ruleRecords)
    writer.endObject()
  }
}
