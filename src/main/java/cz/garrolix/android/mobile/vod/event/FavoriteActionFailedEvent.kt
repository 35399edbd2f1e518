/*
 * Loading failure event carrying the throwable from a failed favorites action.
 */
package cz.garrolix.android.mobile.vod.event

class FavoriteActionFailedEvent(override val throwable: Throwable) : LoadingFailedEvent(throwable)
