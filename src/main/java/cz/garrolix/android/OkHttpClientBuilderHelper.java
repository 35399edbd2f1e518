package cz.garrolix.android;

import javax.inject.Inject;
import javax.inject.Singleton;

import okhttp3.OkHttpClient;

/**
 * The common set-up of every OkHttp3 client the app builds. The callers set their own timeouts,
 * cache and cookies; this build adds nothing to them, so TLS and certificate checks stay those of
 * OkHttp and the platform.
 */
@Singleton
public class OkHttpClientBuilderHelper {

    @Inject
    public OkHttpClientBuilderHelper() {
    }

    public OkHttpClient.Builder setup(OkHttpClient.Builder builder) {
        return builder;
    }
}
