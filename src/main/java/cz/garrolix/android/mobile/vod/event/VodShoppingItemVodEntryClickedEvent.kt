/*
 * Data class click event naming, by id, the VOD entry picked from a shopping item.
 */
package cz.garrolix.android.mobile.vod.event

data class VodShoppingItemVodEntryClickedEvent(val entryId: Long)
