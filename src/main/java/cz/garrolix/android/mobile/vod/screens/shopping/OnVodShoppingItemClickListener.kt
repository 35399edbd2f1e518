/*
 * Callback that receives the VodShoppingItem a user clicked.
 */
package cz.garrolix.android.mobile.vod.screens.shopping

interface OnVodShoppingItemClickListener {
    fun onClick(item: VodShoppingItem)
}
