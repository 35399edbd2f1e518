// Stand-in for the Cast SDK's CastContext (play-services-cast-framework; no cast device here): one stand-in cast device, published through MediaRouter, with its session manager.
package com.google.android.gms.cast.framework;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import androidx.mediarouter.media.MediaRouteSelector;
import androidx.mediarouter.media.MediaRouter;

import com.google.android.gms.cast.framework.media.RemoteMediaClient;

/**
 * Built from the CastOptions of the OptionsProvider the manifest names
 * (OPTIONS_PROVIDER_CLASS_NAME meta-data). The device's memory is the preferences file
 * "cast_stand_in_device"; a session open in it is resumed after the app's start.
 */
public class CastContext {

    private static final String OPTIONS_PROVIDER_KEY =
            "com.google.android.gms.cast.framework.OPTIONS_PROVIDER_CLASS_NAME";
    private static final String CAST_CATEGORY = "com.google.android.gms.cast.CATEGORY_CAST";
    private static final String DEVICE_MEMORY = "cast_stand_in_device";

    private static CastContext sInstance;

    private final Context mContext;
    private final MediaRouteSelector mSelector;
    private final SessionManager mSessionManager;
    private final CastRouteProvider mRouteProvider;

    private CastContext(Context context, CastOptions options) {
        mContext = context;
        mSelector = new MediaRouteSelector.Builder()
                .addControlCategory(CAST_CATEGORY + "/" + options.getReceiverApplicationId())
                .build();
        SharedPreferences memory = context.getSharedPreferences(DEVICE_MEMORY, Context.MODE_PRIVATE);
        mSessionManager = new SessionManager(context, memory, new RemoteMediaClient(memory));
        mRouteProvider = new CastRouteProvider(context,
                mSelector.getControlCategories().get(0), mSessionManager);
        mSessionManager.setRouteProvider(mRouteProvider);
        MediaRouter.getInstance(context).addProvider(mRouteProvider);
        new Handler(Looper.getMainLooper()).post(mSessionManager::resumeRememberedSession);
    }

    /** Main thread only. Throws IllegalStateException when the options provider can't be had. */
    public static CastContext getSharedInstance(Context context) {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            throw new IllegalStateException("Must be called from the main thread.");
        }
        Context app = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        if (sInstance == null || sInstance.mContext != app) {
            if (sInstance != null) {
                // a new application in the same process (as in tests): one device, one route
                MediaRouter.getInstance(app).removeProvider(sInstance.mRouteProvider);
            }
            sInstance = new CastContext(app, loadOptionsProvider(app).getCastOptions(app));
        }
        return sInstance;
    }

    private static OptionsProvider loadOptionsProvider(Context context) {
        try {
            ApplicationInfo info = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            Bundle metaData = info.metaData;
            String className = metaData != null ? metaData.getString(OPTIONS_PROVIDER_KEY) : null;
            if (className == null) {
                throw new IllegalStateException("The manifest has no " + OPTIONS_PROVIDER_KEY + " meta-data");
            }
            return (OptionsProvider) Class.forName(className).getDeclaredConstructor().newInstance();
        } catch (PackageManager.NameNotFoundException | ReflectiveOperationException | ClassCastException e) {
            throw new IllegalStateException("Failed to initialize CastContext.", e);
        }
    }

    public SessionManager getSessionManager() {
        return mSessionManager;
    }

    public int getCastState() {
        return mSessionManager.getCastState();
    }

    /** Selects the routes of the options' receiver application (the stand-in device's route). */
    public MediaRouteSelector getMergedSelector() {
        return mSelector;
    }
}
