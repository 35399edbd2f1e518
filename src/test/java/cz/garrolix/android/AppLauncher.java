package cz.garrolix.android;

import static org.robolectric.Shadows.shadowOf;

import android.accounts.AccountManager;
import android.accounts.AuthenticatorException;
import android.accounts.IAccountAuthenticator;
import android.accounts.IAccountAuthenticatorResponse;
import android.accounts.OperationCanceledException;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.app.Service;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.pm.ServiceInfo;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.content.res.XmlResourceParser;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Bundle;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.util.Xml;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.Duration;
import java.util.ArrayDeque;
import java.util.Deque;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad;
import org.robolectric.shadows.ShadowAccountManager;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.util.ReflectionHelpers;
import org.xmlpull.v1.XmlPullParser;

/**
 * Not a test: the README's start command. Plays the host's part: creates the manifest's application with the
 * API_URL preference (-DapiUrl) already stored, starts the launcher activity and every activity started after it,
 * runs an account add through the app's authenticator service, and when the screen has settled prints it and
 * saves a screenshot (-Dscreenshot, default target/start-screen.png). Run only by name (-Dtest=AppLauncher).
 */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyLoad.ON) // the application is created on first use, after the preference file is written
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class AppLauncher {
    private static final String PACKAGE = "cz.garrolix.android";
    private final Deque<ActivityController<? extends Activity>> mStack = new ArrayDeque<>();
    private final Map<String, ServiceInfo> mAuthenticators = new HashMap<>();
    private Object mHandledAdd;

    @Test
    public void start() throws Exception {
        String url = System.getProperty("apiUrl");
        if (url != null) { // the default shared preferences of the app, in the data directory Robolectric gives it
            Path prefs = Files.createDirectories(RuntimeEnvironment.getTempDirectory().createIfNotExists(PACKAGE + "-dataDir").resolve("shared_prefs"));
            Files.write(prefs.resolve(PACKAGE + "_preferences.xml"), ("<?xml version='1.0' encoding='utf-8' standalone='yes' ?>\n<map>\n"
                    + "    <string name=\"API_URL\">" + url.replace("&", "&amp;").replace("<", "&lt;") + "</string>\n</map>\n").getBytes(StandardCharsets.UTF_8));
        }
        // Android's runtime installs a default uncaught-exception handler before any app code runs.
        if (Thread.getDefaultUncaughtExceptionHandler() == null) {
            Thread.setDefaultUncaughtExceptionHandler((thread, e) -> e.printStackTrace());
        }
        Application app = RuntimeEnvironment.getApplication(); // creates the manifest's application and runs its onCreate
        String seen = PreferenceManager.getDefaultSharedPreferences(app).getString("API_URL", null);
        System.out.println("Application: " + app.getClass().getName() + ", API_URL " + seen);
        if (url != null && !url.equals(seen)) throw new AssertionError("API_URL not stored before the application started: " + seen);
        registerAuthenticators(app);
        app.startActivity(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
        settle(app);
        report();
    }

    /** The account types the app's authenticator services declare (manifest meta-data), as the system registers them. */
    private void registerAuthenticators(Application app) throws Exception {
        PackageManager pm = app.getPackageManager();
        Intent intent = new Intent(AccountManager.ACTION_AUTHENTICATOR_INTENT).setPackage(app.getPackageName());
        for (ResolveInfo info : pm.queryIntentServices(intent, PackageManager.GET_META_DATA)) {
            XmlResourceParser xml = info.serviceInfo.loadXmlMetaData(pm, AccountManager.AUTHENTICATOR_META_DATA_NAME);
            while (xml.next() != XmlPullParser.START_TAG) { }
            TypedArray a = app.getResources().obtainAttributes(Xml.asAttributeSet(xml), new int[] {android.R.attr.accountType});
            String type = a.getString(0);
            a.recycle();
            shadowOf(AccountManager.get(app)).addAuthenticator(type);
            mAuthenticators.put(type, info.serviceInfo);
        }
    }

    /** Runs the main looper and the clock in steps, with wall-clock time for the app's background threads. */
    private void settle(Application app) throws Exception {
        ShadowLooper looper = shadowOf(Looper.getMainLooper());
        long wallEnd = System.currentTimeMillis() + 90_000;
        String last = "";
        int ms = 0;
        for (int quiet = 0; quiet < 30 && ms < 30_000 && System.currentTimeMillis() < wallEnd; ms += 100) {
            looper.idle();
            boolean acted = hostStep(app);
            looper.idleFor(Duration.ofMillis(100));
            Thread.sleep(100);
            String now = mStack.isEmpty() ? "" : describe(mStack.peek().get());
            quiet = acted || !now.equals(last) ? 0 : quiet + 1;
            last = now;
        }
        System.out.println("Ran " + ms + " ms of app time" + (ms >= 30_000 || System.currentTimeMillis() >= wallEnd ? " (limit reached, not settled)" : ", settled"));
    }

    /** The host's reactions: an account add the app asked for, activities started, activities finished. */
    private boolean hostStep(Application app) throws Exception {
        boolean acted = false;
        Object pending = ReflectionHelpers.getStaticField(ShadowAccountManager.class, "pendingAddFuture");
        if (pending != null && pending != mHandledAdd) {
            mHandledAdd = pending;
            addAccount(app, pending);
            acted = true;
        }
        for (Intent next; (next = shadowOf(app).getNextStartedActivity()) != null; acted = true) {
            ComponentName c = next.getComponent() != null ? next.getComponent() : next.resolveActivity(app.getPackageManager());
            if (c == null) { System.out.println("No activity for " + next); continue; }
            ActivityController<? extends Activity> prev = mStack.peek();
            if (prev != null) prev.pause();
            mStack.push(Robolectric.buildActivity(Class.forName(c.getClassName()).asSubclass(Activity.class), next).setup());
            if (prev != null) prev.stop();
        }
        boolean topGone = false;
        for (ActivityController<? extends Activity> c : mStack.toArray(new ActivityController[0])) {
            if (!c.get().isFinishing()) continue;
            if (c == mStack.peek()) { c.pause(); topGone = true; }
            c.stop().destroy();
            mStack.remove(c);
        }
        if (topGone && !mStack.isEmpty()) mStack.peek().restart().resume();
        return acted || topGone;
    }

    /** What AccountManager does for addAccount with an activity: bind the authenticator, start the intent it returns. */
    private void addAccount(Application app, final Object future) throws Exception {
        String type = ReflectionHelpers.getField(future, "accountType");
        final Activity activity = ReflectionHelpers.getField(future, "activity");
        ServiceInfo info = mAuthenticators.get(type);
        if (info == null) { complete(future, Bundle.EMPTY, null); return; } // fails: no authenticator for the type
        Bundle options = shadowOf(AccountManager.get(app)).getNextAddAccountOptions();
        options = options == null ? new Bundle() : options;
        options.putString(AccountManager.KEY_ANDROID_PACKAGE_NAME, app.getPackageName());
        Intent bind = new Intent(AccountManager.ACTION_AUTHENTICATOR_INTENT).setClassName(info.packageName, info.name);
        Service service = Robolectric.buildService(Class.forName(info.name).asSubclass(Service.class), bind).create().get();
        shadowOf(app).grantPermissions(android.Manifest.permission.ACCOUNT_MANAGER); // the system is the caller
        IAccountAuthenticator.Stub.asInterface(service.onBind(bind)).addAccount(new IAccountAuthenticatorResponse.Stub() {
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

    private void report() throws Exception {
        if (mStack.isEmpty()) throw new AssertionError("no activity is showing: the app finished them all");
        Activity top = mStack.peek().get();
        System.out.println(describe(top));
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) System.out.println("Dialog " + dialog.getClass().getName() + texts(dialog.getWindow().getDecorView()));
        View decor = top.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        File png = new File(System.getProperty("screenshot", "target/start-screen.png")).getAbsoluteFile();
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screenshot: " + png);
    }

    private static String describe(Activity activity) {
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
    private static String texts(View view) {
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
}
