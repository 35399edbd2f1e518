/*
 * Exercises the ApiCalls singleton against a local MockWebServer. Each test queues JSON bodies, or
 * installs a dispatcher, then checks both the parsed result and the path or headers the server
 * recorded. Queued responses are served in order, so each call takes the next body. setUp sets
 * both the Java and the Joda default zones to Prague before init, and tearDown restores them, so
 * every date in the assertions is read in one known zone. Failures are pulled out through error(),
 * which waits for the observable to end without values.
 */
package cz.garrolix.androidapi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.app.Application;

import cz.garrolix.android.common.time.TimeData;
import cz.garrolix.androidapi.callrunner.ApiCallResult;
import cz.garrolix.androidapi.callrunner.ResultStatusCallResult;
import cz.garrolix.androidapi.exception.ApiCallException;
import cz.garrolix.androidapi.exception.ErrorResponseException;
import cz.garrolix.androidapi.exception.UserAccountException;
import cz.garrolix.androidapi.model.Channel;
import cz.garrolix.androidapi.model.Playlist;
import cz.garrolix.androidapi.model.Program;

import io.reactivex.Observable;
import io.reactivex.observers.TestObserver;

import java.net.CookieManager;
import java.net.CookiePolicy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.EnumSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;
import java.util.concurrent.TimeUnit;

