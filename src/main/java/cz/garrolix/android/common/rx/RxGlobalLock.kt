package cz.garrolix.android.common.rx

import timber.log.Timber

object RxGlobalLock {

    /**
     * Should be used as periodic check in
     *
     * ```
     *  Maybe.interval(RxGlobalLock.CHECK_INTERVAL_MS, TimeUnit.MILLISECONDS)
     *      .filter { RxGlobalLock.isLocked().not() }
     * ```
     */
    const val CHECK_INTERVAL_MS = 25L

    private val conditions = mutableListOf<() -> Boolean>()

    @Synchronized
    fun lock() {
        Timber.d("#RXGC Lock")
        // insert always true condition
        conditions.add { true }
    }

    /**
     * Clears every lock at once, however many lock() calls came before.
     */
    @Synchronized
    fun unlock() {
        Timber.d("#RXGC Unlock")
        conditions.clear()
    }

    /**
     * Locked while the list holds any condition that returns true.
     */
    @Synchronized
    fun isLocked() = conditions.any { it.invoke() }

}
