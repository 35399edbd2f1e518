// Stand-in for ExoPlayer's drm.FrameworkMediaCrypto: the crypto type of FrameworkMediaDrm; no decoder here uses one.
package com.google.android.exoplayer2.drm;

public final class FrameworkMediaCrypto {

    private FrameworkMediaCrypto() {
    }
}
