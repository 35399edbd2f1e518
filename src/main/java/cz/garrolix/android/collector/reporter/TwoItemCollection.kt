package cz.garrolix.android.collector.reporter

/**
 * Keeps the last item added and the one before it.
 */
internal class TwoItemCollection<T> {

    var lastItem: T? = null
        private set
    var previousItem: T? = null
        private set

    fun add(item: T) {
        previousItem = lastItem
        lastItem = item
    }

    fun clear() {
        lastItem = null
        previousItem = null
    }

    fun isEmpty(): Boolean = lastItem == null
}
