/*
 * Covers the video library as a signed-in user sees it: the drawer's category list, category and
 * all-categories lists, search in the drawer, an entry's detail with its round buttons, and a
 * series' episodes. Most checks read the screen dump for quoted titles or field values, and the
 * backend log for requests. The helpers open and close drawers without animation and settle after
 * each action. category chains them to reach a list from any screen, and fab and tapFab reach the
 * entry's buttons.
 */
package cz.garrolix.android.jobs;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.SearchView;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import cz.garrolix.android.AppHost;
import cz.garrolix.android.R;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad;

/** The video library: its categories in the drawer, entry lists, search, entry detail and a series' episodes. */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyLoad.ON)
public class VodJobsTest extends AppHost {

    @Test
    public void categoriesInDrawerWithFavourites() throws Exception {
        signIn("anna@example.org", "anna-pass-1");
        drawer(GravityCompat.START);
        clickText(app.getString(R.string.tab_vod_tooltip));
        assertTrue(screen().contains("\"Films\"") && screen().contains("\"Series\"") && screen().contains("\"All categories\""));
        // No Favourites category is listed at this point. After a favourite is added below, one
        // can be opened.
        assertFalse(screen().contains("\"Favourites\""));

        clickText("Films");
        drawerClosed();
        clickText("The Quiet Harbour");
        // The first round button adds the entry to favourites.
        tapFab(0);
        await("the favourite added", () -> requested("/vod-api/add-favorite-entry?entryId=501"));
        category("Favourites");
        assertTrue(screen().contains("#entry_title: \"The Quiet Harbour\""));
        // Only the favourited film shows, not another film from the same category.
        assertFalse(screen().contains("\"Iron Valley\""));
    }

    @Test
    public void allCategories() throws Exception {
        signIn("anna@example.org", "anna-pass-1");
        category("All categories");
        await("the entries", () -> screen().contains("#entry_title: \"Deep Blue\"") && screen().contains("#entry_title: \"Seven Bridges\""));
        clickText("Documentaries"); // the category's header
        // Tapping the header opens that category's own list fragment, which the dump names by its
        // class.
        assertTrue(screen().contains("Fragment cz.garrolix.android.screens.vod.vod_entries.VodEntriesFragment"));
        assertTrue(screen().contains("#entry_title: \"Northern Lights\"") && screen().contains("#entry_title: \"Deep Blue\""));
        assertFalse(screen().contains("\"The Quiet Harbour\""));
    }

    @Test
    public void categoryEntriesAndSearch() throws Exception {
        signIn("anna@example.org", "anna-pass-1");
        category("Films");
        assertTrue(screen().contains("#entry_title: \"The Quiet Harbour\"") && screen().contains("#entry_title: \"Iron Valley\"")
                && screen().contains("#entry_title: \"Paper Planes\""));

        drawer(GravityCompat.START);
        // A one-letter query sends no filter request, while the longer one sends one with
        // metadata=name.
        search("S");
        assertFalse(requested("/vod-api/filter-entries"));
        search("bridges");
        assertTrue(requested("/vod-api/filter-entries?metadata=name"));
        assertTrue(screen().contains("#entry_title: \"Seven Bridges\""));
        // The results replace the category's list, so a film from it that does not match is gone.
        assertFalse(screen().contains("\"Paper Planes\""));
    }

    @Test
    public void entryDetail() throws Exception {
        signIn("anna@example.org", "anna-pass-1");
        category("Films");
        clickText("Paper Planes");
        assertTrue(screen().contains("#entry_description: \"A boy folds his way to a championship.\""));
        assertFalse(fab(1).isEnabled()); // no trailer
        back();

        clickText("The Quiet Harbour");
        assertTrue(screen().contains("#entry_director: \"Eva Novak\"") && screen().contains("#entry_actors: \"Petr Dvorak, Lena Horn\"")
                && screen().contains("#stream_duration: \"90 min\""));
        tapFab(0);
        await("the favourite added", () -> requested("/vod-api/add-favorite-entry?entryId=501"));
        // A second tap on the same button removes what the first tap added.
        tapFab(0);
        await("the favourite removed", () -> requested("/vod-api/remove-favorite-entry?entryId=501"));

        click(R.id.entry_item_more_info_link);
        // The more-info link asks for a web login token for a URL-encoded detail path carrying
        // this entry's id.
        assertTrue(requested("/api/web-login-token?") && requested("vod%2Fdetail%2F501"));
        WebView page = top().findViewById(R.id.web_view);
        assertTrue(shadowOf(page).getLastLoadedUrl().contains("/web/login?token="));
        while (screen().contains("WebViewDialogFragment")) back(); // back goes through the page's history first

        // Trailer and film each have their own event id, which is fetched and then streamed. Back
        // leaves the player before the next button is used.
        tapFab(1);
        await("the trailer's stream", () -> requested("/vod-api/get-event-stream?eventId=9101") && requested("/stream/vod/9101/"));
        back();
        tapFab(2);
        await("the film's stream", () -> requested("/vod-api/get-event-stream?eventId=9001") && requested("/stream/vod/9001/"));
        back();

        clickText("Iron Valley"); // related
        assertTrue(screen().contains("#entry_description: \"Miners hold a valley against a storm.\""));
    }

    @Test
    public void seriesEpisodes() throws Exception {
        signIn("anna@example.org", "anna-pass-1");
        // Marks the offer as bought on the web side before the app opens the series. The GET
        // answer loses its first character and, with /paid appended, becomes the POSTed path, so
        // the third button below plays instead of buying.
        backend("POST", backend("GET", "web/buy/301").substring(1) + "/paid"); // Cinema Club bought on the web
        category("All categories");
        clickText("Seven Bridges");
        tapFab(2);
        // Play starts with the first episode's event.
        await("the first episode's stream", () -> requested("/vod-api/get-event-stream?eventId=9011") && requested("/stream/vod/9011/"));
        // The end drawer holds the episode list with group titles and times.
        drawer(GravityCompat.END);
        assertTrue(screen().contains("#episode_group_title: \"2\"") && screen().contains("#episode_group_time: \"00:45:00\"")); // episodes
        clickText("2"); // season 1, episode 2
        click(R.id.episode_play);
        await("the second episode's stream", () -> requested("/vod-api/get-event-stream?eventId=9012") && requested("/stream/vod/9012/"));
    }

    /** Opens a category of the library from the drawer, which then closes. */
    private void category(String name) throws Exception {
        drawer(GravityCompat.START);
        clickText(app.getString(R.string.tab_vod_tooltip));
        clickText(name);
        drawerClosed();
    }

    private void drawer(int gravity) throws Exception {
        ((DrawerLayout) view(R.id.drawer_layout)).openDrawer(gravity, false);
        settle();
    }

    /** The drawer's closing, which the app starts and Robolectric never animates to its end (until then back only closes it). */
    private void drawerClosed() throws Exception {
        ((DrawerLayout) view(R.id.drawer_layout)).closeDrawer(GravityCompat.START, false);
        settle();
    }

    private void search(String query) throws Exception {
        ((SearchView) view(R.id.left_drawer_search)).setQuery(query, true);
        settle();
    }

    /** The entry's round buttons: favourite, trailer, then play or buy. */
    private View fab(int i) {
        return ((ViewGroup) view(R.id.buttons)).getChildAt(i).findViewById(R.id.vod_entry_fab);
    }

    private void tapFab(int i) throws Exception {
        fab(i).performClick();
        settle();
    }
}
