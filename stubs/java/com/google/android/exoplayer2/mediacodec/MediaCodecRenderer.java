// Stand-in for the patched ExoPlayer build's mediacodec.MediaCodecRenderer hook: the listener told of created decoders.
package com.google.android.exoplayer2.mediacodec;

public final class MediaCodecRenderer {

    /** Set by the app; the player here decodes nothing, so it creates no decoder to report. */
    public static InitCodecListener initCodecListener;

    private MediaCodecRenderer() {
    }
}
