/*
 * Sets up the whole app process in onCreate. It builds the dependency graph and injects this
 * object. It then configures the collector reporters, Timber log trees, Crashlytics, the crash
 * handler, preferences, a connectivity receiver and lifecycle tracking, in that order, because the
 * later steps use the injected fields. The Timber trees route log lines by priority: errors and
 * warnings go to LogCollector, info lines become DebugReporter events, and non-debug lines reach
 * Crashlytics. CrashHandler saves crash details, may send the stack trace to the server, then
 * passes the exception on.
 */
package cz.garrolix.android;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.net.ConnectivityManager;
import android.os.Build;
import android.preference.PreferenceManager;
import android.util.Log;

import androidx.multidex.MultiDexApplication;

import com.crashlytics.android.Crashlytics;
import com.crashlytics.android.core.CrashlyticsCore;
import com.crashlytics.android.core.CrashlyticsListener;

import cz.garrolix.android.activity.EntryActivity;
import cz.garrolix.android.collector.CollectorApi;
import cz.garrolix.android.collector.reporter.DebugReporter;
import cz.garrolix.android.collector.reporter.LogCollector;
import cz.garrolix.android.collector.util.DeviceReportSensor;
import cz.garrolix.android.dependencies.ApplicationComponent;
import cz.garrolix.android.dependencies.DaggerApplicationComponent;
import cz.garrolix.android.dependencies.modules.ApplicationModule;
import cz.garrolix.android.entity.Data;
import cz.garrolix.android.mobile.core.entity.SessionData;
import cz.garrolix.android.mobile.core.entity.User;
import cz.garrolix.android.mobile.core.util.Util;
import cz.garrolix.android.preferences.AppPreferences;
import cz.garrolix.android.preferences.CollectorPreferences;
import cz.garrolix.android.preferences.PreferenceUtil2;
import cz.garrolix.android.util.AppVersionUtil;
import cz.garrolix.android.util.CollectorPlaybackUtil;
import cz.garrolix.android.utils.AppLifecycleTracker;
import cz.garrolix.androidapi.ApiCalls;

import io.fabric.sdk.android.Fabric;

import java.util.HashMap;

import javax.inject.Inject;

import net.danlew.android.joda.JodaTimeAndroid;

import timber.log.Timber;

/**
 * Aplikace pro zjednoduseni manipulace s application context
 */

public class BaseApplication extends MultiDexApplication {

