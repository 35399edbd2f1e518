/*
 * Exposes debug settings as plain Kotlin properties backed by an injected SharedPreferences, using
 * delegated properties. Each inner delegate class holds a key and a default, reads the stored
 * value on every access and writes it back with apply(). The delegates are inner classes, so they
 * use the outer instance's preferences rather than the receiver passed to getValue and setValue.
 * Nothing is cached, so a change made through another handle to the same preferences shows up on
 * the next read.
 */
package cz.garrolix.android.preferences

import android.content.SharedPreferences
import dagger.Reusable
import javax.inject.Inject
import kotlin.reflect.KProperty

@Reusable
class PreferenceUtil2 @Inject constructor(private val preferences: SharedPreferences) {

    companion object {
        const val COLLECTOR_HTTPS_URL_KEY = "debug_collector_https_url"
        const val COLLECTOR_REPORT_PERIOD_S_KEY = "debug_collector_report_period_s"
        const val COLLECTOR_PLAYBACK_TIMEOUT_PERIOD_S_KEY = "debug_collector_playback_timeout_period_s"

    }


    /**
     * Reads as an empty string while the key is unset.
     */
    var debugCollectorHttpsUrl by StringProperty(COLLECTOR_HTTPS_URL_KEY, "")
    var debugCollectorReportPeriodS by IntProperty(COLLECTOR_REPORT_PERIOD_S_KEY, 60)
    var debugCollectorPlaybackTimeoutPeriodS by IntProperty(COLLECTOR_PLAYBACK_TIMEOUT_PERIOD_S_KEY, 60)

    var debugLogs by BooleanProperty("pref_debug_logs", false)

    /**
     * The first parameter of getValue and setValue limits these delegates to properties declared
     * on PreferenceUtil2.
     */
    inner class BooleanProperty(private val key: String, private val defaultValue: Boolean) {

        operator fun getValue(preferenceUtil2: PreferenceUtil2, prop: KProperty<*>): Boolean {
            return preferences.getBoolean(key, defaultValue)
        }

        operator fun setValue(preferenceUtil2: PreferenceUtil2, prop: KProperty<*>, newValue: Boolean) {
            preferences.edit().putBoolean(key, newValue).apply()
        }
    }


    inner class StringProperty(private val key: String, private val defaultValue: String) {

        operator fun getValue(preferenceUtil2: PreferenceUtil2, prop: KProperty<*>): String {
            // getString may return null here, so the elvis turns that back into the default and
            // keeps the property non-null.
            return preferences.getString(key, defaultValue) ?: defaultValue
        }

        operator fun setValue(preferenceUtil2: PreferenceUtil2, prop: KProperty<*>, newValue: String) {
            preferences.edit().putString(key, newValue).apply()
        }
    }

    inner class IntProperty(private val key: String, private val defaultValue: Int) {

        operator fun getValue(preferenceUtil2: PreferenceUtil2, prop: KProperty<*>): Int {
            // If the key holds a value that is not an int, getInt throws ClassCastException
            // instead of returning the default.
            return preferences.getInt(key, defaultValue)
        }

        operator fun setValue(preferenceUtil2: PreferenceUtil2, prop: KProperty<*>, newValue: Int) {
            preferences.edit().putInt(key, newValue).apply()
        }
    }

}
