/*
 * OkHttp callback that hands results to the Android main thread. The network-thread callbacks read
 * the body or detect failure, then post to a Handler bound to the main looper. Subclasses
 * therefore implement success and failure knowing they run on the main thread. onFailure and
 * onResponse are final, so subclasses cannot skip this handoff.
 */
package cz.garrolix.android.util;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.squareup.okhttp.Callback;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;

import java.io.IOException;

import timber.log.Timber;

public abstract class MainThreadCallback implements Callback {

    /**
     * The Handler is bound to the main looper rather than the creating thread's looper, so
     * instances can be created from any thread.
     */
    private final Handler mHandler = new Handler(Looper.getMainLooper());

    @Override
    public final void onFailure(Request request, IOException e) {
        callFailure(request, e);
    }

    @Override
    public final void onResponse(Response response) throws IOException {
        // The body is read fully into a String here, on the network thread, before posting, so
        // success gets plain text and no I/O happens on the main thread. A read error is logged
        // and routed to failure.
        if (response.isSuccessful() && response.body() != null) {
            try {
                final String body = response.body().string();
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        success(body);
                    }
                });
            } catch (IOException e) {
                Timber.w(Log.getStackTraceString(e));
                callFailure(response.request(), e);
            }

        } else {
            // Unsuccessful or body-less responses reach failure with a null exception, so
            // subclasses must accept e == null. The body is then closed to release it.
            callFailure(response.request(), null);
            if (response.body() != null) {
                response.body().close();
            }
        }
    }

    private void callFailure(final Request request, final IOException e) {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                failure(request, e);
            }
        });
    }

    public abstract void failure(Request request, IOException e);

    public abstract void success(String result);
}
