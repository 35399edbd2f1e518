package cz.garrolix.androidapi.util.timeddata

import java.util.TreeMap

/**
 * Holds optional timed data entries and allows computing of "diffs" with newer data,
 * keeping the newest value for each entry.
 */
class TimedData {

    /**
     * Optional URL prefix, null if none is specified.
     */
    var prefixUrl: String? = null

    /**
     * Suggested refresh interval. If null, there's no suggestion for refresh interval.
     */
    var refreshInterval: Int? = null


    /**
     * Optional start time of the data.
     */
    var startTime: Double? = null

    val entries = TreeMap<TimedDataKey, TimedDataEntry>()

    fun updateWith(newTimedData: TimedData) {
        updateWith(newTimedData) {}
    }

    /**
     * Updates values in this [TimedData] instance with ones received in [newTimedData] and
     * supplies the computed difference (changed existing entries) through the [onUpdate] callback.
     */
    fun updateWith(newTimedData: TimedData, onUpdate: (TreeMap<TimedDataKey, TimedDataEntry>) -> Unit) {
        // While performing update, always use newer values.
        startTime = newTimedData.startTime
        // Both values are replaced even when the new one is null; prefixUrl is not touched here.
        refreshInterval = newTimedData.refreshInterval

        // Only existing entries whose value changed go into this diff; new keys are stored without
        // being reported.
        val updateDiff = TreeMap<TimedDataKey, TimedDataEntry>()
        newTimedData.entries.forEach { (entryKey, newValue) ->
            entries.containsKey(entryKey).let {
                if (it) {
                    this.entries[entryKey].let { oldValue ->
                        // We should report the difference only if values don't match
                        if (oldValue != newValue) {
                            entries[entryKey] = newValue
                            updateDiff[entryKey] = newValue
                        }
                    }
                }
                else {
                    this.entries[entryKey] = newValue
                }
            }
        }

        // Called on every update, with an empty map when no existing entry changed.
        onUpdate(updateDiff)
    }
}
