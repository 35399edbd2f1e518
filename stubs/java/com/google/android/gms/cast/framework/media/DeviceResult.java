// Stand-in for the Cast SDK's request results (play-services-cast-framework; no cast device here): the stand-in cast device's answer to one request, delivered on the main thread.
package com.google.android.gms.cast.framework.media;

import android.os.Handler;

import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.common.api.Status;

import java.util.concurrent.TimeUnit;

/** The device answers at once; callbacks still run later, on the main looper, as with a real device. */
final class DeviceResult extends PendingResult<RemoteMediaClient.MediaChannelResult> {

    private final Handler mHandler;
    private final RemoteMediaClient.MediaChannelResult mResult;
    private boolean mCanceled;

    DeviceResult(Handler handler, Status status) {
        mHandler = handler;
        mResult = () -> status;
    }

    @Override
    public RemoteMediaClient.MediaChannelResult await() {
        return mResult;
    }

    @Override
    public RemoteMediaClient.MediaChannelResult await(long time, TimeUnit unit) {
        return mResult;
    }

    @Override
    public void cancel() {
        mCanceled = true;
    }

    @Override
    public boolean isCanceled() {
        return mCanceled;
    }

    @Override
    public void setResultCallback(ResultCallback<? super RemoteMediaClient.MediaChannelResult> callback) {
        mHandler.post(() -> {
            if (!mCanceled) {
                callback.onResult(mResult);
            }
        });
    }

    @Override
    public void setResultCallback(ResultCallback<? super RemoteMediaClient.MediaChannelResult> callback,
                                  long time, TimeUnit unit) {
        setResultCallback(callback);
    }
}
