/*
 * Singleton that holds one FrameworkMediaDrm for the injected DRM scheme UUID. It is created on
 * the first getFrameworkMediaDrm call and returned unchanged on later calls.
 */
package cz.garrolix.android.mobile.media.player.exo;

import com.google.android.exoplayer2.drm.FrameworkMediaDrm;
import com.google.android.exoplayer2.drm.UnsupportedDrmException;

import java.util.UUID;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class FrameworkMediaDrmFactory {

    private FrameworkMediaDrm mFrameworkMediaDrm = null;
    private final UUID mDrmSchemeUuid;

    @Inject
    public FrameworkMediaDrmFactory(UUID drmSchemeUuid) {
        this.mDrmSchemeUuid = drmSchemeUuid;
    }

    public FrameworkMediaDrm getFrameworkMediaDrm() throws UnsupportedDrmException {
        // If newInstance throws UnsupportedDrmException, the field stays null and the next call
        // tries to create it again.
        if (mFrameworkMediaDrm == null) {
            mFrameworkMediaDrm = FrameworkMediaDrm.newInstance(mDrmSchemeUuid);
        }
        return mFrameworkMediaDrm;
    }
}
