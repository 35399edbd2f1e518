package cz.garrolix.android.collector.reporter;

import android.util.Log;

import cz.garrolix.android.collector.CollectorApi;
import cz.garrolix.android.collector.model.Flow;
import cz.garrolix.android.collector.model.flowType.AppError;
import cz.garrolix.android.collector.model.flowType.AppInfo;
import cz.garrolix.android.collector.model.flowType.ScreenTransition;
import cz.garrolix.android.collector.util.BtRemotePairingInfo;
import cz.garrolix.android.collector.util.RootUtil;

/**
 * Static facade: call init first, because every sender dereferences sCollectorApi.
 */
public class LogCollector {

    private static final String WARN = "warn";
    private static final String ERROR = "error";
    private static final String FATAL = "fatal";

    /**
     * Error message sending to collector
     */
    private static CollectorApi sCollectorApi;
    private static String sAppVersion;
    private static String sCustomization;

    // previous component (fragment) from which we transit
    private static String previousComponent;

    /**
     * Log app version in e2e service
     *
     * @param collectorService
     * @param appVersion
     * @param customization
     */
    public static void init(CollectorApi collectorService, String appVersion, String customization) {
        sCollectorApi = collectorService;

        // sCollectorApi is assigned before it is used here, so this order must stay.
        sCollectorApi.initializeRx();

        // AppError and AppInfo read these on every send; before init they are null.
        sAppVersion = appVersion;
        sCustomization = customization;
    }

    /**
     * e/w/f differ only in level; variants without a text use a fixed message and send the stack
     * trace as a string.
     */
    public static void e(Throwable t) {
        sendMessageToCollector("exception", ERROR, Log.getStackTraceString(t));
    }

    public static void e(String message) {
        sendMessageToCollector(message, ERROR, null);
    }

    public static void e(String message, Throwable throwable) {
        sendMessageToCollector(message, ERROR, Log.getStackTraceString(throwable));
    }

    public static void w(Throwable t) {
        sendMessageToCollector(WARN, WARN, Log.getStackTraceString(t));
    }

    public static void w(String message) {
        sendMessageToCollector(message, WARN, null);
    }

    public static void w(String message, Throwable throwable) {
        sendMessageToCollector(message, WARN, Log.getStackTraceString(throwable));
    }

    public static void f(Throwable t) {
        sendMessageToCollector("fatal error", FATAL, Log.getStackTraceString(t));
    }

    public static void f(String message) {
        sendMessageToCollector(message, FATAL, null);
    }

    public static void f(String message, Throwable throwable) {
        sendMessageToCollector(message, FATAL, Log.getStackTraceString(throwable));
    }

    /**
     * Send message to collector
     *
     * @param level   - {ERROR, WARN, FATAL} response
     * @param message
     */
    private static void sendMessageToCollector(String message, String level, String stackTrace) {
        // Every error is also buffered in DebugReporter so it shows up in getMessage; a null
        // message is skipped there but is still sent as an AppError.
        DebugReporter.add(message, null);

        AppError p = new AppError(message, level, sAppVersion, sCustomization, stackTrace);
        final Flow flow = new Flow("appError", p);
        sCollectorApi.processMessage(flow);
    }

    /**
     * Send message with various info
     *
     * @param buildType             customization typically
     * @param isTablet              whether it is tablet layout
     * @param screenResolution      screen resolution
     * @param remotePairingIsActive if remote pairing is active or not
     */
    public static void sendAppInfo(String buildType, String isTablet, String screenResolution, String remotePairingIsActive) {
        final BtRemotePairingInfo btRemotePairingInfo = new BtRemotePairingInfo();
        // The root check and the paired-controller check run again on every call; results are not
        // cached.
        final AppInfo appInfo = new AppInfo(sAppVersion, buildType, isTablet, screenResolution, remotePairingIsActive,
                RootUtil.isDeviceRooted(), btRemotePairingInfo.isSdmcControllerPaired());

        final Flow flow = new Flow("appInfo", appInfo);
        sCollectorApi.processMessage(flow);
    }

    /**
     * send all message in buffer
     */
    public static void sendAllMessage() {
        // sendMessage runs before cancelSendingReport; keep this order if you change it.
        sCollectorApi.sendMessage();
        sCollectorApi.cancelSendingReport();
    }

    /**
     * Send info about screen transition
     *  @param currentComponent current component to which user transits
     */
    public static void sendScreenTransition(String currentComponent) {
        // Uses the remembered component as the source; on the first call it is null.
        sendScreenTransition(previousComponent, currentComponent);
    }

    /**
     * Send info about screen transition
     * When currentComponent is null, then the message will not be logged
     *
     * @param previousComponent component from which user transits
     * @param currentComponent  current component to which user transits; remembered as the previous one
     */
    public static void sendScreenTransition(String previousComponent, String currentComponent) {
        // Returns before sending and before updating previousComponent, so the next transition
        // still reports the last non-null component.
        if (currentComponent == null) {
            return;
        }

        final ScreenTransition screenTransition = new ScreenTransition(previousComponent, currentComponent);
        final Flow flow = new Flow("ui/android/screenTransition", screenTransition);
        sCollectorApi.processMessage(flow);

        // Qualified because the parameter shadows the field; it is updated after sending, so this
        // transition still reports the older source.
        LogCollector.previousComponent = currentComponent;
    }
}
