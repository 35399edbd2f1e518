/*
 * Counts down from initialCount and calls onComplete once, when the count first reaches zero or
 * below. reset restores the count and re-arms it.
 */
package cz.garrolix.android.mobile.core.util

data class CountDown(private var initialCount: Int, private val onComplete: () -> Unit) {

    fun reset() {
        currentCount = initialCount
        hasCompleted = false
    }

    @JvmOverloads
    fun countDown(by: Int = 1) {
        currentCount -= by
        check()
    }

    val count: Int
        get() = currentCount

    fun hasCompleted(): Boolean {
        return hasCompleted
    }

    private fun check() {
        // From 3, countDown(2) twice leaves -1 and fires only once.
        if (!hasCompleted() && currentCount <= 0) {
            hasCompleted = true
            onComplete()
        }
    }

    // Held per instance
    private var currentCount: Int = initialCount
    private var hasCompleted: Boolean = false
}
