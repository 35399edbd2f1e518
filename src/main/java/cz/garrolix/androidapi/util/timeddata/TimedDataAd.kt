package cz.garrolix.androidapi.util.timeddata

/**
 * end is outside the constructor, so equals, hashCode and copy ignore it.
 */
data class TimedDataAd(override var start: Double, override var type: Type): TimedDataEntry() {
    override var end: Double? = null
}
