/*
 * Detects when the app as a whole enters or leaves the foreground by counting activities that are
 * between onActivityStarted and onActivityStopped. The foreground listener fires when the count
 * goes from 0 to 1, and the background listener fires when it falls back to 0. The other lifecycle
 * callbacks do nothing. Either listener may be unset (null), in which case that transition goes
 * unreported.
 */
package cz.garrolix.android.utils;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

public class AppLifecycleTracker implements Application.ActivityLifecycleCallbacks {

    public interface AppInForegroundListener {
        void onAppInForeground();
    }

    public interface AppInBackgroundListener {
        void onAppInBackground();
    }


    private AppInBackgroundListener mAppInBackgroundListener;
    private AppInForegroundListener mAppInForegroundListener;

    /**
     * Counts activities started and not yet stopped. For example, A starts (0 to 1, foreground
     * fires), B starts (2), A stops (1), B stops (0, background fires).
     */
    private int mActivitiesStarted = 0;

    public AppLifecycleTracker() {
    }


    public void setAppInForegroundListener(AppInForegroundListener listener) {
        mAppInForegroundListener = listener;
    }


    public void setAppInBackgroundListener(AppInBackgroundListener listener) {
        mAppInBackgroundListener = listener;
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle bundle) {
    }

    @Override
    public void onActivityStarted(Activity activity) {
        // The check comes before the increment, so only the first start fires.
        if (mActivitiesStarted == 0 && mAppInForegroundListener != null)
            mAppInForegroundListener.onAppInForeground();

        mActivitiesStarted += 1;
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }


    @Override
    public void onActivityStopped(Activity activity) {
        // The decrement comes before the check, so only the last stop fires.
        mActivitiesStarted -= 1;
        if (mActivitiesStarted == 0 && mAppInBackgroundListener != null)
            mAppInBackgroundListener.onAppInBackground();
    }


    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {

    }

    @Override
    public void onActivityDestroyed(Activity activity) {

    }
}
