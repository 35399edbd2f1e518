package cz.garrolix.androidapi.util.timeddata

data class TimedDataKey(val start: Double, val type: TimedDataEntry.Type): Comparable<TimedDataKey> {
    /**
     * Ordering uses start first and type second, so keys with equal start but different type
     * stay distinct in a TreeMap.
     */
    override fun compareTo(other: TimedDataKey): Int {
        val byStart = start.compareTo(other.start)
        return if (byStart != 0) byStart else type.toString().compareTo(other.type.toString())
    }
}
