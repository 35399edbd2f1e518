// Stand-in for ExoPlayer's extractor.DefaultExtractorsFactory: the container parsers; this player parses no media.
package com.google.android.exoplayer2.extractor;

public final class DefaultExtractorsFactory {

    public DefaultExtractorsFactory() {
    }
}