import okhttp3.JavaNetCookieJar;
import okhttp3.OkHttpClient;
import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import org.joda.time.DateTime;
import org.joda.time.DateTimeZone;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * The API client against a local HTTP server, set up as ApiModule does it (cookie jar, ApiCalls.init), in the
 * server's zone as the app runs after its time sync.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ApiCallsTest {
    /**
     * Passed to init and used again for the AccountManager account in the not-logged test, so
     * ApiCalls finds that account's session token.
     */
    private static final String ACCOUNT_TYPE = "cz.garrolix.test";
    private static final DateTimeZone PRAGUE = DateTimeZone.forID("Europe/Prague");

    private final MockWebServer server = new MockWebServer();
    /**
     * Captured when the instance is built, before setUp changes the zones, so tearDown can put
     * back the zones other tests expect.
     */
    private final TimeZone savedZone = TimeZone.getDefault();
    private final DateTimeZone savedJodaZone = DateTimeZone.getDefault();
    private ApiCalls api;

    @Before
    public void setUp() throws Exception {
        // Joda keeps its own default zone apart from java.util, so both are set.
        TimeZone.setDefault(PRAGUE.toTimeZone());
        DateTimeZone.setDefault(PRAGUE);
        server.start();
        CookieManager cookieManager = new CookieManager();
        cookieManager.setCookiePolicy(CookiePolicy.ACCEPT_ALL);
        // Accepts every cookie, so the PHPSESSID cookie set by device login is sent back on later
        // calls.
        OkHttpClient client = new OkHttpClient.Builder().cookieJar(new JavaNetCookieJar(cookieManager)).build();
        // The same singleton is initialised again in every test with that test's server URL. The
        // base ends with "/", and paths come out as /api/....
        api = ApiCalls.getInstance();
        api.init(client, server.url("/").toString(), "androidportable", ACCOUNT_TYPE, "default",
                "m3u8", "m3u8", "m3u8", RuntimeEnvironment.getApplication(), false, null, null);
    }

    @After
    public void tearDown() throws Exception {
        server.shutdown();
        TimeZone.setDefault(savedZone);
        DateTimeZone.setDefault(savedJodaZone);
    }

    @Test
    public void legacyCallMapsStatusAndAccountErrors() throws Exception {
        enqueue("{\"status\":1}");
        enqueue("{\"status\":0,\"error\":\"bad login\"}");
        enqueue("{\"status\":0,\"error\":\"inactive\",\"errorMsg\":\"Account expired\"}");
        enqueue("{\"status\":0,\"error\":\"disabled\"}");
        enqueue("{\"status\":0,\"error\":\"no space\"}");
        enqueue("{\"status\":0,\"error\":\"over limit\",\"errorMsg\":\"Too many recordings\"}");

        // Status 1 maps to true. The first recorded request shows the bare keepalive path.
        assertTrue(api.keepAlive().blockingFirst());
        assertEquals("/api/keepalive", server.takeRequest().getPath());
        // "bad login", "inactive" and "disabled" all arrive as UserAccountException, with errorMsg
        // kept as the detail message.
        assertEquals("bad login", ((UserAccountException) error(api.keepAlive())).getMessage());
        UserAccountException inactive = (UserAccountException) error(api.keepAlive());
        assertEquals("inactive", inactive.getMessage());
        assertEquals("Account expired", inactive.getDetailMessageNullable());
        assertEquals("disabled", ((UserAccountException) error(api.keepAlive())).getMessage());
        // Any other code: its text is the message the screens compare; with errorMsg it comes wrapped.
        assertEquals("no space", error(api.keepAlive()).getMessage());
        // The outer error's cause holds the error code as its message and errorMsg as its detail.
        ErrorResponseException overLimit = (ErrorResponseException) error(api.keepAlive()).getCause();
        assertEquals("over limit", overLimit.getMessage());
        assertEquals("Too many recordings", overLimit.getDetailMessage());
    }

    @Test
    public void notLoggedFetchesNewSessionAndRepeatsTheCall() throws Exception {
        AccountManager accountManager = AccountManager.get(RuntimeEnvironment.getApplication());
        Account account = new Account("user@example.org", ACCOUNT_TYPE);
        // The auth token stored for the account is the session id that ApiCalls appends as the
        // PHPSESSID query parameter.
        accountManager.addAccountExplicitly(account, "dev-secret", null);
        accountManager.setAuthToken(account, ApiNew.AUTH_TOKEN_TYPE, "s-old");
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                // A dispatcher answers by path instead of queue order, so the reply depends on
                // which session the call carried.
                if (request.getPath().endsWith("PHPSESSID=s-old")) {
                    // The server dropped the session; the account now holds a newer one.
                    accountManager.setAuthToken(account, ApiNew.AUTH_TOKEN_TYPE, "s-new");
                    return json("{\"status\":0,\"error\":\"not logged\"}");
                }
                return json("{\"status\":1}");
            }
        });

        // The call succeeds overall. The first request, with s-old, gets "not logged", then the
        // call is repeated with the token now stored, s-new, and both requests are recorded in
        // that order.
        assertTrue(api.keepAlive().blockingFirst());
        assertEquals("/api/keepalive?PHPSESSID=s-old", server.takeRequest().getPath());
        assertEquals("/api/keepalive?PHPSESSID=s-new", server.takeRequest().getPath());
    }

    @Test
    public void deviceLoginSessionCookieGoesWithCookieOnlyCalls() throws Exception {
        enqueue("{\"status\":0,\"error\":\"bad login\",\"errorMsg\":\"Wrong password\"}");
        // The session id comes both in the body and as a Set-Cookie header.
        server.enqueue(json("{\"status\":1,\"PHPSESSID\":\"s-abc\"}").addHeader("Set-Cookie", "PHPSESSID=s-abc; Path=/"));
        enqueue("{\"status\":1}");

        // A refused login does not end in an error: it emits a result whose call result carries
        // BAD_LOGIN and errorMsg as the user message.
        ResultStatusCallResult refused = api.deviceLoginMobile("1001", "bad", "2.9.3").blockingFirst().getCallResult();
        assertEquals(ResultStatusCallResult.ErrorType.BAD_LOGIN, refused.getErrorType());
        assertEquals("Wrong password", refused.getUserErrorMsg());
        // Drains the refused request, so the next takeRequest returns the successful login.
        server.takeRequest();

        ApiCallResult<String> login = api.deviceLoginMobile("1001", "dev-secret", "2.9.3").blockingFirst();
        assertEquals("s-abc", login.getResult());
        // lang is the default locale's language, and unit is the "default" passed to init.
        assertEquals("/api/device-login?deviceId=1001&password=dev-secret&version=2.9.3&lang="
                + Locale.getDefault().getLanguage() + "&unit=default", server.takeRequest().getPath());

        assertTrue(api.linkAccount("google", "code 1").blockingFirst().isSuccess());
        RecordedRequest link = server.takeRequest();
        // The space in the token is encoded as "+".
        assertEquals("/api/link-account?accessService=google&accessToken=code+1", link.getPath());
        // No session is in the query here; it travels only in the cookie that the jar stored from
        // the login response.
        assertEquals("PHPSESSID=s-abc", link.getHeader("Cookie"));
    }

    @Test
    public void mappedCallErrorsCarryTypeAndDetail() {
        enqueue("{\"status\":0,\"error\":\"not logged\",\"errorDetail\":\"session expired\"}");
        enqueue("{\"status\":0,\"error\":\"no such code\"}");
        // An HTTP 500 with no JSON body.
        server.enqueue(new MockResponse().setResponseCode(500));

        // "not logged" maps to NOT_LOGGED with errorDetail as detail, an unknown code maps to
        // API_NOT_CONSISTENT, and the HTTP failure maps to CONNECTION_FAILED.
        ApiCallException notLogged = (ApiCallException) error(api.getTime());
        assertEquals(ApiCallException.Type.NOT_LOGGED, notLogged.getType());
        assertEquals("session expired", notLogged.getDetail());
        assertEquals(ApiCallException.Type.API_NOT_CONSISTENT, ((ApiCallException) error(api.getTime())).getType());
        assertEquals(ApiCallException.Type.CONNECTION_FAILED, ((ApiCallException) error(api.getTime())).getType());
    }

    @Test
    public void timeIsServerWallClockWithItsZone() {
        enqueue("{\"status\":1,\"time\":\"2024-05-01 12:00:05\",\"zone\":\"Europe/Prague\"}");
        enqueue("{\"status\":1,\"time\":\"2024-05-01 12:30\",\"zone\":\"UTC\"}");

        TimeData time = api.getTimeData().blockingFirst();
        // 12:00:05 in Prague in May is 10:00:05 UTC.
        assertEquals(new DateTime(2024, 5, 1, 12, 0, 5, PRAGUE).getMillis(), time.getTime().getMillis());
        assertEquals(PRAGUE, time.getDateTimeZone());
        TimeData noSeconds = api.getTimeData().blockingFirst();
        // The expected instant is 12:30 Prague (10:30 UTC) even though zone is UTC. So the time
        // text is read in the default zone set in setUp, and the zone field only fills
        // getDateTimeZone.
        assertEquals(new DateTime(2024, 5, 1, 12, 30, PRAGUE).getMillis(), noSeconds.getTime().getMillis());
        assertEquals(DateTimeZone.UTC, noSeconds.getDateTimeZone());
    }

    @Test
    public void playlistSplitsTvAndRadioAndLeavesLockedOut() throws Exception {
        enqueue("{\"status\":1,\"channels\":["
                + "{\"id\":\"ch1\",\"name\":\"One\",\"type\":\"tv\",\"url\":\"http://streams.example/ch1.m3u8\",\"locked\":\"none\",\"drm\":1},"
                + "{\"id\":\"ch2\",\"name\":\"Two\",\"type\":\"tv\",\"locked\":\"noAccess\"},"
                + "{\"id\":\"ch3\",\"name\":\"Three\",\"type\":\"tv\",\"locked\":\"pin\",\"drm\":\"false\"},"
                + "{\"id\":\"r1\",\"name\":\"Radio\",\"type\":\"radio\",\"locked\":\"someNewLock\",\"audio\":\"cze,en\"}]}");

        // The path shows where the arguments land: quality 40, drm widevine, ADAPTIVE as
        // adaptive2, and the last true as whitelogo=1. format=m3u8 matches the format given to
        // init.
        Playlist playlist = api.getPlaylistMobile("uuid-1", 40, false, "widevine",
                EnumSet.of(ApiCalls.Capability.ADAPTIVE), true).blockingFirst();

        assertEquals("/api/playlist?uuid=uuid-1&format=m3u8&quality=40&drm=widevine&capabilities=adaptive2&whitelogo=1",
                server.takeRequest().getPath());
        // ch2, locked with noAccess, is left out of the tv list but still counted among the 4
        // channels by id. ch3, locked by pin, is kept, and its number 1 is its position in the tv
        // list once ch2 is dropped.
        assertEquals(Arrays.asList("ch1", "ch3"), ids(playlist.getTvChannels()));
        assertEquals(Arrays.asList("r1"), ids(playlist.getRadioChannels()));
        assertEquals(Integer.valueOf(1), playlist.getChannelIdToNumber().get("ch3"));
        assertEquals(4, playlist.getChannelIdToChannel().size());
        Channel one = playlist.getChannelIdToChannel().get("ch1");
        assertEquals("http://streams.example/ch1.m3u8", one.getStream());
        // drm 1 marks ch1 encrypted, and ch3's string "false" does not break parsing.
        assertTrue(one.isEncrypted());
        Channel radio = playlist.getChannelIdToChannel().get("r1");
        // An unknown lock value becomes NONE, so the radio stays listed.
        assertEquals(Channel.Locked.NONE, radio.getLocked());
        // The three-letter "cze" comes out as Locale("cs").
        assertEquals(Arrays.asList(new Locale("cs"), new Locale("en")), radio.getLanguages());
    }

    @Test
    public void epgGroupsProgrammesByChannel() throws Exception {
        enqueue("{\"status\":1,\"channels\":{\"ch1\":["
                + "{\"eventId\":\"e1\",\"channel\":\"ch1\",\"title\":\"News\",\"startTime\":\"2024-05-01 12:00:00\","
                + "\"endTime\":\"2024-05-01 13:00:00\",\"duration\":60,\"availability\":\"timeshift\",\"genres\":[{\"id\":\"7\",\"name\":\"News\"}]},"
                + "{\"eventId\":\"e2\",\"channel\":\"ch1\",\"startTime\":\"2024-05-01 13:00:00\",\"endTime\":\"2024-05-01 14:00:00\","
                + "\"availability\":\"someNewKind\",\"genres\":null}]}}");

        // The DateTime is in Prague. The path keeps only hours and minutes, with the colon as %3A
        // and the space as "+".
        Map<Channel, List<Program>> epg = api.getCurrentWindowEpgMobile(new DateTime(2024, 5, 1, 12, 34, 56)).blockingFirst();

        assertEquals("/api/epg?time=2024-05-01+12%3A34&duration=60&detail=1&allowOrder=true", server.takeRequest().getPath());
        // A new Channel("ch1") finds the key, so channel keys here compare by id.
        List<Program> programs = epg.get(new Channel("ch1"));
        Program news = programs.get(0);
        assertEquals("News", news.getTitle());
        // The end time text is read in Prague, the zone set in setUp.
        assertEquals(new DateTime(2024, 5, 1, 13, 0, PRAGUE).getMillis(), news.getEndTime().getMillis());
        assertEquals(60, news.getDurationObj().getStandardMinutes());
        assertEquals(Program.Availability.TS, news.getAvailability());
        assertEquals("News", news.getGenresStr());
        // The unknown availability becomes NONE, the missing title stays null, and null genres
        // become an empty list.
        assertEquals(Program.Availability.NONE, programs.get(1).getAvailability());
        assertNull(programs.get(1).getTitle());
        assertTrue(programs.get(1).getGenres().isEmpty());
    }

    private void enqueue(String body) {
        server.enqueue(json(body));
    }

    private static MockResponse json(String body) {
        return new MockResponse().setHeader("Content-Type", "application/json").setBody(body);
    }

    /**
     * Fails the test if the observable has not ended within 10 seconds or emitted any value, then
     * returns its first error.
     */
    private static Throwable error(Observable<?> observable) {
        TestObserver<?> observer = observable.test();
        assertTrue(observer.awaitTerminalEvent(10, TimeUnit.SECONDS));
        observer.assertNoValues();
        return observer.errors().get(0);
    }

    private static List<String> ids(List<Channel> channels) {
        List<String> ids = new ArrayList<>();
        for (Channel channel : channels) {
            ids.add(channel.getId());
        }
        return ids;
    }
}
