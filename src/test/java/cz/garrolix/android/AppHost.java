package cz.garrolix.android;

import static org.robolectric.Shadows.shadowOf;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.accounts.AccountManagerCallback;
import android.accounts.AccountManagerFuture;
import android.accounts.AuthenticatorException;
import android.accounts.IAccountAuthenticator;
import android.accounts.IAccountAuthenticatorResponse;
import android.accounts.OperationCanceledException;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.app.Service;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.content.res.XmlResourceParser;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.util.Xml;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import com.jakewharton.processphoenix.ProcessPhoenix;
import java.io.File;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.net.ServerSocket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.Duration;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Deque;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;
import org.junit.After;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowAccountManager;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowProcess;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;
import org.xmlpull.v1.XmlPullParser;

/**
 * The app's host, shared by the start command ({@link AppLauncher}) and the job tests: what a device does and Robolectric
 * doesn't. It starts the backend stand-in (stubs/backend/server.py) on a free port unless -DapiUrl names one, stores the
 * app's API_URL preference before Robolectric creates the application (so a subclass carries
 * {@code @LazyApplication(LazyLoad.ON)}), starts the launcher activity and every activity started after it, does
 * AccountManager's addAccount and getAuthToken through the app's authenticator service, and takes a process restart
 * (ProcessPhoenix) without ending the JVM. The rest are a user's actions: taps, menu items, typed text, and what the
 * screen shows.
 */
@Config(qualifiers = "w360dp-h640dp-xhdpi", shadows = {AppHost.HostAccountManager.class, AppHost.HostProcessPhoenix.class, AppHost.HostActivity.class})
public abstract class AppHost {
    protected static final String PACKAGE = "cz.garrolix.android";
    /** The authenticator of each account type the app declares, bound as the system binds it. */
    static final Map<String, IAccountAuthenticator> AUTHENTICATORS = new HashMap<>();
    /** The intents of each process restart the app asked for. */
    protected static final List<List<Intent>> RESTARTS = new ArrayList<>();
    /** The activity intents that left the app: for another app, or for none on this device. */
    protected static final List<Intent> LEFT = new ArrayList<>();
    protected final Deque<ActivityController<? extends Activity>> mStack = new ArrayDeque<>();
    protected Application app;
    protected String apiUrl;
    private Process mBackend;
    private File mBackendLog;
    private Object mHandledAdd;
    private int mRestartsSeen;

    /** Starts the backend stand-in (unless -DapiUrl is given) and the app from its launcher, on Wi-Fi. */
    protected void startApp() throws Exception {
        startApp(ConnectivityManager.TYPE_WIFI);
    }

