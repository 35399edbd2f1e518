/*
 * Sends one view's touch events to many listeners; an event counts as handled when any listener
 * returns true.
 */
package cz.garrolix.android.ui

import android.view.View

class TouchListeners(val myView: View) {
    private val listeners = mutableListOf<View.OnTouchListener>()

    fun addListener(listener: View.OnTouchListener) {
        this.listeners.add(listener)
        this.myView.setOnTouchListener { view, event ->
            this.listeners.forEachAny { it.onTouch(view, event) }
        }
    }
}
