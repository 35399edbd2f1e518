/*
 * Tints drawables and image views with a color resource, and darkens paints through a color
 * matrix.
 */
package cz.garrolix.android.common.extensions

import android.content.Context
import android.graphics.ColorMatrix
import android.graphics.ColorMatrixColorFilter
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.drawable.Drawable
import android.widget.ImageView
import androidx.core.content.ContextCompat

fun Drawable.setOverlayColorFilter(context: Context, color: Int) {
    // The color argument is a resource id and is resolved first; SRC_ATOP paints it only where the
    // image has pixels, keeping its alpha.
    setColorFilter(ContextCompat.getColor(context, color), PorterDuff.Mode.SRC_ATOP)
}

fun ImageView.setOverlayColorFilter(context: Context, color: Int) {
    setColorFilter(ContextCompat.getColor(context, color), PorterDuff.Mode.SRC_ATOP)
}

fun Paint.setShadowFilter(s: Float = 0.5f) = apply {
    // Scales R, G and B by s and keeps alpha, so 0.5 halves each channel.
    val cm = ColorMatrix(floatArrayOf(
            s, 0f, 0f, 0f, 0f,
            0f, s, 0f, 0f, 0f,
            0f, 0f, s, 0f, 0f,
            0f, 0f, 0f, 1f, 0f))
    colorFilter = ColorMatrixColorFilter(cm)
}