    /**
     * Runs when Crashlytics finds a crash from the previous run and opens EntryActivity.
     * FLAG_ACTIVITY_NEW_TASK is required because the start comes from the application context, not
     * an activity.
     */
    final CrashlyticsListener listener = new CrashlyticsListener() {
        @Override
        public void crashlyticsDidDetectCrashDuringPreviousExecution() {
            Intent intent = new Intent(mContext, EntryActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            mContext.startActivity(intent);
        }
    };
    /**
     * Built during field initialization, before onCreate, so the listener is already attached when
     * Crashlytics is registered in onCreate.
     */
    final CrashlyticsCore core = new CrashlyticsCore.Builder().listener(listener).build();

    private ApplicationComponent mComponent;

    /**
     * Null until onCreate assigns it; getContext exposes it to code that has no Context of its
     * own.
     */
    private static Context mContext;

    /**
     * The injected fields below stay null until mComponent.inject(this) runs in onCreate, so
     * nothing may use them earlier.
     */
    @Inject
    PreferenceUtil2 preferenceUtil2;

    @Inject
    CollectorPlaybackUtil collectorPlaybackUtil;

    @Inject
    CrashHandler mCrashHandler;

    @Inject
    CollectorApi mCollectorApi;

    @Inject
    CollectorPreferences mCollectorPreferences;

    @Inject
    SessionData mSessionData;

    @Inject
    DeviceReportSensor mDeviceReportSensor;

    @Inject
    AppPreferences mAppPreferences;

    /**
     * Null unless setTestComponent is called.
     */
    private ApplicationComponent mTestComponent;

    @Override
    public void onCreate() {
        super.onCreate();

        mContext = getApplicationContext();
        mComponent = DaggerApplicationComponent.builder()
                .applicationModule(new ApplicationModule(this))
                .build();
        mComponent.inject(this);

        // initialize loader
        Data.getInstance().init();

        // Initialize the Joda library
        JodaTimeAndroid.init(this);

        // The preference is in seconds and the collector takes milliseconds, so 30 s becomes 30000
        // ms. The same value feeds both the first delay and the period.
        mCollectorApi.setReportDelayMs(preferenceUtil2.getDebugCollectorReportPeriodS()*1000);
        mCollectorApi.setReportPeriodMs(preferenceUtil2.getDebugCollectorReportPeriodS()*1000);

        LogCollector.init(mCollectorApi, "2.9.3", "sydCtv");
        DebugReporter.init(mCollectorApi);

        // CollectorTree is always planted; the debug tree only when debug logs are enabled.
        Timber.plant(new CollectorTree());

        // plant a debug tree when debug logs are enabled
        if(preferenceUtil2.getDebugLogs()) {
            Timber.plant(new Timber.DebugTree());
        }

        // set up Fabric Crashlytics
        Fabric.with(this, new Crashlytics());
        Fabric.with(this, new Crashlytics.Builder().core(core).build());

        // plant a crashlytics tree
        Timber.plant(new CrashlyticsTree());

        // Replaces the process-wide default handler with CrashHandler, which, after its own work,
        // passes the exception to the handler it was given as defaultUEH.
        Thread.setDefaultUncaughtExceptionHandler(mCrashHandler);

        // With readAgain false, defaults from R.xml.preferences are written only if they were
        // never set before, so the read below sees a stored value or the fallback true.
        PreferenceManager.setDefaultValues(getApplicationContext(), R.xml.preferences, false);
        // use preference "Show disabled channels" everywhere
        Data.getInstance().setShowLockedChannels(
                PreferenceManager
                        .getDefaultSharedPreferences(getApplicationContext())
                        .getBoolean("channels_show_disabled_preference", true)
        );

        // network change receiver setup
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        registerReceiver(new NetworkChangeReceiver(), intentFilter);

        // When the horizontal-orientation flag is set, the stored orientation becomes
        // ORIENTATION_UNDEFINED as a string and the horizontal preferences are removed.
        if(mAppPreferences.getHorizontalOrientation()) {
            mAppPreferences.setOrientation(String.valueOf(Configuration.ORIENTATION_UNDEFINED));
            mAppPreferences.removeHorizontalPreferencies();
        }

        setAppLifecycleTracker();
        sendAppInfoToCollector();
    }

    public void setTestComponent(ApplicationComponent component) {
        mTestComponent = component;
    }

    public static Context getContext(){
        return mContext;
    }

    /**
     * The serial stays null below Android 8.0 or without READ_PHONE_STATE, because Build.getSerial
     * requires that permission.
     */
    void sendAppInfoToCollector() {
        String deviceSerialNumber = null;
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            if (checkPermission(Manifest.permission.READ_PHONE_STATE, android.os.Process.myPid(), android.os.Process.myUid()) == PackageManager.PERMISSION_GRANTED) {
                deviceSerialNumber = Build.getSerial();
            }
        }
        LogCollector.sendAppInfo(Build.VERSION.RELEASE, Build.MODEL, deviceSerialNumber, "sydCtv");
    }

    /**
     * AppLifecycleTracker receives every activity's lifecycle callbacks. On foreground it starts
     * device status reports; on background it flushes all pending LogCollector messages and stops
     * those reports.
     */
    void setAppLifecycleTracker() {
        AppLifecycleTracker.AppInForegroundListener fgListener  = () -> {
            mDeviceReportSensor.startDeviceStatusReporting();

        };
        AppLifecycleTracker.AppInBackgroundListener bgListener = () -> {
            Timber.d("application is in background");
            LogCollector.sendAllMessage();
            mDeviceReportSensor.stopDeviceStatusReporting();
        };
        AppLifecycleTracker appLifecycleTracker = new AppLifecycleTracker();
        appLifecycleTracker.setAppInForegroundListener(fgListener);
        appLifecycleTracker.setAppInBackgroundListener(bgListener);
        registerActivityLifecycleCallbacks(appLifecycleTracker);
    }

    /**
     * ERROR and WARN go to LogCollector with the throwable, and INFO becomes a DebugReporter
     * event; other priorities are ignored here.
     */
    private static class CollectorTree extends Timber.Tree {
        @Override
        protected void log(int priority, String tag, String message, Throwable throwable) {
            if (priority == Log.ERROR) {
                LogCollector.e(message, throwable);
            }
            if (priority == Log.WARN) {
                LogCollector.w(message, throwable);
            }

            if (priority == Log.INFO) {
                // Timber.d goes back through every planted tree. CollectorTree and CrashlyticsTree
                // both ignore DEBUG, so this does not loop.
                Timber.d("message in log " + message);

                addMessage(message);

            }

        }
    }


