/*
 * Stores a crash flag and a crash message in the app's default SharedPreferences and exposes each
 * as a read/write property. Each setter writes with apply(), which queues the write and returns
 * without waiting for it to reach disk.
 */
package cz.garrolix.android.preferences

import android.content.Context
import android.content.SharedPreferences
import android.preference.PreferenceManager
import javax.inject.Inject

class CollectorPreferences @Inject constructor(context: Context) {

    companion object {
        private val CRASH = "crash"
        private val MESSAGE = "message"
    }

    private val mPreferences: SharedPreferences = PreferenceManager.getDefaultSharedPreferences(context)

    var crashMessage: String?
        get() {
            // Returns null until a message has been stored.
            return mPreferences.getString(MESSAGE, null)
        }
        set(message) {
            val editor = mPreferences.edit()
            editor.putString(MESSAGE, message)
            editor.apply()
        }

    var isCrash: Boolean
        get() {
            // Reads as false until a value has been written.
            return mPreferences.getBoolean(CRASH, false)
        }
        set(secret) {
            val editor = mPreferences.edit()
            editor.putBoolean(CRASH, secret)
            editor.apply()
        }
}
