// Stand-in for the patched ExoPlayer build's mediacodec.InitCodecListener: told of each decoder a renderer creates.
package com.google.android.exoplayer2.mediacodec;

import android.media.MediaCrypto;

public interface InitCodecListener {

    void onCreateCodec(String codecName, MediaCodecInfo codecInfo, MediaCrypto crypto);
}
