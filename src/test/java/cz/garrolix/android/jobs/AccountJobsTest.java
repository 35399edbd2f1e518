/*
 * Drives the whole app from its launcher through AppHost's helpers against the backend at apiUrl,
 * covering sign-in, token renewal, sign-out and saving the API address. Each test acts on views by
 * id, then waits for the expected activity on top. It checks the toast, the preferences and the
 * requests the backend recorded. The application is created lazily on first use.
 */
package cz.garrolix.android.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import cz.garrolix.android.AppHost;
import cz.garrolix.android.R;
import cz.garrolix.android.activity.ApiUrlActivity;
import cz.garrolix.android.activity.EntryActivity;
import cz.garrolix.android.activity.LoginActivity;
import cz.garrolix.android.activity.MainActivity;
import cz.garrolix.androidapi.ApiNew;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad;

/** Signing in and out, the session token, and the API address: the app from its launcher against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyLoad.ON)
public class AccountJobsTest extends AppHost {

    @Test
    public void signInWithWrongThenRightPassword() throws Exception {
        // A wrong password leaves LoginActivity on top and shows an error toast.
        startApp();
        type(R.id.email, "anna@example.org");
        type(R.id.password, "wrong");
        click(R.id.email_sign_in_button);
        assertEquals("Wrong e-mail or password", toast());
        assertTrue(top() instanceof LoginActivity);

        type(R.id.password, "anna-pass-1");
        click(R.id.email_sign_in_button);
        await("the main screen", () -> top() instanceof MainActivity);
        // The '@' of the e-mail appears as %40 in the recorded query.
        assertTrue(requested("/api/create-pairing?username=anna%40example.org"));
        await("the playlist", () -> requested("/api/playlist?") && requested("/api/get-user-info/?PHPSESSID="));
        // The screen text serves as the failure message, so a failure prints what was showing.
        assertFalse(screen(), screen().contains("stopped unexpectedly"));
    }

    @Test
    public void invalidatedTokenIsRenewedByTheAuthenticator() throws Exception {
        signIn("anna@example.org", "anna-pass-1");
        // Logins are counted before invalidation so the wait below sees a new device login, not
        // the one from signing in.
        int logins = requests("/api/device-login?");
        // The session is gone: the token the system cached (a sign-in may have cached another than the app holds) and the app's.
        AccountManager accounts = AccountManager.get(app);
        Account account = accounts.getAccounts()[0];
        // Clears the system's cached token of AUTH_TOKEN_TYPE for the first account. The app's own
        // token is invalidated on the next line, so neither copy survives.
        accounts.invalidateAuthToken(account.type, accounts.peekAuthToken(account, ApiNew.AUTH_TOKEN_TYPE));
        ApiNew.getInstance().invalidateToken(); // as the app does when the backend says the session is gone
        leaveAndReturn(1000); // the app asks for a keepalive when it comes back
        await("a new device login", () -> requests("/api/device-login?") > logins);
        assertTrue(top() instanceof MainActivity);
    }

    @Test
    public void signOut() throws Exception {
        signIn("anna@example.org", "anna-pass-1");
        menu(R.id.action_logout);
        await("the login screen", () -> top() instanceof LoginActivity);
        // Signing out deletes the pairing for the device.
        assertTrue(requested("/api/delete-pairing?deviceId="));
        assertTrue(screen().contains("#email_sign_in_button: \"Sign in\""));
    }

    @Test
    public void saveApiAddress() throws Exception {
        startApp();
        // Pressing the sign-in button this way opens ApiUrlActivity, as the next assertion checks.
        press(R.id.email_sign_in_button, 2100);
        assertTrue(top() instanceof ApiUrlActivity);
        type(R.id.api_url_text_view, "not an address");
        click(R.id.api_save_button);
        // An invalid address sets an error on the field instead of saving.
        assertEquals(app.getString(R.string.enter_correct_url), ((android.widget.TextView) view(R.id.api_url_text_view)).getError().toString());

        String typed = apiUrl.substring("http://".length(), apiUrl.length() - 1); // 127.0.0.1:PORT
        type(R.id.api_url_text_view, typed);
        // Two taps in a row: the assertion below expects exactly one keepalive request, so the
        // address is checked only once.
        view(R.id.api_save_button).performClick();
        click(R.id.api_save_button); // a double tap checks the address once
        await("the restart", () -> !RESTARTS.isEmpty());
        assertEquals(1, requests("GET /api/keepalive"));
        assertEquals(app.getString(R.string.url_saved), toast());
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(app);
        assertEquals(apiUrl, prefs.getString("API_URL", null));
        assertTrue(prefs.getStringSet("API_URLS", null).contains("http://" + typed));
        // RESTARTS records the intents of each restart; the first one must target EntryActivity.
        assertEquals(EntryActivity.class.getName(), RESTARTS.get(0).get(0).getComponent().getClassName());
    }
}