    /**
     * Splits the line at the marker "argument:" and keeps only the text before the first marker
     * and the text right after it. Without a marker the event gets an empty map. Example: "play
     * argument:channel: 5,quality: hd" gives event "play " with {channel=5, quality=hd}.
     */
    private static void addMessage(String message) {

        HashMap<String,String> arg = new HashMap<String,String>();
        String[] longMessage = message.split("argument:");
        if(longMessage.length > 1)
            arg = returnArgument(longMessage[1]);

        DebugReporter.add(longMessage[0], arg);
    }

    /**
     * Every comma-separated piece must contain ": " or arg[1] throws. A space after a comma stays
     * in the key, so "a: 1, b: 2" yields keys "a" and " b". A repeated key keeps its last value.
     */
    private static HashMap<String,String> returnArgument(String text) {

        HashMap<String,String> messageEventArgs = new HashMap<String,String>();
        String[] splitedText = text.split(",");
        for (int i = 0; i< splitedText.length; i++){
           String[] arg = splitedText[i].split(": ");
            messageEventArgs.put(arg[0],arg[1]);
        }

        return messageEventArgs;
    }
    /**
     * Logs the crash to the collector and stores a crash flag and the current DebugReporter text
     * in collector preferences. It may then report the stack trace to the server, and it always
     * finishes by delegating to defaultUEH.
     */
    public static class CrashHandler implements Thread.UncaughtExceptionHandler {
        private final Thread.UncaughtExceptionHandler defaultUEH;
        private final ApiCalls mApi;
        private final SharedPreferences mSharedPreferences;
        private final AppVersionUtil mAppVersionUtil;
        private CollectorPreferences mCollectorPreferences;

        @Inject
        CrashHandler(ApiCalls api,
                     SharedPreferences sharedPreferences,
                     Thread.UncaughtExceptionHandler defaultUEH,
                     AppVersionUtil appVersionUtil,
                     CollectorPreferences collectorPreferences) {
            mApi = api;
            mSharedPreferences = sharedPreferences;
            this.defaultUEH = defaultUEH;
            this.mAppVersionUtil = appVersionUtil;
            mCollectorPreferences = collectorPreferences;
        }

        @Override
        public void uncaughtException(Thread t, final Throwable e) {
            LogCollector.f("unhandledError", e);
            mCollectorPreferences.setCrash(true);
            String debugMessages = DebugReporter.getMessage();
            mCollectorPreferences.setCrashMessage(debugMessages);
            // if something goes wrong repeatedly, this will stop continual reporting
            if (mSharedPreferences.getBoolean("CONTINUE_LOGGING", true)) {
                // The report is skipped unless a user with a device id is present.
                User user = Data.getInstance().getUser();
                if(user != null && user.deviceId != null) {
                    // Sent asynchronously. A false result sets CONTINUE_LOGGING to false, so later
                    // crashes skip this report; a failed call is only logged and leaves the flag
                    // unchanged.
                    mApi.reportProblem(Log.getStackTraceString(e), user.deviceId, mAppVersionUtil.getVersionName())
                            .compose(Util.applySchedulers())
                            .subscribe(aBoolean -> {
                                if (!aBoolean) {
                                    mSharedPreferences.edit().putBoolean("CONTINUE_LOGGING", false).apply();
                                }
                            }, throwable -> Timber.e(throwable, "cannot report problem"));
                }
            }

            // Reached whether or not a report was sent.
            defaultUEH.uncaughtException(t, e);
        }
    }

    /**
     * The test component wins when set, so tests can swap the graph after onCreate has built the
     * real one.
     */
    public ApplicationComponent getComponent() {
        return mTestComponent == null ? mComponent : mTestComponent;
    }

    public SessionData getSessionData() {
        return mSessionData;
    }

    /**
     * {@link CrashlyticsTree} prevede logovaciu spravu z {@link Timber} do {@link Crashlytics}
     */
    private static class CrashlyticsTree extends Timber.Tree {
        @Override
        protected void log(int priority, String tag, String message, Throwable throwable) {
            // Crashlytics therefore keeps only INFO and above, including the info lines that
            // CollectorTree also turns into events.
            if (priority == Log.VERBOSE || priority == Log.DEBUG) {
                return;
            }
            Crashlytics.getInstance().core.log(priority, tag, message);

            // The throwable is recorded as a non-fatal exception in addition to the log line.
            if (throwable != null) {
                Crashlytics.getInstance().core.logException(throwable);
            }
        }
    }
}
