package cz.garrolix.android.common.rx

import io.reactivex.CompletableTransformer
import io.reactivex.Maybe
import io.reactivex.MaybeTransformer
import io.reactivex.ObservableTransformer
import io.reactivex.SingleTransformer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Function4
import io.reactivex.functions.Function5
import io.reactivex.schedulers.Schedulers

class RxUtil {

    companion object {

        /**
         * Observable Transformer that enables applying of Schedulers on Observable
         *
         * Example:
         * <code>
         * observable
         *      .compose(RxUtil.applyObservableSchedulers())
         * </code>
         */
        @JvmStatic
        fun <T> applyObservableSchedulers(): ObservableTransformer<T, T> = ObservableTransformer {
            // subscribeOn runs the upstream work on the IO pool; observeOn delivers results
            // downstream on the Android main thread. Because observeOn affects only operators
            // after it, it must stay last.
            it.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
        }

        /**
         * Single Transformer that enables applying of Schedulers on Single
         *
         * Example:
         * <code>
         * single
         *      .compose(RxUtil.applySingleSchedulers())
         * </code>
         */
        @JvmStatic
        fun <T> applySingleSchedulers() = SingleTransformer<T, T> {
            // Same threading as applyObservableSchedulers.
            it.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
        }

        /**
         * Maybe Transformer that enables applying of Schedulers on Maybe
         *
         * Example:
         * <code>
         * Maybe.map{ it }
         *      .compose(RxUtil.applyMaybeSchedulers())
         * </code>
         */
        @JvmStatic
        fun <T> applyMaybeSchedulers() = MaybeTransformer<T, T> {
            // Same threading as applyObservableSchedulers.
            it.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
        }

        /**
         * Completable Transformer that enables applying of Schedulers on Completable
         *
         * Example:
         * <code>
         * completable
         *      .compose(RxUtil.applyCompletableSchedulers())
         * </code>
         */
        @JvmStatic
        fun applyCompletableSchedulers() = CompletableTransformer {
            // Same threading as applyObservableSchedulers; the completion signal arrives on the
            // main thread.
            it.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
        }

        /**
         * Succeeds only when all four Maybes emit; if any completes empty, the result completes
         * empty without calling r. The Function4 wrapper lets a Kotlin lambda be passed.
         */
        fun <A, B, C, D, R> zip4maybes(
            a: Maybe<A>,
            b: Maybe<B>,
            c: Maybe<C>,
            d: Maybe<D>,
            r: (A, B, C, D) -> R
        ): Maybe<R> =
            Maybe.zip(a, b, c, d, Function4<A, B, C, D, R> { aa, bb, cc, dd -> r.invoke(aa, bb, cc, dd) })

        /**
         * Same as zip4maybes with five sources.
         */
        fun <A, B, C, D, E, R> zip5maybes(
            a: Maybe<A>,
            b: Maybe<B>,
            c: Maybe<C>,
            d: Maybe<D>,
            e: Maybe<E>,
            r: (A, B, C, D, E) -> R
        ): Maybe<R> =
            Maybe.zip(a, b, c, d, e, Function5<A, B, C, D, E, R> { aa, bb, cc, dd, ee -> r.invoke(aa, bb, cc, dd, ee) })
    }

}
