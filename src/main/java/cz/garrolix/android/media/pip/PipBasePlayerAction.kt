/*
 * Builds a picture-in-picture RemoteAction once, at construction. Its icon and title come from
 * resources, and tapping it sends a broadcast carrying the given intent action. Subclasses supply
 * only those values.
 */
package cz.garrolix.android.media.pip

import android.app.PendingIntent
import android.app.RemoteAction
import android.content.Intent
import android.graphics.drawable.Icon

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.appcompat.app.AppCompatActivity

open class PipBasePlayerAction(activity: AppCompatActivity,
                               @DrawableRes icon: Int,
                               @StringRes description: Int,
                               contentDescription: String,
                               intentAction: String) {
    val remoteAction: RemoteAction

    init {
        remoteAction = RemoteAction(
                Icon.createWithResource(activity, icon),
                activity.resources.getString(description),
                contentDescription,
                PendingIntent.getBroadcast(activity, REQUEST_CODE, Intent(intentAction), 0))
    }

    companion object {
        /**
         * Every subclass shares this code. Their pending intents still differ because each uses
         * its own intent action.
         */
        const val REQUEST_CODE = 112105112
    }
}
