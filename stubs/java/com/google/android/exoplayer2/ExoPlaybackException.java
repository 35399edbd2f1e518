// Stand-in for ExoPlayer's ExoPlaybackException: why playback failed; the cause is the underlying error.
package com.google.android.exoplayer2;

public final class ExoPlaybackException extends Exception {

    ExoPlaybackException(Throwable cause) {
        super(cause);
    }
}
