/*
 * Response body carrying a rule's records, with an empty list by default.
 */
package cz.garrolix.androidapi.model.response

import com.squareup.moshi.JsonClass
import cz.garrolix.androidapi.model.Record

@JsonClass(generateAdapter = true)
class CreateRuleWithRecordsResponse(
  val ruleRecords: MutableList<Record> = mutableListOf(),
)
