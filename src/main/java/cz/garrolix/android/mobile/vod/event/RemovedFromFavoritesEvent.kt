/*
 * It carries no data, so only its type signals removal from favorites.
 */
package cz.garrolix.android.mobile.vod.event

class RemovedFromFavoritesEvent
