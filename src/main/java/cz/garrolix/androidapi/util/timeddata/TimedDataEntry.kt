/*
 * Base for timed entries, which TimedData compares by equals when merging.
 */
package cz.garrolix.androidapi.util.timeddata

abstract class TimedDataEntry {
    enum class Type {
        THUMBNAIL,
        AD
    }

    abstract var start: Double
    abstract var type: Type
    abstract var end: Double?
}
