/*
 * Data class click event carrying the VodShoppingItem that the user selected.
 */
package cz.garrolix.android.mobile.vod.event

import cz.garrolix.android.mobile.vod.screens.shopping.VodShoppingItem

data class VodShoppingItemClickedEvent(val item: VodShoppingItem)
