package cz.garrolix.android.mobile.core.util

data class CountDown(private var initialCount: Int, private val onComplete: () -> Unit) {

    fun reset() {
        // Restores the count to this instance's initialCount.
        currentCount = initialCount
    }

    @JvmOverloads
    fun countDown(by: Int = 1) {
        // The count can fall below zero; check() runs once it is zero or less.
        currentCount -= by
        check()
    }

    val count: Int
        get() = currentCount

    fun hasCompleted(): Boolean {
        return hasCompleted
    }

    private fun check() {
        if (!hasCompleted() && currentCount <= 0) {
            onComplete()
        }
    }

    companion object {
        // Shared by all instances
        private var currentCount: Int = 0
        private var hasCompleted: Boolean = false
    }
}
