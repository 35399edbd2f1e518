/*
 * Walks a signed-in user from a film in the library to its buy offers, an offer's detail, and two
 * orders: one left pending and one paid. The payment page is not driven inside the web view.
 * Instead, payPage posts the order status to the backend itself and hands the answer to the object
 * the web view exposes to scripts. openFilm, fab and tapFab reach the entry screen and its round
 * buttons, and each action ends with settle before the next check.
 */
package cz.garrolix.android.jobs;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import cz.garrolix.android.AppHost;
import cz.garrolix.android.R;
import cz.garrolix.android.screens.webView.WebViewDialogFragment;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad;

/** Buying a VOD entry: its offers, an offer's detail, the order and its payment page, the order status. */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyLoad.ON)
public class ShoppingJobsTest extends AppHost {

    @Test
    public void offersOfAnEntry() throws Exception {
        signIn("anna@example.org", "anna-pass-1");
        openFilm("Iron Valley");
        // On a film not yet bought, the third button buys.
        tapFab(2); // Buy
        // Each offer's detail is fetched when the offer list opens, so both requests are already
        // in the log right after the tap.
        assertTrue(requested("/api/shopping-item-detail?itemId=301") && requested("/api/shopping-item-detail?itemId=302"));
        assertTrue(screen().contains("#vod_shopping_item_name: \"Cinema Club\"") && screen().contains("149\u00A0Kč / 1 month")
                && screen().contains("#vod_shopping_item_name: \"Cinema Club + Plus channels\"") && screen().contains("249\u00A0Kč / 1 month"));

        clickText("Cinema Club");
        assertTrue(screen().contains("#vod_shopping_item_price: \"149\u00A0Kč / 1 month\""));
        assertTrue(screen().contains("#entry_title: \"Seven Bridges\"") && screen().contains("#entry_title: \"Paper Planes\""));
        back();
        clickText("Cinema Club + Plus channels");
        assertTrue(screen().contains("\"Cinema Plus\"") && screen().contains("\"Late Night\""));
    }

    @Test
    public void orderPaymentAndStatus() throws Exception {
        signIn("anna@example.org", "anna-pass-1");
        openFilm("Iron Valley");
        tapFab(2);
        clickText("Cinema Club");
        click(R.id.vod_shopping_item_buy_button);
        assertTrue(requested("/api/shopping-order-add-item?itemId=301") && requested("/api/shopping-order-status"));
        await("the payment page", () -> requested("/api/web-login-token?url=") && screen().contains("WebViewDialogFragment"));
        // The page is loaded through a login-token URL, not the payment address directly.
        assertTrue(shadowOf((WebView) top().findViewById(R.id.web_view)).getLastLoadedUrl().contains("/web/login?token="));
        payPage("pending"); // Pay later
        assertTrue(screen().contains("#status_text: \"Order pending\""));
        // Continue closes the status screen so the entry's buy button can be used again for the
        // second order.
        click(R.id.continue_button);

        tapFab(2);
        clickText("Cinema Club");
        click(R.id.vod_shopping_item_buy_button);
        await("the payment page", () -> screen().contains("WebViewDialogFragment"));
        payPage("paid");
        assertTrue(screen().contains("#status_text: \"Order complete\""));
        // Splits the log at each entry request. Only growth after Continue is checked, so the
        // exact number of pieces does not matter.
        int entryLoads = backendLog().split("/vod-api/get-entry\\?").length;
        click(R.id.continue_button);
        await("the entry refreshed", () -> backendLog().split("/vod-api/get-entry\\?").length > entryLoads);
        tapFab(2); // Play, now that it is bought
        await("the film's stream", () -> requested("/vod-api/get-event-stream?eventId=9003") && requested("/stream/vod/9003/"));
    }

    /** The payment page's part: its button posts the status to the stand-in and gives the answer to the app's JS interface. */
    private void payPage(String status) throws Exception {
        // The log holds the payment path URL-encoded. The loop keeps the last match, the newest
        // order, so each call acts on the order made just before it.
        Matcher order = Pattern.compile("web%2Fpay%2F(\\d+)").matcher(backendLog());
        String id = null;
        while (order.find()) id = order.group(1);
        // The backend's answer holds "status": "word", and the replaceAll below keeps only that
        // word for the app's callback.
        String answer = backend("POST", "web/pay/" + id + "/" + status);
        // The object the web view exposes to scripts as Android is the dialog fragment itself, so
        // its callback is called directly, as the page's script would.
        Object android = shadowOf((WebView) top().findViewById(R.id.web_view)).getJavascriptInterface("Android");
        ((WebViewDialogFragment) android).orderStatusChanged(answer.replaceAll(".*\"status\": \"(\\w+)\".*", "$1"));
        settle();
    }

    private void openFilm(String title) throws Exception {
        ((DrawerLayout) view(R.id.drawer_layout)).openDrawer(GravityCompat.START, false);
        settle();
        clickText(app.getString(R.string.tab_vod_tooltip));
        clickText("Films");
        ((DrawerLayout) view(R.id.drawer_layout)).closeDrawer(GravityCompat.START, false); // Robolectric never ends its animation
        settle();
        clickText(title);
    }

    /** The entry's round buttons: favourite, trailer, then play or buy. */
    private View fab(int i) {
        // Index i picks a child of the buttons container, and the button inside that child is
        // returned.
        return ((ViewGroup) view(R.id.buttons)).getChildAt(i).findViewById(R.id.vod_entry_fab);
    }

    private void tapFab(int i) throws Exception {
        fab(i).performClick();
        settle();
    }
}
