package cz.garrolix.android.util

import cz.garrolix.android.mobile.core.util.Util
import io.reactivex.Observable
import java.util.concurrent.CountDownLatch

class UIThreadLatch {

    private var mLatch: CountDownLatch? = null

    /**
     * Stops execution of android main thread until unlock method is called
     *
     * @param onUnlock callback will be called when unlock method is called
     */
    fun lock(onUnlock: ()->Unit) {
        lock({}, onUnlock)
    }

    /**
     * Stops execution of android main thread until unlock method is called
     *
     * @param onLock callback will be called before lock starts
     * @param onUnlock callback will be called when unlock method is called
     */
    fun lock(onLock: ()->Unit, onUnlock: ()->Unit) {
        // An existing latch is reused, so a second lock before unlock waits on the same latch and
        // one unlock releases both.
        if (mLatch == null) {
            mLatch = CountDownLatch(1)
        }
        val latch = mLatch!!
        Observable.fromCallable {
            onLock()
            // execution will be stopped here
            latch.await()
            // fromCallable in RxJava 2 rejects a null result, so Unit is returned to give the
            // subscriber a value that triggers onUnlock.
            Unit
        }
                .compose(Util.applySchedulers())
                .subscribe { onUnlock() } // onUnlock called on android main thread
    }

    fun unlock() {
        // unlock without a prior lock does nothing. Clearing the latch makes isLocked false at
        // once, even before onUnlock runs, and makes the next lock create a fresh latch.
        if (mLatch != null) {
            mLatch!!.countDown()
            mLatch = null
        }
    }

    fun isLocked(): Boolean = mLatch != null
}
