/*
 * Extension form of Optional.toOptional: any receiver, null included, becomes an Optional.
 */
package cz.garrolix.android.common.model.optional

fun <M> M.toOptional(): Optional<M> = Optional(this)
