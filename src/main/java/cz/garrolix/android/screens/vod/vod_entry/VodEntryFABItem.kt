/*
 * Describes one floating button, whose type picks its default icon; the caller sets the listener
 * and the enabled flag later.
 */
package cz.garrolix.android.screens.vod.vod_entry

import android.view.View

import cz.garrolix.android.R

/**
 * Equality and hashCode use only type, because the other properties are declared in the class
 * body.
 */
data class VodEntryFABItem(val type: Type) {
    var drawableId: Int = when(type) {
        Type.FAVORITES -> R.drawable.ic_star_white_24dp
        Type.TRAILER -> R.drawable.ic_local_movies_black_24dp
        Type.PLAY -> R.drawable.ic_play_arrow_white_24dp
        Type.BUY -> R.drawable.ic_shopping_cart
    }

    var onClickListener: View.OnClickListener? = null

    var enabled = true

    enum class Type {
        FAVORITES,
        TRAILER,
        PLAY,
        BUY
    }

}
