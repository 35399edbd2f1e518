/*
 * Process-wide holder for the program guide, time info and PVR data. Setting pvr counts down
 * pvrLatch, which releases threads blocked in waitForPvr or its Completable. clear() resets all
 * three, so later waits block until pvr is assigned again.
 */
package cz.garrolix.android.mobile.core.containers

import cz.garrolix.android.common.time.TimeInfo
import cz.garrolix.android.mobile.core.entity.ProgramGuide
import cz.garrolix.androidapi.model.Pvr

import io.reactivex.Completable

import java.util.concurrent.CountDownLatch

import timber.log.Timber

object ServerDataContainer {
    var programGuide = ProgramGuide()
    lateinit var timeInfo: TimeInfo
    var pvr: Pvr? = null
        set(value) {
            field = value
            // Any assignment counts down, null included, so clear() releases current waiters
            // before it replaces the latch.
            pvrLatch.countDown()
        }

    var pvrLatch = CountDownLatch(1)

    /**
     * Blocks the caller until [pvr] value is set.
     */
    fun waitForPvr() {
        try {
            pvrLatch.await()
        } catch (e: InterruptedException) {
            Timber.e(e, "InterruptedException")
            Thread.currentThread().interrupt()
        }
    }

    /**
     * Completes when [waitForPvr] completes i.e. when [pvr] value is set.
     */
    fun waitForPvrCompletable(): Completable {
        return Completable.create { emitter ->
            waitForPvr()
            // waitForPvr catches the interrupt, so the restored flag is the only sign that the
            // wait ended early.
            if (!Thread.currentThread().isInterrupted) {
                emitter.onComplete()
            } else if (!emitter.isDisposed) {
                emitter.onError(InterruptedException())
            }
        }
    }

    /**
     * Clears EPG records and PVR value.
     */
    fun clear() {
        programGuide = ProgramGuide()
        pvr = null
        pvrLatch = CountDownLatch(1)
    }
}
