/*
 * Implements DrmPlayerDecorator.Factory by pairing a MediaPlayer supplied by the caller with
 * DrmInfo and HttpPostUtil drawn from injected providers.
 */
package cz.garrolix.android.mobile.media.player;

import cz.garrolix.android.drm.DrmInfo;
import cz.garrolix.android.drm.HttpPostUtil;

import javax.inject.Inject;
import javax.inject.Provider;

public final class DrmPlayerDecorator_AssistedFactory implements DrmPlayerDecorator.Factory {
    private final Provider<HttpPostUtil> httpPostUtil;
    private final Provider<DrmInfo> drmInfo;

    @Inject
    public DrmPlayerDecorator_AssistedFactory(final Provider<DrmInfo> drmInfo, final Provider<HttpPostUtil> httpPostUtil) {
        this.httpPostUtil = httpPostUtil;
        this.drmInfo = drmInfo;
    }
    
    @Override
    public DrmPlayerDecorator create(final MediaPlayer mediaPlayer) {
        // Both dependencies are fetched from their providers on each create call, once the player
        // to wrap is known.
        return new DrmPlayerDecorator(mediaPlayer, drmInfo.get(), httpPostUtil.get());
    }
}
