/*
 * Checks resources under Robolectric with a plain Application. The authenticator XML must declare
 * the same account type as the app's account_type string. Two preference keys must equal the
 * literals the code compares with. Once setDefaultValues has written the preference XML's
 * defaults, each must match the value the readers expect.
 */
package cz.garrolix.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.SharedPreferences;
import android.content.res.XmlResourceParser;
import android.preference.PreferenceManager;
import org.robolectric.RuntimeEnvironment;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.xmlpull.v1.XmlPullParser;

/** The packaged resources: the account authenticator declares the account type the app asks AccountManager for. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ResourcesTest {
    @Test
    public void authenticatorDeclaresTheAppsAccountType() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // The parser starts before the first element, so the loop skips the document start and any
        // whitespace until the root tag, whose attributes are then read.
        XmlResourceParser parser = app.getResources().getXml(R.xml.authenticator);
        while (parser.getEventType() != XmlPullParser.START_TAG) parser.next();
        // The attribute is looked up by the android namespace URI because the XML writes it as
        // android:accountType.
        String type = parser.getAttributeValue("http://schemas.android.com/apk/res/android", "accountType");
        // Compiled XML may return a reference as "@" followed by a decimal resource id; that id is
        // parsed and resolved to its string, while a literal value is compared as it stands.
        assertEquals(app.getString(R.string.account_type), type.startsWith("@") ? app.getString(Integer.parseInt(type.substring(1))) : type);
    }

    /** BaseApplication writes the XML's defaults at start; the readers compare two keys with literals. */
    @Test
    public void preferencesCarryTheKeysAndDefaultsTheCodeReads() {
        Application app = RuntimeEnvironment.getApplication();
        assertEquals("h265_enabled", app.getString(R.string.prefs_h265_enabled_key));
        assertEquals("screen_orientation_preference", app.getString(R.string.prefs_screen_orientation));

        // With readAgain false the defaults are written only if they were never set; a fresh test
        // application has none, so all are written.
        PreferenceManager.setDefaultValues(app, R.xml.preferences, false);
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(app);
        // Each getter's fallback is the opposite of the expected value (null, or the other
        // boolean), so an assertion fails if the default was not written.
        assertEquals("0", prefs.getString("screen_orientation_preference", null));
        assertEquals("10", prefs.getString("stream_mobile_data_quality_preference", null));
        assertEquals("40", prefs.getString("stream_wifi_quality_preference", null));
        assertEquals("40", prefs.getString("stream_chromecast_quality_preference", null));
        assertFalse(prefs.getBoolean("h265_enabled", true));
        assertFalse(prefs.getBoolean("wifi_only_preference", true));
        assertTrue(prefs.getBoolean("pip_preference", false));
        assertTrue(prefs.getBoolean("channels_show_disabled_preference", false));
        assertTrue(prefs.getBoolean(app.getString(R.string.prefs_mobile_data_warnings), false));
    }
}
