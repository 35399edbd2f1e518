package cz.garrolix.androidapi.util.timeddata

data class TimedDataKey(val start: Double, val type: TimedDataEntry.Type): Comparable<TimedDataKey> {
    /**
     * Ordering uses start only, so a TreeMap treats keys with equal start but different type as
     * one key.
     */
    override fun compareTo(other: TimedDataKey) = start.compareTo(other.start)
}
