// Stand-in for ExoPlayer's mediacodec.MediaCodecInfo: a decoder, as InitCodecListener is told of it.
package com.google.android.exoplayer2.mediacodec;

public final class MediaCodecInfo {

    public final boolean isVideo;

    public MediaCodecInfo(boolean isVideo) {
        this.isVideo = isVideo;
    }
}
