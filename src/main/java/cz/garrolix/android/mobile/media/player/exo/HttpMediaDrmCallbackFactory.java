/*
 * Builds HttpMediaDrmCallback objects that send DRM license requests to a license server URL given
 * by the caller. All of them share one injected DefaultHttpDataSourceFactory for their HTTP
 * connections.
 */
package cz.garrolix.android.mobile.media.player.exo;

import com.google.android.exoplayer2.drm.HttpMediaDrmCallback;
import com.google.android.exoplayer2.upstream.DefaultHttpDataSourceFactory;

import javax.inject.Inject;

public class HttpMediaDrmCallbackFactory {

    private final DefaultHttpDataSourceFactory mDefaultHttpDataSourceFactory;

    @Inject
    public HttpMediaDrmCallbackFactory(DefaultHttpDataSourceFactory defaultHttpDataSourceFactory) {
        this.mDefaultHttpDataSourceFactory = defaultHttpDataSourceFactory;
    }

    public HttpMediaDrmCallback create(String licenseServerUrl) {
        // The URL is passed through as given, and a new callback is created per call.
        return new HttpMediaDrmCallback(
                licenseServerUrl,
                mDefaultHttpDataSourceFactory);
    }

}
