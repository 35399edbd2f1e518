/*
 * Sets up a Widevine DRM session manager for a stream, using a license URL derived from the stream
 * URL and an HTTP callback built for that license URL. It returns null when DRM cannot or need not
 * be set up, so callers must handle a missing manager.
 */
package cz.garrolix.android.media.player.exo;

import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.google.android.exoplayer2.drm.DefaultDrmSessionManager;
import com.google.android.exoplayer2.drm.DrmSessionManager;
import com.google.android.exoplayer2.drm.FrameworkMediaCrypto;
import com.google.android.exoplayer2.drm.FrameworkMediaDrm;
import com.google.android.exoplayer2.drm.HttpMediaDrmCallback;
import com.google.android.exoplayer2.drm.UnsupportedDrmException;
import com.google.android.exoplayer2.util.Util;

import cz.garrolix.android.drm.DrmUrlUtil;

import java.util.UUID;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class DrmSessionManagerFactory {

    private final HttpMediaDrmCallbackFactory mHttpMediaDrmCallbackFactory;
    private final DrmUrlUtil mDrmUrlUtil;

    @Inject
    public DrmSessionManagerFactory(HttpMediaDrmCallbackFactory httpMediaDrmCallbackFactory,
                                    DrmUrlUtil drmUrlUtil) {
        mHttpMediaDrmCallbackFactory = httpMediaDrmCallbackFactory;
        mDrmUrlUtil = drmUrlUtil;
    }

    @Nullable
    public DrmSessionManager<FrameworkMediaCrypto> create(@NonNull String streamUrl) throws UnsupportedDrmException {
        DrmSessionManager<FrameworkMediaCrypto> drmSessionManager = null;
        // The framework MediaDrm API used by FrameworkMediaDrm is available only from API 18.
        if (Util.SDK_INT >= 18) {
            final UUID widevineDrmUuid = UUID.fromString("edef8ba9-79d6-4ace-a3c8-27dcd51d21ed"); // Widevine DRM scheme uuid
            String drmLicenseUrl = mDrmUrlUtil.buildLicenseUrl(streamUrl);

            if (drmLicenseUrl != null) {
                HttpMediaDrmCallback drmCallback = mHttpMediaDrmCallbackFactory.create(drmLicenseUrl);
                // FrameworkMediaDrm.newInstance throws UnsupportedDrmException when the device
                // cannot create the scheme. The Handler binds to the calling thread's Looper.
                drmSessionManager = new DefaultDrmSessionManager<>(widevineDrmUuid, FrameworkMediaDrm.newInstance(widevineDrmUuid), drmCallback, null, new Handler(), null);
            }
        }

        return drmSessionManager;
    }
}
