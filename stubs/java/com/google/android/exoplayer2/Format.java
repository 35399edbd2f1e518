// Stand-in for ExoPlayer's Format: one track's format as the stream's manifest describes it.
package com.google.android.exoplayer2;

public final class Format {

    /** -1 where the manifest doesn't say. */
    public final int bitrate;
    public final int width;
    public final int height;
    public final float pixelWidthHeightRatio;
    /** The language code as the manifest writes it, or null. */
    public final String language;

    public Format(int bitrate, int width, int height, String language) {
        this.bitrate = bitrate;
        this.width = width;
        this.height = height;
        this.pixelWidthHeightRatio = 1f;
        this.language = language;
    }

    @Override
    public String toString() {
        return "Format(" + bitrate + ", " + width + "x" + height + ", " + language + ")";
    }
}
