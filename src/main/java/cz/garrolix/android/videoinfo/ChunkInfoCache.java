package cz.garrolix.android.videoinfo;

import java.util.ArrayDeque;
import java.util.Deque;
import java.util.Iterator;

/**
 * The last loaded chunks, at most maxItems of them: the player's loader adds them, the video-info
 * task looks up the one being played.
 */
public class ChunkInfoCache {

    private final int mMaxItems;
    private final Deque<ChunkInfo> mChunks = new ArrayDeque<>();

    public ChunkInfoCache(int maxItems) {
        mMaxItems = maxItems;
    }

    public synchronized void add(ChunkInfo chunkInfo) {
        mChunks.addLast(chunkInfo);
        while (mChunks.size() > mMaxItems) {
            mChunks.removeFirst();
        }
    }

    /**
     * The latest chunk whose time span holds timeMs, or null.
     */
    public synchronized ChunkInfo getChunkInfo(long timeMs) {
        Iterator<ChunkInfo> newestFirst = mChunks.descendingIterator();
        while (newestFirst.hasNext()) {
            ChunkInfo chunkInfo = newestFirst.next();
            if (chunkInfo.getStartTimeMs() <= timeMs && timeMs < chunkInfo.getEndTimeMs()) {
                return chunkInfo;
            }
        }
        return null;
    }

    public synchronized void clear() {
        mChunks.clear();
    }
}
