/*
 * Keeps a static, size-limited buffer of debug events as "appDebug" flows, each stamped with a
 * per-init random session id, and hands a snapshot of that buffer to CollectorApi for formatting;
 * sendReport posts a finished string. init must run first, because every other method reads the
 * static API or the session id.
 */
package cz.garrolix.android.collector.reporter;

import cz.garrolix.android.collector.CollectorApi;
import cz.garrolix.android.collector.model.Flow;
import cz.garrolix.android.collector.model.LimitedSizeQueue;
import cz.garrolix.android.collector.model.flowType.AppDebug;

import java.util.HashMap;
import java.util.LinkedList;
import java.util.UUID;

import timber.log.Timber;

public class DebugReporter {

    private static CollectorApi sCollectorApi;

    private static final int NUMBER_OF_MESSAGE = 100;

    // generated in init
    private static String sSessionId;
    /**
     * Buffer capacity is NUMBER_OF_MESSAGE, 100 flows; what happens beyond that is up to
     * LimitedSizeQueue.
     */
    private static LimitedSizeQueue<Flow> queue  = new LimitedSizeQueue<>(NUMBER_OF_MESSAGE);

    public static void init(CollectorApi CollectorApi) {
        sCollectorApi = CollectorApi;
        // A fresh UUID is made on each init, so calling init again starts a new session for later
        // events.
        sSessionId = UUID.randomUUID().toString();
    }

    /**
     * Add message to circular buffer before message is send to collector
     * @param message - writing eventType load
     * @param params - writing params of message
     */
    public static void add(String message, HashMap<String, String> params) {
        if (message == null) {
            return;
        }

        // transform params to string format
        String args = null;
        if (params != null) {
            // Uses the map's toString form, e.g. {a=1}; with no params the event carries null
            // args.
            args = params.toString();
        }

        AppDebug debug = new AppDebug(sSessionId, "event", message, args);

        Flow flow = new Flow("appDebug", debug);

        // add to buffer
        queue.add(flow);
    }

    public static void sendReport(String message) {
        Timber.d("appDebug message"+ message);

        sCollectorApi.post(message);
    }

    public static String getMessage(){
        Timber.d("message in DebugReporter "+sCollectorApi.getProtectedMessage(new LinkedList<>(queue)));
        return sCollectorApi.getProtectedMessage(new LinkedList<>(queue));
    }
}
