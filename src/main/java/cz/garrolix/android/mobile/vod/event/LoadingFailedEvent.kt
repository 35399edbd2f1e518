/*
 * Open base failure event; subclasses may override throwable to hold their own cause.
 */
package cz.garrolix.android.mobile.vod.event

open class LoadingFailedEvent(open val throwable: Throwable)
