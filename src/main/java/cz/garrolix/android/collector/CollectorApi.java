/*
 * Collects Flow records, stamps each with a time, and sends them in batches as one protected JSON
 * POST to the configured HTTPS endpoint. setCollector stores the endpoints and credentials and
 * starts a repeating report task. processMessage queues flows and flushes when the batch threshold
 * is met; the timer flushes whatever is left. After each flush the queue is cleared and the timer
 * is scheduled again. Timestamps come from TrueTime with an offset once initializeRx has
 * succeeded, and from the device clock otherwise.
 */
package cz.garrolix.android.collector;

import com.instacart.library.truetime.TrueTimeRx;

import cz.garrolix.android.collector.model.CollectorInfo;
import cz.garrolix.android.collector.model.Flow;
import cz.garrolix.android.collector.model.ProtectedMessage;
import cz.garrolix.android.collector.util.Util;
import cz.garrolix.android.utils.ScheduledTask;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.exceptions.Exceptions;
import io.reactivex.schedulers.Schedulers;

import java.io.IOException;
import java.util.LinkedList;
import java.util.Queue;

import javax.inject.Inject;
import javax.inject.Singleton;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import timber.log.Timber;

@Singleton
public class CollectorApi {

    /**
     * Batch size used only when debug is false; in debug mode the threshold is 0.
     */
    private static final int MAX_NUMBER_OF_FLOWS = 10;
    private static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");
    /**
     * Static, so every CollectorApi shares one task, and each constructor call replaces it.
     */
    private static ScheduledTask sSendReport;
    /**
     * Both delay and period default to 60 s; their setters take effect only at the next
     * runSendingReport call.
     */
    private long reportDelayMs = 60000L;
    private long reportPeriodMs = 60000L;

    private static final long RESPONSE_MS = 60000;

    private static final long REPORT_MS = 60000;
    /**
     * Milliseconds subtracted from TrueTime in getTime; zero until initializeRx succeeds.
     */
    private int offsetMS;

    private int mNumberOfFlows;

    private OkHttpClient mClient = new OkHttpClient();

    private String mHttpUrl;
    private String mHttpsUrl;
    private String mAppSecret;
    private String mClientId;

    public void setCollector(CollectorInfo collector){
        Timber.d("setCollector with parameters");
        mHttpUrl = collector.getHttpEndpoint();
        mHttpsUrl = collector.getHttpsEndpoint();
        mAppSecret = collector.getSecret();
        mClientId = collector.getClientId();
        // The report timer starts only here and after each flush, so nothing is sent on a schedule
        // before a collector is set.
        runSendingReport();
    }


    private Queue<Flow> messageQueue = new LinkedList<>();

    /**
     * When false, flows are still timestamped and passed to the listener but are never queued.
     */
    private boolean send = true;

    public interface SendListener {
        void onSend(Flow flow);
    }

    private SendListener sendListener = null;

    @Inject
    public CollectorApi() {
        // The injected constructor runs in debug mode, so the threshold is 0 and each flow is
        // posted as soon as it is queued, once a URL is set.
        this(Boolean.valueOf(true));
    }

    public CollectorApi(Boolean debug) {
        sSendReport = new ScheduledTask();
        // Example: debug true gives 0, so a queue of size 1 already meets the threshold; debug
        // false gives 10, so the 10th queued flow triggers the post.
        mNumberOfFlows = debug ? 0 : MAX_NUMBER_OF_FLOWS;
    }

    public void setReportDelayMs(long reportDelayMs) {
        this.reportDelayMs = reportDelayMs;
    }

    public void setReportPeriodMs(long reportPeriodMs) {
        this.reportPeriodMs = reportPeriodMs;
    }

    private Request makeRequest(String json) {
        RequestBody body = RequestBody.create(JSON, json);
        Timber.d("body of request " + body.toString());
        return new Request.Builder()
                .url(mHttpsUrl)
                .post(body)
                .build();
    }

    public void post(String json) {
        post(json, null);
    }

