/*
 * Singleton that creates SimpleExoPlayer instances from a Context and a TrackSelector fixed at
 * injection. Each create call pairs them with the caller's DRM session manager. Every player it
 * makes shares the one TrackSelector, which getTrackSelector exposes so callers can reach the
 * selector driving those players.
 */
package cz.garrolix.android.mobile.media.player.exo;

import android.content.Context;

import com.google.android.exoplayer2.DefaultLoadControl;
import com.google.android.exoplayer2.ExoPlayerFactory;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.drm.DrmSessionManager;
import com.google.android.exoplayer2.drm.FrameworkMediaCrypto;
import com.google.android.exoplayer2.trackselection.TrackSelector;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class ExoPlayerFactoryStv {

    private final Context mContext;
    private final TrackSelector mTrackSelector;

    @Inject
    public ExoPlayerFactoryStv(Context context,
                               TrackSelector trackSelector) {
        this.mContext = context;
        this.mTrackSelector = trackSelector;
    }

    /**
     * A new DefaultLoadControl is built for each player, so load control is not shared between
     * players even though the TrackSelector is.
     */
    public SimpleExoPlayer create(DrmSessionManager<FrameworkMediaCrypto> drmSessionManager) {
        // Last argument is the extension renderer mode (0 = extensions off)
        return ExoPlayerFactory.newSimpleInstance(
                mContext,
                mTrackSelector,
                new DefaultLoadControl(),
                drmSessionManager,
                0);
    }

    public TrackSelector getTrackSelector() {
        return mTrackSelector;
    }
}
