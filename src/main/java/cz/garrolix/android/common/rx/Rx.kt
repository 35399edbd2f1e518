/*
 * Wraps RxJava sources into subscriptions that report through optional callbacks and are tracked
 * in a caller-supplied CompositeDisposable. Each subscribe method optionally waits on a global
 * lock, then runs the source through a transformer and subscribes one observer. That observer
 * removes itself from the composite when the stream ends or is disposed. The schedule methods
 * build an interval stream, turn each tick into a task or an inner source, and pass it to
 * subscribeObservable. scheduleUI and delayUI instead subscribe directly and deliver ticks on the
 * Android main thread.
 */
package cz.garrolix.android.common.rx

import io.reactivex.Completable
import io.reactivex.CompletableTransformer
import io.reactivex.Maybe
import io.reactivex.MaybeTransformer
import io.reactivex.Observable
import io.reactivex.ObservableTransformer
import io.reactivex.Single
import io.reactivex.SingleTransformer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.observers.DisposableCompletableObserver
import io.reactivex.observers.DisposableMaybeObserver
import io.reactivex.observers.DisposableObserver
import io.reactivex.observers.DisposableSingleObserver
import java.util.concurrent.TimeUnit

class Rx {

    companion object {

        // Completes once the global lock is released, polling every 25 ms while it is held
        private fun applyGlobalLock(isApplied: Boolean): Completable {
            // The lock is read once, when the chain is built, not when it is subscribed; if it is
            // free at that moment, no waiting happens even if it is taken before subscription.
            if (isApplied && RxGlobalLock.isLocked()) {
                // Each round waits one interval before checking again, so a held lock always adds
                // at least one interval of delay.
                return Completable.complete()
                        .delay(RxGlobalLock.CHECK_INTERVAL_MS, TimeUnit.MILLISECONDS)
                        .repeatUntil { !RxGlobalLock.isLocked() }
            }
            return Completable.complete()
        }
        /**
         * Subscribing with the default arguments wraps the completable in the scheduler
         * transformer from RxUtil, without the lock gate. Disposing the composite cancels the
         * work, including any pending lock wait.
         */
        @JvmOverloads
        fun subscribeCompletable(
                completable: Completable,
                onComplete: (() -> Unit)? = null,
                onError: ((Throwable) -> Unit)? = null,
                transformer: CompletableTransformer = RxUtil.applyCompletableSchedulers(),
                applyGlobalLock: Boolean = false,
                disposables: CompositeDisposable
        ) {
            // Overriding onError means a failed stream never escalates to RxJava's missing-handler
            // error, even when no onError callback is given.
            val observer = object : DisposableCompletableObserver() {
                override fun onComplete() {
                    onComplete?.invoke()
                }

                override fun onError(e: Throwable) {
                    e.printStackTrace()
                    onError?.invoke(e)
                }
            }

            // subscribeWith returns the observer it was given, so the value added to the composite
            // is the same object that doFinally later removes.
            val subscription = applyGlobalLock(applyGlobalLock)
                    .andThen(completable)
                    .compose(transformer)
                    .doFinally { disposables.remove(observer) }
                    .subscribeWith(observer)

            disposables += subscription
        }

        @JvmOverloads
        fun <R> subscribeMaybe(
                maybe: Maybe<R>,
                onSuccess: ((R) -> Unit)? = null,
                onComplete: (() -> Unit)? = null,
                onError: ((Throwable) -> Unit)? = null,
                transformer: MaybeTransformer<R, R> = RxUtil.applyMaybeSchedulers(),
                applyGlobalLock: Boolean = false,
                disposables: CompositeDisposable
        ) {
            // A Maybe ends in exactly one of onSuccess, onComplete for an empty result, or
            // onError.
            val observer = object : DisposableMaybeObserver<R>() {
                override fun onSuccess(t: R) {
                    onSuccess?.invoke(t)
                }

                override fun onComplete() {
                    onComplete?.invoke()
                }

                override fun onError(e: Throwable) {
                    e.printStackTrace()
                    onError?.invoke(e)
                }
            }

            // Same pipeline as subscribeCompletable: wait for the lock gate, then run the source,
            // apply the transformer, remove on finish and track.
            val subscription = applyGlobalLock(applyGlobalLock)
                    .andThen(maybe)
                    .compose(transformer)
                    .doFinally { disposables.remove(observer) }
                    .subscribeWith(observer)

            disposables += subscription
        }

        @JvmOverloads
        fun <R> subscribeSingle(
                single: Single<R>,
                onSuccess: ((R) -> Unit)? = null,
                onError: ((Throwable) -> Unit)? = null,
                transformer: SingleTransformer<R, R> = RxUtil.applySingleSchedulers(),
                applyGlobalLock: Boolean = false,
                disposables: CompositeDisposable
        ) {
            val observer = object : DisposableSingleObserver<R>() {
                override fun onSuccess(t: R) {
                    onSuccess?.invoke(t)
                }

                override fun onError(e: Throwable) {
                    e.printStackTrace()
                    onError?.invoke(e)
                }
            }

            // The lock gate is a Completable, so andThen defers subscribing to the single until
            // the gate completes.
            val subscription = applyGlobalLock(applyGlobalLock)
                    .andThen(single)
                    .compose(transformer)
                    .doFinally { disposables.remove(observer) }
                    .subscribeWith(observer)

            disposables += subscription
        }

        @JvmOverloads
        fun <R> subscribeObservable(
                observable: Observable<R>,
                onNext: ((R) -> Unit)? = null,
                onComplete: (() -> Unit)? = null,
                onError: ((Throwable) -> Unit)? = null,
                transformer: ObservableTransformer<R, R> = RxUtil.applyObservableSchedulers(),
                applyGlobalLock: Boolean = false,
                disposables: CompositeDisposable
        ) {
            val observer = object : DisposableObserver<R>() {

                override fun onNext(t: R) {
                    onNext?.invoke(t)
                }

                override fun onComplete() {
                    onComplete?.invoke()
                }

                override fun onError(e: Throwable) {
                    e.printStackTrace()
                    onError?.invoke(e)
                }
            }

            // The observer stays in the composite for the whole life of the stream and is removed
            // when it completes, errors or is disposed.
            val subscription = applyGlobalLock(applyGlobalLock)
                    .andThen(observable)
                    .compose(transformer)
                    .doFinally { disposables.remove(observer) }
                    .subscribeWith(observer)

            disposables += subscription
        }


        private fun createScheduler(delayMs: Long?, periodMs: Long): Observable<Long> {
            // With a null delayMs the first tick waits a full period. For example, delayMs null
            // and periodMs 1000 gives ticks at 1000, 2000 and 3000 ms, while delayMs 0 gives 0,
            // 1000 and 2000 ms.
            return Observable.interval(delayMs ?: periodMs, periodMs, TimeUnit.MILLISECONDS)
        }

        @JvmOverloads
        fun schedule(task: () -> Unit, delayMs: Long? = null, periodMs: Long, onError: ((Throwable) -> Unit)? = null, disposables: CompositeDisposable) {
            val observable = createScheduler(delayMs, periodMs)
            // The interval never completes, so the task repeats until the composite is disposed or
            // an error ends the stream.
            subscribeObservable(observable, onNext = { task() }, onError = onError, disposables = disposables)
        }

        fun <R> scheduleMaybe(maybe: () -> Maybe<R>, delayMs: Long? = null, periodMs: Long, onSuccess: ((R) -> Unit)? = null, onError: ((Throwable) -> Unit)? = null, disposables: CompositeDisposable) {
            // flatMapMaybe does not wait for the previous Maybe, so slow runs can overlap. Empty
            // results emit nothing, and an error from any run ends the whole schedule.
            val observable = createScheduler(delayMs, periodMs).flatMapMaybe { maybe() }
            subscribeObservable(observable, onNext = onSuccess, onError = onError, disposables = disposables)
        }

        /**
         * The factory is called again on every tick, so each run gets a fresh Single rather than
         * repeating the same result.
         */
        fun <R> scheduleSingle(single: () -> Single<R>, delayMs: Long? = null, periodMs: Long, onSuccess: ((R) -> Unit)? = null, onError: ((Throwable) -> Unit)? = null, disposables: CompositeDisposable) {
            val observable = createScheduler(delayMs, periodMs).flatMapSingle { single() }
            subscribeObservable(observable, onNext = onSuccess, onError = onError, disposables = disposables)
        }

        fun scheduleCompletable(completable: () -> Completable, delayMs: Long? = null, periodMs: Long, onComplete: (() -> Unit)? = null, onError: ((Throwable) -> Unit)? = null, disposables: CompositeDisposable) {
            // Each finished Completable is turned into one Unit item, so onComplete fires once per
            // successful run, not when the schedule ends.
            val observable = createScheduler(delayMs, periodMs).flatMapSingle { completable().toSingleDefault(Unit) }
            subscribeObservable(observable, onNext = { onComplete?.invoke() }, onError = onError, disposables = disposables)
        }

        fun <R> scheduleObservable(observable: () -> Observable<R>, delayMs: Long? = null, periodMs: Long, onNext: ((R) -> Unit)? = null, onError: ((Throwable) -> Unit)? = null, disposables: CompositeDisposable) {
            // flatMap merges all inner observables, so items from several runs may interleave if a
            // run outlives the period.
            val obs = createScheduler(delayMs, periodMs).flatMap { observable() }
            subscribeObservable(obs, onNext = onNext, onError = onError, disposables = disposables)
        }

        /**
         * Unlike the other schedule methods, this bypasses the transformer and error printing, and
         * calls task on the Android main thread.
         */
        fun scheduleUI(task: () -> Unit, delayMs: Long? = null, periodMs: Long, onError: ((Throwable) -> Unit)? = null, disposables: CompositeDisposable) {
            val observable = createScheduler(delayMs, periodMs)
            val observer = object : DisposableObserver<Long>() {
                override fun onError(e: Throwable) {
                    onError?.invoke(e)
                }

                // The interval never completes, so there is nothing to handle here.
                override fun onComplete() {
                }

                override fun onNext(t: Long) {
                    task()
                }
            }

            // observeOn moves each tick to the main thread before task runs. The interval itself
            // still counts time on its own default scheduler.
            val subscription = observable
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeOn(AndroidSchedulers.mainThread())
                    .doFinally { disposables.remove(observer) }
                    .subscribeWith(observer)

            disposables += subscription
        }

        /**
         * Runs task once on the main thread after delayMs, cancelled if the composite is disposed
         * first.
         */
        fun delayUI(task: () -> Unit, delayMs: Long, disposables: CompositeDisposable) {
            // The timer emits a single 0 after the delay and then completes, which triggers
            // doFinally and removes the observer.
            val uiScheduledObservable: Observable<Long> = Observable.timer(delayMs, TimeUnit.MILLISECONDS)

            val tempDisposable = object : DisposableObserver<Long>() {
                override fun onNext(t: Long) {
                    task()
                }

                override fun onComplete() {

                }

                // Errors are dropped here with no callback or stack trace, as delayUI takes no
                // error handler.
                override fun onError(e: Throwable) {

                }
            }

            // The subscription is the observer itself, so the remove in doFinally matches the
            // object added to the composite below.
            val subscription = uiScheduledObservable
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeOn(AndroidSchedulers.mainThread())
                    .doFinally { disposables.remove(tempDisposable) }
                    .subscribeWith(tempDisposable)

            disposables += subscription
        }
    }
}
