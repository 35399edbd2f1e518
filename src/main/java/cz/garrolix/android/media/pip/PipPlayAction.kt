/*
 * Play control for picture-in-picture, built like the pause action. Its own INTENT_ACTION gives
 * its broadcast a separate pending intent.
 */
package cz.garrolix.android.media.pip

import androidx.appcompat.app.AppCompatActivity

import cz.garrolix.android.R

class PipPlayAction(activity: AppCompatActivity) : PipBasePlayerAction(activity,
        R.drawable.ic_play_arrow_white_24dp,
        R.string.cast_play,
        ACTION_NAME,
        INTENT_ACTION) {

    companion object {
        const val ACTION_NAME = "PLAY"
        const val INTENT_ACTION = "cz.garrolix.android.PIP_PLAY"
    }

}