    public void post(String json, final CollectorPostCallback collectorPostCallback) {

        // The callback gets true for a successful response and false for any error, including a
        // non-2xx status.
        getPostObservable(json).compose(Util.applySchedulers()).subscribe(result -> {
                    Timber.d("response of collector " + result);
                    if (collectorPostCallback != null) {
                        collectorPostCallback.response(true);
                    }
                },
                error -> {
                    Timber.d("Exception in post to collector " + error);
                    if (collectorPostCallback != null) {
                        collectorPostCallback.response(false);
                    }
                });
    }

    private Observable<String> getPostObservable(final String json) {
        return Observable.fromCallable(() -> {
            try {
                Request request = makeRequest(json);
                Response response = mClient.newCall(request).execute();
                // A non-2xx response is closed here, because the throw below skips reading its
                // body.
                if (!response.isSuccessful()) {
                    response.close();
                    throw new IOException("Unexpected code " + response.code());
                }
                return response.body().string();
            } catch (IOException e) {
                // Exceptions.propagate throws a RuntimeException wrapping the IOException, so the
                // return below is never reached and the error reaches the subscriber's error
                // handler.
                Exceptions.propagate(e);
                return null;
            }
        });
    }

    public void processMessage(Flow flow) {
        processMessage(flow, null);
    }

    public void processMessage(Flow flow, final CollectorPostCallback collectorPostCallback) {
        // The time is set before the send check, so the listener always sees stamped flows.
        flow.setTime(getTime());
        if (sendListener != null) {
            sendListener.onSend(flow);
        }
        if (!send) return;
        messageQueue.add(flow);

        // Until setCollector supplies a URL, flows pile up in the queue; the first flush after it
        // is set sends them all.
        if (mHttpsUrl == null) {
            return;
        }

        if (messageQueue.size() >= mNumberOfFlows) {
            postMessage(messageQueue, collectorPostCallback);
        }
    }

    private void postMessage(Queue<Flow> queue, CollectorPostCallback collectorPostCallback) {
        Timber.d("postMessage " + queue);
        if (queue.size() > 0) {
            // The JSON is built from the queue before clear runs, so clearing does not affect the
            // request body.
            post(getProtectedMessage(queue), collectorPostCallback);
            queue.clear();
            // Schedules sendMessage again with the current delay and period after each flush; an
            // empty queue sends nothing and leaves the timer alone.
            runSendingReport();
        }
    }

    public String getProtectedMessage(Queue<Flow> queue) {
        return new ProtectedMessage(queue, mAppSecret, mClientId).toJsonObject();
    }

    public void initializeRx() {
        TrueTimeRx.build()
                .initializeRx("time.google.com")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(date -> {
                            // getTimezoneOffset is in minutes, UTC minus local. For UTC+1 it
                            // returns -60, so offsetMS becomes -3,600,000 and getTime adds one
                            // hour to TrueTime.
                            offsetMS = date.getTimezoneOffset() * 60000;
                            Timber.d("TrueTime was initialized and we have a time: " + date);
                        },
                        throwable -> {
                            throwable.printStackTrace();
                        });
    }

    long getTime() {
        Timber.d("Is Truetime " + TrueTimeRx.isInitialized());
        if (TrueTimeRx.isInitialized()) {
            try {
                // If TrueTime throws, the device clock is used, and then no offset is applied.
                return TrueTimeRx.now().getTime() - offsetMS;
            } catch (RuntimeException e) {
                return System.currentTimeMillis();
            }
        } else {
            return System.currentTimeMillis();
        }
    }

    public void sendMessage() {
        Timber.d("messageQueue is " + messageQueue);
        postMessage(messageQueue, null);
    }

    private void runSendingReport() {
        sSendReport.runDelayedRepeating(reportDelayMs, reportPeriodMs, this::sendMessage);
    }

    /**
     * Stops the periodic flush, but a later threshold flush in postMessage schedules it again.
     */
    public void cancelSendingReport() {
        Timber.d("scheduledTask is cancel");
        sSendReport.cancel();
    }

    public void setSend(boolean send) {
        this.send = send;
    }

    public void setSendListener(SendListener sendListener) {
        this.sendListener = sendListener;
    }

}
