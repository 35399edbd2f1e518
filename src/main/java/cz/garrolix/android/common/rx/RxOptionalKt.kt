/*
 * Builds a Single that emits an empty Optional straight away, with a new one on each call.
 */
package cz.garrolix.android.common.rx

import cz.garrolix.android.common.model.optional.Optional

import io.reactivex.Single

fun <T> EMPTY_SINGLE(): Single<Optional<T>> = Single.just(Optional.empty())
