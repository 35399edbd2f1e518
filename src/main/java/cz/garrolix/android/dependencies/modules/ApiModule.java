/*
 * Dagger module that builds the OkHttpClient used for API traffic and initialises the shared
 * ApiCalls instance with it. The client gets an accept-all in-memory cookie store, a disk cache
 * under httpCacheDir, a small connection pool and fixed timeouts, after which the builder helper's
 * settings and CertificatePatcher are applied. The method returns ApiCalls.getInstance() after
 * calling init, so injected ApiCalls and direct getInstance() callers share one object.
 */
package cz.garrolix.android.dependencies.modules;

import android.content.Context;

import cz.garrolix.android.OkHttpClientBuilderHelper;
import cz.garrolix.android.mobile.core.util.CertificatePatcher;
import cz.garrolix.android.mobile.media.player.StreamTypeInfo;
import cz.garrolix.android.preferences.AppPreferences;
import cz.garrolix.androidapi.ApiCalls;

import dagger.Provides;

import java.io.File;
import java.net.CookieManager;
import java.net.CookiePolicy;
import java.util.concurrent.TimeUnit;

import javax.inject.Named;
import javax.inject.Singleton;

import okhttp3.Cache;
import okhttp3.ConnectionPool;
import okhttp3.JavaNetCookieJar;
import okhttp3.OkHttpClient;

@dagger.Module
public class ApiModule {
    /**
     * 10 * 1024 * 1024 = 10,485,760 bytes, the maximum size of the API disk cache.
     */
    private static final int DISK_CACHE_SIZE = 10 * 1024 * 1024;

    @Provides
    @Singleton
    ApiCalls provideApiCalls(@Named("prefsApiUrl") String apiUrl, @Named("httpCacheDir") File httpCacheDir,
                             @Named("accountType") String accountType,
                             OkHttpClientBuilderHelper httpBuilderHelper,
                             Context context, StreamTypeInfo streamTypeInfo, AppPreferences prefs) {
        CookieManager cookieManager = new CookieManager();
        cookieManager.setCookiePolicy(CookiePolicy.ACCEPT_ALL);
        JavaNetCookieJar cookieJar = new JavaNetCookieJar(cookieManager);

        Cache cache = new Cache(httpCacheDir, DISK_CACHE_SIZE);

        // 5 connections, 2 seconds keepalive
        ConnectionPool connectionPool = new ConnectionPool(5, 2, TimeUnit.SECONDS);

        OkHttpClient.Builder okHttpBuilder = new OkHttpClient.Builder()
                .connectTimeout(10, TimeUnit.SECONDS)
                .readTimeout(1, TimeUnit.MINUTES)
                .cookieJar(cookieJar)
                .cache(cache)
                .connectionPool(connectionPool);

        // The helper runs after the timeouts, cookie jar, cache and pool are set, so any of these
        // that it sets again takes precedence.
        OkHttpClient client = httpBuilderHelper.setup(okHttpBuilder).build();

        client = CertificatePatcher.patchOkHttpClient(client);

        // The subtype depends only on whether a custom API URL is set: non-null gives "default",
        // null gives "connecttv".
        String subtype = prefs.getCustomApiUrl() != null ? "default" : "connecttv";

        ApiCalls.getInstance().init(client, apiUrl, "androidportable", accountType, subtype,
                streamTypeInfo.getStreamTypeLinear(), streamTypeInfo.getStreamTypeNonLinear(), streamTypeInfo.getStreamTypeStartover(),
                context, false, null, null);

        return ApiCalls.getInstance();
    }
}
