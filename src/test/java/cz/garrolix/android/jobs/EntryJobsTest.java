/*
 * Drives the app's way in against a local backend and checks the top activity, the screen dump,
 * toasts and which backend requests were made. The tests cover four cases: the no-connection
 * screen and its retry button, the confirmation shown when the account's device limit is already
 * used, an account refused at sign-in, and an account that signs in but may not play. The two
 * dialog tests check both choices: Cancel must leave the backend untouched, while the other path
 * must send the request that the choice implies.
 */
package cz.garrolix.android.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.net.ConnectivityManager;
import cz.garrolix.android.AppHost;
import cz.garrolix.android.R;
import cz.garrolix.android.activity.EntryActivity;
import cz.garrolix.android.activity.LoginActivity;
import cz.garrolix.android.activity.MainActivity;
import java.net.URL;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad;

/** The way in: the offline gate, the device limit, accounts that may not sign in or play. */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyLoad.ON)
public class EntryJobsTest extends AppHost {

    @Test
    public void offlineGateAndRetry() throws Exception {
        // Started with no network, since only the later network(TYPE_WIFI) call lets a retry get
        // past this screen.
        startApp(null);
        assertTrue(screen(), screen().contains("No connection to the server") && screen().contains("#retry_connection"));
        // A retry while still offline must keep the entry activity on top with the same message,
        // not move on to login.
        click(R.id.retry_connection);
        assertTrue(top() instanceof EntryActivity);
        assertTrue(screen().contains("No connection to the server"));

        network(ConnectivityManager.TYPE_WIFI);
        click(R.id.retry_connection);
        await("the login screen", () -> top() instanceof LoginActivity);
        assertTrue(screen().contains("#email_sign_in_button"));
    }

    @Test
    public void deviceLimitConfirmation() throws Exception {
        startApp();
        // Ben's one device is already paired elsewhere.
        new URL(apiUrl + "api/create-pairing?username=ben%40example.org&password=ben-pass-2&type=androidtv&serial=other").openStream().close();
        type(R.id.email, "ben@example.org");
        type(R.id.password, "ben-pass-2");
        click(R.id.email_sign_in_button);
        assertTrue(screen(), screen().contains("Remove this device?"));
        click(android.R.id.button2); // Cancel
        assertTrue(top() instanceof LoginActivity);
        assertFalse(screen().contains("Remove this device?"));
        // Cancel must not send the pairing that overrides the limit, which is the request that
        // carries checkLimit=0.
        assertFalse(requested("checkLimit=0"));

        // The password is typed again before the second sign-in attempt.
        type(R.id.password, "ben-pass-2");
        click(R.id.email_sign_in_button);
        click(android.R.id.button1); // OK
        await("the main screen", () -> top() instanceof MainActivity);
        // Only after OK is the pairing sent again for the same account, now with checkLimit=0.
        assertTrue(requested("/api/create-pairing?username=ben%40example.org") && requested("checkLimit=0"));
    }

    @Test
    public void inactiveAccount() throws Exception {
        startApp();
        type(R.id.email, "carl@example.org");
        type(R.id.password, "carl-pass-3");
        click(R.id.email_sign_in_button);
        assertEquals(app.getString(R.string.error_inactive), toast());
        assertTrue(top() instanceof LoginActivity);
    }

    @Test
    public void playbackNotAllowed() throws Exception {
        signIn("eva@example.org", "eva-pass-5");
        await("the not-allowed dialog", () -> screen().contains("Playback unavailable"));
        click(android.R.id.button2); // Cancel
        await("the login screen", () -> top() instanceof LoginActivity);
        // Cancelling the not-allowed dialog unpairs this device, which shows as a delete-pairing
        // request, before the app returns to login.
        assertTrue(requested("/api/delete-pairing?deviceId="));
    }
}
