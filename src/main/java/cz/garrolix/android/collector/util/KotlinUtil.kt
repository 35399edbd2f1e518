/*
 * Gives every value, null included, a property that discards it and yields Unit.
 */
package cz.garrolix.android.collector.util

val Any?.safe get() = Unit
