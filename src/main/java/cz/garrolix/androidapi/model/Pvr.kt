/*
 * Holds recording data: duration totals from a Summary, plus lists of records and rules. When
 * constructed, it marks each record's program as PVR-available, then indexes records by program
 * and rules by id. Lookups by program or rule id use those maps, while record-id and channel
 * queries scan the lists.
 */
package cz.garrolix.androidapi.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Pvr(
  val summary: Summary,
  val records: List<Record> = emptyList(),
  val rules: List<Rule> = emptyList(),
) {
  val availableDuration: Int
    get() = summary.availableDuration

  val recordedDuration: Int
    get() = summary.recordedDuration

  val freeDuration: Int
    get() = summary.freeDuration

  val programToRecord: Map<Program, Record>
  val ruleIdToRule: Map<String, Rule>

  init {
    records.forEach {
      // This changes the Program objects held by the records, and it runs before those objects
      // become keys in programToRecord.
      it.eventProgram?.availability = Program.Availability.PVR
    }

    // Records without a program are left out. If two records share a program, toMap keeps the
    // later record.
    programToRecord = records.mapNotNull {
      it.eventProgram?.to(it)
    }.toMap()

    // Rules with a null id are dropped, and a repeated id keeps the last rule.
    ruleIdToRule = rules.mapNotNull {
      it.id?.to(it)
    }.toMap()
  }

  fun isRecorded(program: Program): Boolean {
    return programToRecord.containsKey(program)
  }

  fun getRecordId(program: Program): String? {
    return programToRecord[program]?.recordId
  }

  fun isRuleEnabled(program: Program): Boolean {
    programToRecord[program]
      ?.let {
        // Compare against a rule that only carries the record's rule id
        val rule = Rule()
        rule.id = it.ruleId
        rules.find { rule == it }
          ?.let { return !it.isDisabled }
      }
    return false
  }

  fun getRuleId(program: Program): String? {
    return programToRecord[program]?.ruleId
  }

  fun getRuleById(ruleId: String): Rule? {
    return ruleIdToRule[ruleId]
  }

  fun getRecordById(recordId: String): Record? {
    return records.find { recordId == it.recordId }
  }

  fun getChannelTitle(rule: Rule): String? {
    records.forEach {
      if (rule.id == it.ruleId) {
        return it.channelName
      }
    }
    // When no record matches, the result is an empty string. Null comes back only when a matching
    // record has a null channelName.
    return ""
  }

  override fun toString(): String {
    return "Pvr(availableDuration=$availableDuration, recordedDuration=$recordedDuration" +
        ", freeDuration=$freeDuration, records=$records, rules=$rules" +
        ", programToRecord=$programToRecord, ruleIdToRule=$ruleIdToRule)"
  }

  @JsonClass(generateAdapter = true)
  data class Summary(
    val availableDuration: Int,
    val recordedDuration: Int,
    val freeDuration: Int
  )
}
