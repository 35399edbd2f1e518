// Stand-in for ExoPlayer's DefaultLoadControl: the buffering policy; this player buffers no media.
package com.google.android.exoplayer2;

public class DefaultLoadControl {

    public DefaultLoadControl() {
    }
}
