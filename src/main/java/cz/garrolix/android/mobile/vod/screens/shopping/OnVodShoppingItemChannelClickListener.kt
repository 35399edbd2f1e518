/*
 * Callback that receives the ShoppingItemChannel a user clicked.
 */
package cz.garrolix.android.mobile.vod.screens.shopping

import cz.garrolix.androidapi.model.shopping.ShoppingItemChannel

interface OnVodShoppingItemChannelClickListener {
    fun onClick(channel: ShoppingItemChannel)
}