    /** The same on the given network: a ConnectivityManager type, or null for none. */
    protected void startApp(Integer networkType) throws Exception {
        // A new process's library state: no media router yet, and taps not held back by an earlier one.
        ReflectionHelpers.setStaticField(androidx.mediarouter.media.MediaRouter.class, "sGlobal", null);
        ReflectionHelpers.setStaticField(butterknife.internal.DebouncingOnClickListener.class, "enabled", true);
        AUTHENTICATORS.clear();
        RESTARTS.clear();
        LEFT.clear();
        mRestartsSeen = 0;
        apiUrl = System.getProperty("apiUrl");
        if (apiUrl == null) apiUrl = startBackend();
        Path prefs = Files.createDirectories(RuntimeEnvironment.getTempDirectory().createIfNotExists(PACKAGE + "-dataDir").resolve("shared_prefs"));
        Files.write(prefs.resolve(PACKAGE + "_preferences.xml"), ("<?xml version='1.0' encoding='utf-8' standalone='yes' ?>\n<map>\n"
                + "    <string name=\"API_URL\">" + apiUrl.replace("&", "&amp;").replace("<", "&lt;") + "</string>\n</map>\n").getBytes(StandardCharsets.UTF_8));
        // Android's runtime installs a default uncaught-exception handler before any app code runs.
        Thread.setDefaultUncaughtExceptionHandler((thread, e) -> e.printStackTrace());
        network(networkType);
        ShadowProcess.setPid((int) ProcessHandle.current().pid()); // the app's process is this one, as /proc shows it
        app = RuntimeEnvironment.getApplication(); // creates the manifest's application and runs its onCreate
        String seen = PreferenceManager.getDefaultSharedPreferences(app).getString("API_URL", null);
        if (!apiUrl.equals(seen)) throw new AssertionError("API_URL not stored before the application started: " + seen);
        registerAuthenticators();
        app.startActivity(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
        settle();
    }

    /** Starts the app, signs in on its login screen and waits for the main screen. */
    protected void signIn(String email, String password) throws Exception {
        startApp();
        type(R.id.email, email);
        type(R.id.password, password);
        click(R.id.email_sign_in_button);
        await("the main screen", () -> top() instanceof cz.garrolix.android.activity.MainActivity && requested("/api/get-user-info"));
    }

    private String startBackend() throws Exception {
        File dir = new File(System.getProperty("user.dir")).getAbsoluteFile();
        while (!new File(dir, "stubs/backend/server.py").exists()) dir = dir.getParentFile();
        int port;
        try (ServerSocket socket = new ServerSocket(0)) {
            port = socket.getLocalPort();
        }
        mBackendLog = File.createTempFile("backend", ".log");
        mBackend = new ProcessBuilder("python3", new File(dir, "stubs/backend/server.py").getPath(), String.valueOf(port))
                .redirectErrorStream(true).redirectOutput(mBackendLog).start();
        for (int i = 0; i < 100 && !backendLog().contains("http://"); i++) Thread.sleep(50);
        if (!backendLog().contains("http://")) throw new AssertionError("backend stand-in did not start: " + backendLog());
        return "http://127.0.0.1:" + port + "/";
    }

    /** The end of the app's process: its activities end (so nothing of this test acts on the next one), then the backend's. */
    @After
    public void endApp() throws Exception {
        for (ActivityController<? extends Activity> c : mStack) c.get().finish();
        if (!mStack.isEmpty()) hostStep();
        if (mBackend != null) mBackend.destroy();
    }

    /** The backend stand-in's log: its address, then a line for each request it answered ("GET /api/time?… HTTP/1.1" 200). */
    protected String backendLog() {
        try {
            return mBackendLog == null ? "" : new String(Files.readAllBytes(mBackendLog.toPath()), StandardCharsets.UTF_8);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /** Whether the backend received a request whose method and path (with its query) contain the text. */
    protected boolean requested(String text) {
        for (String line : backendLog().split("\n")) if (line.contains("\"") && line.split("\"")[1].contains(text)) return true;
        return false;
    }

    /**
     * A request to the backend stand-in from outside the app, as one of its web pages sends it, in the app's latest session
     * (from the backend's log). Returns the redirect's Location, else the body.
     */
    protected String backend(String method, String path) throws IOException {
        java.util.regex.Matcher m = java.util.regex.Pattern.compile("PHPSESSID=([^ &\"]+)").matcher(backendLog());
        String sid = null;
        while (m.find()) sid = m.group(1);
        java.net.HttpURLConnection c = (java.net.HttpURLConnection) new java.net.URL(apiUrl + path + (path.contains("?") ? "&" : "?") + "PHPSESSID=" + sid).openConnection();
        c.setRequestMethod(method);
        c.setInstanceFollowRedirects(false);
        String location = c.getHeaderField("Location");
        try (java.io.InputStream in = c.getInputStream()) {
            return location != null ? location : new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    /** How many requests the backend received whose line contains the text. */
    protected int requests(String text) {
        int n = 0;
        for (String line : backendLog().split("\n")) if (line.contains(text)) n++;
        return n;
    }

    /** The account types the app's authenticator services declare (manifest meta-data), as the system registers them. */
    private void registerAuthenticators() throws Exception {
        PackageManager pm = app.getPackageManager();
        Intent intent = new Intent(AccountManager.ACTION_AUTHENTICATOR_INTENT).setPackage(app.getPackageName());
        shadowOf(app).grantPermissions(android.Manifest.permission.ACCOUNT_MANAGER); // the system is the caller
        for (ResolveInfo info : pm.queryIntentServices(intent, PackageManager.GET_META_DATA)) {
            XmlResourceParser xml = info.serviceInfo.loadXmlMetaData(pm, AccountManager.AUTHENTICATOR_META_DATA_NAME);
            while (xml.next() != XmlPullParser.START_TAG) { }
            TypedArray a = app.getResources().obtainAttributes(Xml.asAttributeSet(xml), new int[] {android.R.attr.accountType});
            String type = a.getString(0);
            a.recycle();
            shadowOf(AccountManager.get(app)).addAuthenticator(type);
            Intent bind = new Intent(AccountManager.ACTION_AUTHENTICATOR_INTENT).setClassName(info.serviceInfo.packageName, info.serviceInfo.name);
            Service service = Robolectric.buildService(Class.forName(info.serviceInfo.name).asSubclass(Service.class), bind).create().get();
            AUTHENTICATORS.put(type, IAccountAuthenticator.Stub.asInterface(service.onBind(bind)));
        }
    }

    /** Runs the main looper and the clock until the screen has not changed for a second (at most 5 s of app time). */
    protected void settle() throws Exception {
        String last = "";
        for (int quiet = 0, ms = 0; quiet < 10 && ms < 5_000; ms += 100) {
            boolean acted = step();
            String now = mStack.isEmpty() ? "" : screen();
            quiet = acted || !now.equals(last) ? 0 : quiet + 1;
            last = now;
        }
    }

    /** Runs the app until the condition holds; fails after 30 s of app time. */
    protected void await(String what, BooleanSupplier condition) throws Exception {
        for (int ms = 0; !condition.getAsBoolean(); ms += 100) {
            if (ms >= 30_000) throw new AssertionError("not seen: " + what + "\nScreen: " + (mStack.isEmpty() ? "none" : screen())
                    + "\nBackend: " + backendLog().substring(Math.max(0, backendLog().length() - 3000)));
            step();
        }
        settle();
    }

    /** 100 ms of app time, with wall-clock time for the app's background threads, and the host's reactions. */
    private boolean step() throws Exception {
        ShadowLooper looper = shadowOf(Looper.getMainLooper());
        looper.idle();
        boolean acted = hostStep();
        looper.idleFor(Duration.ofMillis(100));
        Thread.sleep(100);
        return acted;
    }

    /** The host's reactions: an account add the app asked for, activities started, activities finished. */
    private boolean hostStep() throws Exception {
        boolean acted = false;
        Object pending = ReflectionHelpers.getStaticField(ShadowAccountManager.class, "pendingAddFuture");
        if (pending != null && pending != mHandledAdd) {
            mHandledAdd = pending;
            addAccount(pending);
            acted = true;
        }
        for (Intent next; (next = shadowOf(app).getNextStartedActivity()) != null; acted = true) {
            ComponentName c = next.getComponent() != null ? next.getComponent() : next.resolveActivity(app.getPackageManager());
            if (c == null || !c.getPackageName().equals(PACKAGE)) { LEFT.add(next); continue; } // for another app, or none
            ActivityController<? extends Activity> prev = mStack.peek();
            if (prev != null) prev.pause();
            mStack.push(Robolectric.buildActivity(Class.forName(c.getClassName()).asSubclass(Activity.class), next).setup());
            if (prev != null) prev.stop();
        }
        if (RESTARTS.size() > mRestartsSeen) { // the old process ends with all its activities
            mRestartsSeen = RESTARTS.size();
            for (ActivityController<? extends Activity> c : mStack) c.get().finish();
        }
        boolean topGone = false;
        ActivityController<? extends Activity> shown = mStack.peek();
        for (ActivityController<? extends Activity> c : mStack.toArray(new ActivityController[0])) {
            if (!c.get().isFinishing()) continue;
            if (c == shown) { c.pause().stop(); topGone = true; } // the others were stopped when covered
            c.destroy();
            mStack.remove(c);
        }
        if (topGone && !mStack.isEmpty()) mStack.peek().restart().resume();
        return acted || topGone;
    }

    /** What AccountManager does for addAccount with an activity: ask the authenticator, start the intent it returns. */
    private void addAccount(final Object future) throws Exception {
        String type = ReflectionHelpers.getField(future, "accountType");
        final Activity activity = ReflectionHelpers.getField(future, "activity");
        IAccountAuthenticator authenticator = AUTHENTICATORS.get(type);
        if (authenticator == null) { complete(future, Bundle.EMPTY, null); return; } // fails: no authenticator for the type
        Bundle options = shadowOf(AccountManager.get(app)).getNextAddAccountOptions();
        options = options == null ? new Bundle() : options;
        options.putString(AccountManager.KEY_ANDROID_PACKAGE_NAME, app.getPackageName());
        authenticator.addAccount(new IAccountAuthenticatorResponse.Stub() {
            @Override public void onResult(Bundle result) {
                Intent intent = result.getParcelable(AccountManager.KEY_INTENT);
                if (intent != null) activity.startActivity(intent); // the future waits for the login's own answer
                else complete(future, result, null);
            }
            @Override public void onRequestContinued() { }
            @Override public void onError(int code, String message) {
                complete(future, Bundle.EMPTY, code == AccountManager.ERROR_CODE_CANCELED
                        ? new OperationCanceledException(message) : new AuthenticatorException(message));
            }
        }, type, null, null, options);
    }

    private static void complete(Object future, Bundle result, Exception error) {
        ReflectionHelpers.<Bundle>getField(future, "resultBundle").putAll(result);
        if (error != null) ReflectionHelpers.setField(future, "exception", error);
        ReflectionHelpers.callInstanceMethod(future, "start"); // posts the app's callback
    }

    /** The active network as a device reports it: a ConnectivityManager type, or null for none; the app hears the change. */
    protected void network(Integer type) {
        NetworkInfo info = type == null ? null : ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, type, 0, true, NetworkInfo.State.CONNECTED);
        Context context = RuntimeEnvironment.getApplication();
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo before = cm.getActiveNetworkInfo();
        shadowOf(cm).setActiveNetworkInfo(info);
        // The broadcast names the network that connected or, when none is left, the one lost.
        NetworkInfo told = info != null || before == null ? info : ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.DISCONNECTED,
                before.getType(), 0, false, NetworkInfo.State.DISCONNECTED);
        if (app != null) app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION)
                .putExtra(ConnectivityManager.EXTRA_NETWORK_INFO, told).putExtra(ConnectivityManager.EXTRA_NO_CONNECTIVITY, info == null));
    }

    /** The time of the next alarm the app set comes: the system sends its intent. */
    protected void fireAlarm() throws Exception {
        org.robolectric.shadows.ShadowAlarmManager alarms = shadowOf((android.app.AlarmManager) app.getSystemService(Context.ALARM_SERVICE));
        if (alarms.getScheduledAlarms().isEmpty()) throw new AssertionError("no alarm set");
        alarms.fireAlarm(java.util.Collections.min(alarms.getScheduledAlarms()));
        settle();
    }

    /** The user taps the newest notification the app shows: its content intent is sent. Returns the notification. */
    protected android.app.Notification tapNotification() throws Exception {
        List<android.app.Notification> shown = shadowOf((android.app.NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications();
        if (shown.isEmpty()) throw new AssertionError("no notification");
        android.app.Notification n = shown.get(shown.size() - 1);
        n.contentIntent.send();
        settle();
        return n;
    }

    // ---- the user's part ----------------------------------------------------------------------------------------------

    protected Activity top() {
        return mStack.isEmpty() ? null : mStack.peek().get();
    }

    /** The shown view with this id: in the newest shown dialog that has it, else on the top activity (hidden screens under it skipped). */
    @SuppressWarnings("unchecked")
    protected <T extends View> T view(int id) {
        List<Dialog> dialogs = ShadowDialog.getShownDialogs();
        for (int i = dialogs.size() - 1; i >= 0; i--) {
            Dialog d = dialogs.get(i);
            View v = d.isShowing() ? d.getWindow().getDecorView().findViewById(id) : null;
            if (v != null && v.isShown()) return (T) v;
        }
        View v = top() == null ? null : shown(top().getWindow().getDecorView(), id);
        if (v == null) throw new AssertionError("no shown view " + app.getResources().getResourceEntryName(id) + "\nScreen: " + screen());
        return (T) v;
    }

    protected void click(int id) throws Exception {
        View v = view(id);
        if (!v.isEnabled()) throw new AssertionError("disabled: " + app.getResources().getResourceEntryName(id));
        v.performClick();
        settle();
    }

    private static View shown(View view, int id) {
        if (!view.isShown()) return null;
        if (view.getId() == id) return view;
        if (view instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
            View found = shown(((ViewGroup) view).getChildAt(i), id);
            if (found != null) return found;
        }
        return null;
    }

    /** A finger drawn across the view by (dx, dy) pixels from its middle, over half a second; then a second of frames. */
    protected void swipe(int id, int dx, int dy) throws Exception {
        View v = view(id);
        float x = v.getWidth() / 2f, y = v.getHeight() / 2f;
        long t = android.os.SystemClock.uptimeMillis();
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int i = 1; i <= 10; i++) v.dispatchTouchEvent(MotionEvent.obtain(t, t + 50 * i, MotionEvent.ACTION_MOVE, x + dx * i / 10f, y + dy * i / 10f, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 500, MotionEvent.ACTION_UP, x + dx, y + dy, 0));
        frames(1000);
    }

    /**
     * Runs the app for the given time drawing a frame of its screen every 100 ms, as a device's display does. Robolectric
     * draws nothing, so what moves from drawing (a drawer sliding in or out) moves only here.
     */
    protected void frames(long ms) throws Exception {
        android.graphics.Canvas canvas = new android.graphics.Canvas(android.graphics.Bitmap.createBitmap(1, 1, android.graphics.Bitmap.Config.ARGB_8888));
        for (int i = 0; i < ms; i += 100) {
            View decor = top().getWindow().getDecorView();
            ReflectionHelpers.setField(ReflectionHelpers.getField(decor, "mAttachInfo"), "mDrawingTime", android.os.SystemClock.uptimeMillis());
            decor.draw(canvas);
            step();
        }
        settle();
    }

    /** Holds a finger on the view for the given time. */
    protected void press(int id, long ms) throws Exception {
        View v = view(id);
        long t = android.os.SystemClock.uptimeMillis();
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 1, 1, 0));
        pass(ms);
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + ms, MotionEvent.ACTION_UP, 1, 1, 0));
        settle();
    }

    /** The user leaves the app (Home) and, after the given app time, comes back to it. */
    protected void leaveAndReturn(long ms) throws Exception {
        ActivityController<? extends Activity> c = mStack.peek();
        c.userLeaving().pause().stop();
        pass(ms);
        c.restart().resume();
        settle();
    }

    /** A finger's tap at the middle of the view with this id, given to the window (so a view over or around it may take it); what it posts runs. */
    protected void touch(int id) throws Exception {
        step(); // the screen is drawn (laid out) before the finger lands
        View v = view(id);
        int[] at = new int[2];
        v.getLocationInWindow(at);
        float x = at[0] + v.getWidth() / 2f, y = at[1] + v.getHeight() / 2f;
        long t = android.os.SystemClock.uptimeMillis();
        top().getWindow().getDecorView().dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        top().getWindow().getDecorView().dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Drags a finger along the shown seek bar with this id, from one fraction of its length to another, over a second. */
    protected void drag(int id, float from, float to) throws Exception {
        View v = view(id);
        float left = v.getPaddingLeft(), length = v.getWidth() - left - v.getPaddingRight(), y = v.getHeight() / 2f;
        long t = android.os.SystemClock.uptimeMillis();
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, left + from * length, y, 0));
        for (int i = 1; i <= 10; i++) {
            v.dispatchTouchEvent(MotionEvent.obtain(t, android.os.SystemClock.uptimeMillis(), MotionEvent.ACTION_MOVE, left + (from + (to - from) * i / 10) * length, y, 0));
            step();
        }
        v.dispatchTouchEvent(MotionEvent.obtain(t, android.os.SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, left + to * length, y, 0));
        settle();
    }

    /** Taps the item at this position of the shown list (an AdapterView) with this id. */
    protected void clickItem(int listId, int position) throws Exception {
        android.widget.AdapterView<?> list = view(listId);
        list.performItemClick(list.getChildAt(position - list.getFirstVisiblePosition()), position, list.getItemIdAtPosition(position));
        settle();
    }

    /** The shown view on the top activity that shows this text or is described by it (an icon). */
    protected View viewWithText(String text) {
        View v = withText(top().getWindow().getDecorView(), text);
        if (v == null) throw new AssertionError("no shown \"" + text + "\"\nScreen: " + screen());
        return v;
    }

    /** The user leaves the app (Home). An activity that asked for picture-in-picture goes on there, paused; another stops. */
    protected void leave() throws Exception {
        ActivityController<? extends Activity> c = mStack.peek();
        c.userLeaving().pause();
        if (c.get().isInPictureInPictureMode()) c.get().onPictureInPictureModeChanged(true, c.get().getResources().getConfiguration());
        else c.stop();
        settle();
    }

    /** Taps the button with this title in the picture-in-picture window. */
    protected void pipAction(String title) throws Exception {
        for (android.app.RemoteAction a : HostActivity.sPipParams.getActions()) {
            if (title.contentEquals(a.getTitle())) {
                a.getActionIntent().send();
                settle();
                return;
            }
        }
        throw new AssertionError("no picture-in-picture action " + title);
    }

    /** The user opens a link outside the app (another app, a notification): the system starts the activity that takes it. */
    protected void open(String link) throws Exception {
        app.startActivity(new Intent(Intent.ACTION_VIEW, android.net.Uri.parse(link)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        settle();
    }

    /** Another app on the device, whose activity takes the intents of this filter. */
    protected void installApp(ComponentName activity, android.content.IntentFilter filter) throws Exception {
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(activity);
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(activity, filter);
    }

    /** The user waits: the app runs for this long, step by step, with as much wall-clock time for its own threads' timers. */
    protected void pass(long ms) throws Exception {
        for (int i = 0; i < ms; i += 100) step();
    }

    protected void type(int id, String text) {
        ((TextView) view(id)).setText(text);
    }

    /** A toolbar menu item of the top activity. */
    protected void menu(int id) throws Exception {
        if (!shadowOf(top()).clickMenuItem(id)) throw new AssertionError("menu item not handled: " + app.getResources().getResourceEntryName(id));
        settle();
    }

    protected void back() throws Exception {
        top().onBackPressed();
        settle();
    }

    /** Taps the shown text (a button, a list's row, an icon's description): in the newest shown dialog that has it, else on the top activity. */
    protected void clickText(String text) throws Exception {
        View v = null;
        List<Dialog> dialogs = ShadowDialog.getShownDialogs();
        for (int i = dialogs.size() - 1; i >= 0 && v == null; i--) if (dialogs.get(i).isShowing()) v = withText(dialogs.get(i).getWindow().getDecorView(), text);
        tap(v != null ? v : withText(top().getWindow().getDecorView(), text), text);
    }

    /** The same inside the shown view with this id. */
    protected void clickText(int within, String text) throws Exception {
        tap(withText(view(within), text), text);
    }

    private void tap(View v, String text) throws Exception {
        if (v == null) throw new AssertionError("no shown \"" + text + "\"\nScreen: " + screen());
        for (View row = v; row.getParent() instanceof View && !row.isClickable(); row = (View) row.getParent()) { // a row with a listener of its own takes it
            if (row.getParent() instanceof AdapterView) {
                AdapterView<?> list = (AdapterView<?>) row.getParent();
                int position = list.getPositionForView(row);
                list.performItemClick(row, position, list.getItemIdAtPosition(position));
                settle();
                return;
            }
        }
        while (!v.isClickable() && v.getParent() instanceof View) v = (View) v.getParent();
        v.performClick();
        settle();
    }

    private static View withText(View view, String text) {
        if (!view.isShown()) return null;
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) return view;
        if (view.getContentDescription() != null && text.contentEquals(view.getContentDescription())) return view; // an icon
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = withText(((ViewGroup) view).getChildAt(i), text);
            if (found != null) return found;
        }
        return null;
    }

    /**
     * The app's next start after its process ended (a restart, a crash): its activities are gone and the launcher
     * activity starts. The application object stays (Robolectric makes one per test).
     */
    protected void relaunch() throws Exception {
        for (ActivityController<? extends Activity> c : mStack) c.get().finish();
        hostStep();
        app.startActivity(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
        settle();
    }

    /** The user waits: this much app time passes at once (the app's timers fire), then the screen settles. */
    protected void idle(long ms) throws Exception {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
        settle();
    }

    /** Code on the main thread throws: the runtime hands the exception to the default uncaught-exception handler. */
    protected void crash(RuntimeException e) throws Exception {
        new Handler(Looper.getMainLooper()).post(() -> { throw e; });
        try {
            shadowOf(Looper.getMainLooper()).idle();
        } catch (RuntimeException thrown) {
            Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Looper.getMainLooper().getThread(), thrown);
        }
        settle();
    }

    protected static String toast() {
        return String.valueOf(ShadowToast.getTextOfLatestToast());
    }

    /** What the user sees: the top activity, its fragments and shown texts, and a shown dialog's texts. */
    protected String screen() {
        String s = describe(top());
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) s += "\nDialog " + dialog.getClass().getName() + texts(dialog.getWindow().getDecorView());
        return s;
    }

    static String describe(Activity activity) {
        StringBuilder s = new StringBuilder("Activity " + activity.getClass().getName());
        if (activity instanceof FragmentActivity) fragments(((FragmentActivity) activity).getSupportFragmentManager().getFragments(), s, "");
        return s + texts(activity.getWindow().getDecorView());
    }

    private static void fragments(List<Fragment> list, StringBuilder s, String indent) {
        for (Fragment f : list) {
            if (!f.isVisible()) continue;
            s.append("\n  ").append(indent).append("Fragment ").append(f.getClass().getName()).append(f.getTag() != null ? " (" + f.getTag() + ")" : "");
            fragments(f.getChildFragmentManager().getFragments(), s, indent + "  ");
        }
    }

    /** Every shown TextView (buttons and fields included) with its text or, when empty, its hint; busy indicators. */
    static String texts(View view) {
        if (!view.isShown()) return "";
        if (view instanceof TextView) {
            TextView t = (TextView) view;
            boolean hint = t.getText().length() == 0 && t.getHint() != null;
            return "\n    " + view.getClass().getSimpleName() + idName(view) + (hint ? " hint: \"" + t.getHint() : ": \"" + t.getText()) + "\"";
        }
        if (view instanceof ProgressBar) return "\n    " + view.getClass().getSimpleName() + idName(view) + (((ProgressBar) view).isIndeterminate() ? " (busy)" : "");
        StringBuilder s = new StringBuilder();
        if (view instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) s.append(texts(((ViewGroup) view).getChildAt(i)));
        return s.toString();
    }

    private static String idName(View view) {
        try {
            return view.getId() == View.NO_ID ? "" : " #" + view.getResources().getResourceEntryName(view.getId());
        } catch (Resources.NotFoundException e) { // an id made at run time
            return "";
        }
    }

    // ---- the system's part, as shadows ----------------------------------------------------------------------------------

    /**
     * AccountManager's getAuthToken as Android's does it: the cached token, else the app's authenticator is asked (on a
     * binder thread of its own); a token it returns is cached, and its bundle (token, error or intent) is the result.
     */
    @Implements(AccountManager.class)
    public static class HostAccountManager extends ShadowAccountManager {
        /** Tokens are invalidated from the app's network threads at once; Android's AccountManager takes that, as setAuthToken here does. */
        @Implementation
        @Override
        protected synchronized void invalidateAuthToken(String accountType, String authToken) {
            super.invalidateAuthToken(accountType, authToken);
        }

        @Implementation
        @Override
        protected synchronized String peekAuthToken(Account account, String tokenType) {
            return super.peekAuthToken(account, tokenType);
        }

        @Implementation
        @Override
        protected AccountManagerFuture<Bundle> getAuthToken(final Account account, final String tokenType, Bundle options,
                final boolean notifyAuthFailure, final AccountManagerCallback<Bundle> callback, Handler handler) {
            final TokenFuture future = new TokenFuture();
            final Handler target = handler != null ? handler : new Handler(Looper.getMainLooper());
            final Bundle opts = options == null ? new Bundle() : new Bundle(options);
            opts.putString(AccountManager.KEY_ANDROID_PACKAGE_NAME, PACKAGE);
            new Thread(() -> {
                String cached = peekAuthToken(account, tokenType);
                if (cached != null) {
                    Bundle result = new Bundle();
                    result.putString(AccountManager.KEY_ACCOUNT_NAME, account.name);
                    result.putString(AccountManager.KEY_ACCOUNT_TYPE, account.type);
                    result.putString(AccountManager.KEY_AUTHTOKEN, cached);
                    future.set(result, null);
                } else try {
                    AUTHENTICATORS.get(account.type).getAuthToken(new IAccountAuthenticatorResponse.Stub() {
                        @Override public void onResult(Bundle result) {
                            String token = result.getString(AccountManager.KEY_AUTHTOKEN);
                            if (token != null) setAuthToken(account, tokenType, token);
                            future.set(result, null);
                        }
                        @Override public void onRequestContinued() { }
                        @Override public void onError(int code, String message) {
                            future.set(null, code == AccountManager.ERROR_CODE_CANCELED ? new OperationCanceledException(message)
                                    : code == AccountManager.ERROR_CODE_NETWORK_ERROR ? new IOException(message) : new AuthenticatorException(message));
                        }
                    }, account, tokenType, opts);
                } catch (Exception e) {
                    future.set(null, new AuthenticatorException(e));
                }
                if (callback != null) target.post(() -> callback.run(future));
            }, "Binder:authenticator").start();
            return future;
        }
    }

    static class TokenFuture implements AccountManagerFuture<Bundle> {
        private final CountDownLatch mDone = new CountDownLatch(1);
        private Bundle mResult;
        private Exception mError;

        void set(Bundle result, Exception error) {
            mResult = result;
            mError = error;
            mDone.countDown();
        }

        @Override public boolean cancel(boolean mayInterruptIfRunning) { return false; }
        @Override public boolean isCancelled() { return false; }
        @Override public boolean isDone() { return mDone.getCount() == 0; }

        @Override public Bundle getResult() throws OperationCanceledException, IOException, AuthenticatorException {
            return getResult(60, TimeUnit.SECONDS);
        }

        @Override public Bundle getResult(long timeout, TimeUnit unit) throws OperationCanceledException, IOException, AuthenticatorException {
            try {
                if (!mDone.await(timeout, unit)) throw new OperationCanceledException("timed out");
            } catch (InterruptedException e) {
                throw new OperationCanceledException(e);
            }
            if (mError instanceof OperationCanceledException) throw (OperationCanceledException) mError;
            if (mError instanceof IOException) throw (IOException) mError;
            if (mError != null) throw (AuthenticatorException) mError;
            return mResult;
        }
    }

    /** The system's picture-in-picture window, which shows the actions the app gives it. */
    @Implements(Activity.class)
    public static class HostActivity extends org.robolectric.shadows.ShadowActivity {
        static android.app.PictureInPictureParams sPipParams;

        @Implementation
        @Override
        protected boolean enterPictureInPictureMode(android.app.PictureInPictureParams params) {
            sPipParams = params;
            return super.enterPictureInPictureMode(params);
        }

        @Implementation
        protected void setPictureInPictureParams(android.app.PictureInPictureParams params) {
            sPipParams = params;
        }
    }

    /** A device with Widevine, which Robolectric's MediaDrm lacks: its sessions open and its key requests carry the init data. */
    @Implements(android.media.MediaDrm.class)
    public static class HostWidevine {
        @Implementation
        protected static boolean isCryptoSchemeSupportedNative(byte[] uuid, String mimeType, int securityLevel) {
            return java.nio.ByteBuffer.wrap(uuid).getLong() == 0xedef8ba979d64aceL; // Widevine's system id
        }

        @Implementation
        protected byte[] openSessionNative(int securityLevel) {
            return new byte[] {1};
        }

        @Implementation
        protected android.media.MediaDrm.KeyRequest getKeyRequestNative(byte[] scope, byte[] init, String mimeType, int keyType,
                HashMap<String, String> optionalParameters) {
            android.media.MediaDrm.KeyRequest request = ReflectionHelpers.callConstructor(android.media.MediaDrm.KeyRequest.class);
            ReflectionHelpers.setField(request, "mData", init);
            ReflectionHelpers.setField(request, "mDefaultUrl", "");
            return request;
        }
    }

    /**
     * A process restart: the app's process would end (ProcessPhoenix calls Runtime.exit) and the activity asked for would
     * start in a new one. The host records the restart and its intents, and the old process's activities end.
     */
    @Implements(ProcessPhoenix.class)
    public static class HostProcessPhoenix {
        @Implementation
        public static void triggerRebirth(Context context, Intent... nextIntents) {
            RESTARTS.add(Arrays.asList(nextIntents));
            System.out.println("Process restart requested: " + Arrays.toString(nextIntents));
            if (context instanceof Activity) ((Activity) context).finish();
        }
    }
}
