/*
 * A concrete timed entry whose end time defaults to null.
 */
package cz.garrolix.androidapi.util.timeddata

data class TimedDataAd(override var start: Double, override var type: Type, override var end: Double? = null): TimedDataEntry()
