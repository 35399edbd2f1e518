/*
 * Wraps a possibly null value as an object, so absence can travel through RxJava Singles, which
 * cannot emit null. The transform and transformToSingle methods skip the mapper when the value is
 * empty and pass the empty state on. The flatten method unwraps nested Optionals.
 */
package cz.garrolix.android.common.model.optional

import io.reactivex.Single

class Optional<M>(val orNull: M?) {

    fun isEmpty() = orNull == null

    fun get(): M = if (orNull == null) {
        throw NoSuchElementException("No value present")
    } else {
        orNull
    }

    /**
     * A mapper that returns null gives an empty Optional, not an error.
     */
    fun <T> transform(mapper: (M) -> T?): Optional<T> = if (isEmpty()) {
        empty()
    } else {
        Optional(mapper.invoke(get()))
    }

    fun <T> transformToSingle(mapper: (M) -> Single<out T>): Single<Optional<T>> = if (isEmpty()) {
        Single.just(empty())
    } else {
        mapper.invoke(get()).map { Optional(it) }
    }

    fun <T> flatten(): Optional<T> {
        var opt: Optional<*> = this
        // Stops at the first empty or non-Optional value, so Optional(Optional(null)) flattens to
        // empty.
        while (!opt.isEmpty() && opt.get() is Optional<*>) {
            opt = opt.get() as Optional<*>
        }
        return opt as? Optional<T> ?: throw ClassCastException("Cannot flatten to ${opt.orNull?.javaClass?.simpleName}")
    }

    companion object {
        @JvmStatic
        fun <E> empty(): Optional<E> = Optional(null)
        @JvmStatic
        fun <M> toOptional(any: M?): Optional<M> = Optional(any)
    }
}
