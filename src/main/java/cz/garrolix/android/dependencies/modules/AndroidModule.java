/*
 * Dagger module of application-wide bindings, all derived from the Application: its context,
 * system services, default shared preferences, cache directories, an OkHttpClient, a Picasso
 * instance and a CastContext. Most bindings are @Singleton. The uncaught-exception handler, the
 * application layout inflater and the ActivityManager are unscoped, and the ContentResolver is
 * @Reusable. Cache files chain from cacheDir to httpCacheDir and picassoCacheDir, then to
 * picassoCache, which Picasso's client uses.
 */
package cz.garrolix.android.dependencies.modules;

import android.accounts.AccountManager;
import android.app.ActivityManager;
import android.app.Application;
import android.content.ContentResolver;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.net.ConnectivityManager;
import android.net.wifi.WifiManager;
import android.preference.PreferenceManager;
import android.view.LayoutInflater;
import android.view.inputmethod.InputMethodManager;

import com.google.android.gms.cast.framework.CastContext;
import com.jakewharton.picasso.OkHttp3Downloader;
import com.squareup.picasso.Picasso;

import cz.garrolix.android.OkHttpClientBuilderHelper;
import cz.garrolix.android.mobile.core.util.CertificatePatcher;

import dagger.Provides;
import dagger.Reusable;

import java.io.File;

import javax.inject.Named;
import javax.inject.Singleton;

import okhttp3.Cache;
import okhttp3.OkHttpClient;

@dagger.Module
public class AndroidModule {
    @Provides
    @Singleton
    Context provideContext(Application application) {
        // Using the application context rather than the Application object means every singleton
        // below holds a context that lives as long as the process.
        return application.getApplicationContext();
    }

    @Provides
    @Singleton
    PackageManager providePackageManager(Context context) {
        return context.getPackageManager();
    }

    @Provides
    @Singleton
    @Named("packageName")
    String providePackageName(Context context) {
        return context.getPackageName();
    }

    @Provides
    @Singleton
    SharedPreferences provideSharedPreferences(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context);
    }

    @Provides
    @Singleton
    Resources provideResources(Context context) {
        return context.getResources();
    }

    @Provides
    @Singleton
    ConnectivityManager provideConnectivityManager(Context context) {
        return (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
    }

    @Provides
    @Singleton
    WifiManager provideWifiManager(Context context) {
        // WifiManager is taken from the application context, which Android expects for this
        // service so that no activity is leaked.
        return (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
    }

    @Provides
    @Singleton
    AccountManager provideAccountManager(Context context) {
        return AccountManager.get(context);
    }

    @Provides
    Thread.UncaughtExceptionHandler provideUncaughtExceptionHandler() {
        // Returns whatever default handler is installed at injection time; because the binding is
        // unscoped, a later Thread.setDefaultUncaughtExceptionHandler call changes what later
        // injections receive.
        return Thread.getDefaultUncaughtExceptionHandler();
    }

    @Provides
    @Singleton
    InputMethodManager provideInputMethodManager(Context context) {
        return (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
    }

    @Provides
    @Singleton
    OkHttpClient provideOkHttpClient(OkHttpClientBuilderHelper helper) {
        // The builder is configured only by OkHttpClientBuilderHelper.setup; unlike Picasso's
        // client, no cache is set in this method.
        return helper.setup(new OkHttpClient.Builder())
                .build();
    }

    @Provides
    @Singleton
    Picasso providePicasso(Context context, OkHttpClientBuilderHelper helper,
                           @Named("picassoCache") Cache cache) {
        // Picasso gets its own client: the helper's settings plus the picassoCache disk cache,
        // then passed through CertificatePatcher, whose returned client replaces the built one
        // before it is wrapped in an OkHttp3Downloader.
        OkHttpClient.Builder builder = helper.setup(new OkHttpClient.Builder());

        OkHttpClient client = builder
                .cache(cache)
                .build();
        client = CertificatePatcher.patchOkHttpClient(client);
        OkHttp3Downloader downloader = new OkHttp3Downloader(client);
        return new Picasso.Builder(context)
                .downloader(downloader)
                .build();
    }

    @Provides
    @Named("application")
    LayoutInflater provideLayoutInflater(Context context) {
        return (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Provides
    ActivityManager provideActivityManager(Context context) {
        return (ActivityManager)context.getSystemService(Context.ACTIVITY_SERVICE);
    }

    /**
     * Subdirectory names under the context cache directory; for example, provideHttpCacheDir
     * yields <cacheDir>/http.
     */
    private static final String HTTP_CACHE_DIR = "http";

    private static final String PICASSO_CACHE_DIR = "picasso-cache";

    @Provides
    @Named("cacheDir")
    @Singleton
    File provideCacheDir(Context context) {
        return context.getCacheDir();
    }

    @Provides
    @Named("httpCacheDir")
    @Singleton
    File provideHttpCacheDir(@Named("cacheDir") File cacheDir) {
        return new File(cacheDir, HTTP_CACHE_DIR);
    }

    @Provides
    @Named("picassoCacheDir")
    @Singleton
    File providePicassoCacheDir(@Named("cacheDir") File cacheDir) {
        return new File(cacheDir, PICASSO_CACHE_DIR);
    }

    @Provides
    @Named("picassoCache")
    @Singleton
    Cache providePicassoCache(@Named("picassoCacheDir") File picassoCacheDir) {
        // With Long.MAX_VALUE as the maximum size, OkHttp's size-based eviction effectively never
        // triggers, so this cache is bounded only by disk space.
        return new Cache(picassoCacheDir, Long.MAX_VALUE);
    }

    @Provides
    @Singleton
    CastContext provideCastContext(Context context) {
        try {
            // Any exception from getSharedInstance is swallowed and null is returned instead; the
            // matching factory passes that null through without a check, so injection sites can
            // receive null.
            return CastContext.getSharedInstance(context);
        } catch (Exception e) {
        }

        return null;
    }

    @Reusable
    @Provides
    ContentResolver providerContentResolver(Context context) {
        // @Reusable lets Dagger cache the resolver without tying it to a component scope.
        return context.getContentResolver();
    }

}
