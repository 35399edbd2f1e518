package cz.garrolix.android.videoinfo;

/**
 * One loaded media chunk: the media time it covers (ms) and its bitrate (bit/s).
 */
public class ChunkInfo {

    private final long mStartTimeMs;
    private final long mEndTimeMs;
    private final long mBitrate;

    public ChunkInfo(long startTimeMs, long endTimeMs, long bitrate) {
        mStartTimeMs = startTimeMs;
        mEndTimeMs = endTimeMs;
        mBitrate = bitrate;
    }

    public long getStartTimeMs() {
        return mStartTimeMs;
    }

    public long getEndTimeMs() {
        return mEndTimeMs;
    }

    public long getBitrate() {
        return mBitrate;
    }
}
