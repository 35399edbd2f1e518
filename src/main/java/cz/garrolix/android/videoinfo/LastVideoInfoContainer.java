/*
 * Holds the latest width, height, bitrate and remaining buffer, each set on its own. getVideoInfo
 * packs them into one VideoInfo snapshot.
 */
package cz.garrolix.android.videoinfo;

/**
 * Collects the latest values the player reports, each as it comes, and hands them out together.
 */
public class LastVideoInfoContainer {

    private int mWidth;
    private int mHeight;
    private long mBitrate;
    private int mBufferRemainingSeconds;

    public LastVideoInfoContainer() {
        // Starts every value at -1, the mark for not yet known.
        clear();
    }

    public void setDimensions(int width, int height) {
        mWidth = width;
        mHeight = height;
    }

    public void setBitrate(long bitrate) {
        mBitrate = bitrate;
    }

    public void setBufferRemainingSeconds(int bufferRemainingSeconds) {
        mBufferRemainingSeconds = bufferRemainingSeconds;
    }

    public VideoInfo getVideoInfo() {
        // A new snapshot on each call, so later setters do not change what was returned.
        return new VideoInfo(mWidth, mHeight, mBitrate, mBufferRemainingSeconds);
    }

    public void clear() {
        mWidth = -1;
        mHeight = -1;
        mBitrate = -1L;
        mBufferRemainingSeconds = -1;
    }
}
