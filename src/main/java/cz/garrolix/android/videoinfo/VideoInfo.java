package cz.garrolix.android.videoinfo;

/**
 * What is known of the playing video: its size, the bitrate of the chunk being played (bit/s) and
 * the seconds buffered ahead; -1 where not known.
 */
public class VideoInfo {

    private final int mWidth;
    private final int mHeight;
    private final long mBitrate;
    private final int mBufferRemainingSeconds;

    public VideoInfo(int width, int height, long bitrate, int bufferRemainingSeconds) {
        mWidth = width;
        mHeight = height;
        mBitrate = bitrate;
        mBufferRemainingSeconds = bufferRemainingSeconds;
    }

    public int getWidth() {
        return mWidth;
    }

    public int getHeight() {
        return mHeight;
    }

    public long getBitrate() {
        return mBitrate;
    }

    public int getBufferRemainingSeconds() {
        return mBufferRemainingSeconds;
    }
}
