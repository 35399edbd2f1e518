/*
 * Pause control for picture-in-picture. Its broadcast carries INTENT_ACTION, which lets a receiver
 * tell it apart from play.
 */
package cz.garrolix.android.media.pip

import androidx.appcompat.app.AppCompatActivity

import cz.garrolix.android.R

class PipPauseAction(activity: AppCompatActivity) : PipBasePlayerAction(activity,
        R.drawable.ic_pause_white_24dp,
        R.string.cast_pause,
        ACTION_NAME,
        INTENT_ACTION) {

    companion object {
        const val ACTION_NAME = "PAUSE"
        const val INTENT_ACTION = "cz.garrolix.android.PIP_PAUSE"
    }
}
