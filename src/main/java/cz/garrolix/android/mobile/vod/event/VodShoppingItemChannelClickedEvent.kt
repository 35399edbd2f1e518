/*
 * Data class click event carrying the shopping item channel the user selected.
 */
package cz.garrolix.android.mobile.vod.event

import cz.garrolix.androidapi.model.shopping.ShoppingItemChannel

data class VodShoppingItemChannelClickedEvent(val channel: ShoppingItemChannel)
