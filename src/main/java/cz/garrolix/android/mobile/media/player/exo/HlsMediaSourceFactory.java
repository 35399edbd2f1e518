/*
 * Turns a playlist URI into an HlsMediaSource by delegating to one injected
 * HlsMediaSource.Factory, so every source shares that factory's configuration.
 */
package cz.garrolix.android.mobile.media.player.exo;

import android.net.Uri;

import com.google.android.exoplayer2.source.hls.HlsMediaSource;

import javax.inject.Inject;

public class HlsMediaSourceFactory {

    private final HlsMediaSource.Factory hlsMediaSourceFactory;

    @Inject
    HlsMediaSourceFactory(HlsMediaSource.Factory hlsMediaSourceFactory) {
        this.hlsMediaSourceFactory = hlsMediaSourceFactory;
    }

    public HlsMediaSource create(Uri mediaUri) {
        // A new source is returned on each call.
        return hlsMediaSourceFactory.createMediaSource(mediaUri);
    }

}
