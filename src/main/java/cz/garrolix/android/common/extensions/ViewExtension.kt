/*
 * View helpers for hierarchy lookups, visibility, margins, one-shot layout callbacks and
 * RecyclerView spacing. setSpaceBetweenItems picks its decoration from the layout manager present
 * at call time, so it must run after the manager is set.
 */
package cz.garrolix.android.common.extensions

import android.graphics.Rect
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.TextView
import androidx.core.widget.TextViewCompat
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * Returns list of direct children
 */
val ViewGroup.children get() = (0 until childCount).map { getChildAt(it) }

/**
 * The listener removes itself after the first global layout, so the callback runs once.
 */
fun View.onNextLayoutChange(callback: () -> Unit) {
    viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
        override fun onGlobalLayout() {
            callback()
            viewTreeObserver.removeOnGlobalLayoutListener(this)
        }
    })
}

/**
 *  Applies spacing between the items in the layout.
 *  The Layout is LinearLayout or GridLayout.
 *
 *  @param spacePx size of the space in pixels
 */
fun RecyclerView.setSpaceBetweenItems(spacePx: Int) {
    // GridLayoutManager extends LinearLayoutManager, so it has to be matched first
    val spaceDecoration = when (layoutManager) {
        is GridLayoutManager -> {
            val spanCount = (layoutManager as GridLayoutManager).spanCount
            object : RecyclerView.ItemDecoration() {
                override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
                    val childPosition = parent.getChildAdapterPosition(view)
                    // Left and right insets are split so each gap between neighbouring columns is
                    // spacePx and the outer edges get none: 3 spans and 30 px give column 0 0/20,
                    // column 1 10/10 and column 2 20/0.
                    val column = childPosition % spanCount
                    outRect.left = column * spacePx / spanCount
                    outRect.right = spacePx - (column + 1) * spacePx / spanCount
                    // The column comes from the position alone, so each item counts as one span;
                    // rows after the first get a top gap.
                    if (childPosition >= spanCount) {
                        outRect.top = spacePx
                    }
                }
            }
        }
        is LinearLayoutManager -> {
            val orientation = (layoutManager as LinearLayoutManager).orientation
            object : RecyclerView.ItemDecoration() {
                override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
                    val childPosition = parent.getChildAdapterPosition(view)
                    // Without an adapter no offset is set, and the last item gets none either, so
                    // spacing sits only between items.
                    val itemCount = parent.adapter?.itemCount ?: return
                    if (childPosition == itemCount - 1) return
                    when (orientation) {
                        LinearLayoutManager.HORIZONTAL -> outRect.right = spacePx
                        LinearLayoutManager.VERTICAL -> outRect.bottom = spacePx
                    }
                }
            }
        }
        else -> {
            // Any other layout manager gets a decoration that adds no offset.
            object : RecyclerView.ItemDecoration() {
                override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
                }
            }
        }
    }
    addItemDecoration(spaceDecoration)
}

fun View.getRootParent(): View {
    // Climbs while the parent is a View; a view without one returns itself, otherwise the topmost
    // View ancestor is returned.
    var parent: View = parent as? View ?: return this
    while (true) {
        parent = parent.parent as? View ?: break
    }
    return parent
}

fun View.findAncestorById(id: Int): View? {
    // The search starts at the parent, so the view's own id never matches; the result is null if
    // no ancestor has the id.
    var view: View? = parent as? View
    while (view != null) {
        if (view.id == id) {
            return view
        }
        view = view.parent as? View
    }
    return null
}
fun View.setVisible() {
    visibility = View.VISIBLE
}

fun View.setInvisible() {
    visibility = View.INVISIBLE
}

fun View.setGone() {
    visibility = View.GONE
}

fun View.setVisibleOrGone(isVisible: Boolean) {
    // GONE rather than INVISIBLE, so a hidden view takes no layout space.
    visibility = if (isVisible) View.VISIBLE else View.GONE
}

fun TextView.setTextAppearanceCompat(resId: Int) {
    TextViewCompat.setTextAppearance(this, resId)
}

fun View.setMargins(
    left: Int? = null,
    top: Int? = null,
    right: Int? = null,
    bottom: Int? = null
) {
    // The cast fails unless the view already has margin-capable layout params.
    val layoutParams = layoutParams as ViewGroup.MarginLayoutParams
    layoutParams.setMargins(
            left ?: layoutParams.leftMargin,
            top ?: layoutParams.topMargin,
            right ?: layoutParams.rightMargin,
            bottom ?: layoutParams.bottomMargin)
    // Setting the params again requests a layout, so the new margins take effect.
    setLayoutParams(layoutParams)
}
