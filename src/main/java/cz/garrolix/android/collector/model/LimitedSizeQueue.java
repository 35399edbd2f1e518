package cz.garrolix.android.collector.model;

import java.util.LinkedList;

/**
 * A queue that keeps at most maxSize items: adding to a full queue drops the oldest one.
 */
public class LimitedSizeQueue<E> extends LinkedList<E> {

    private final int mMaxSize;

    public LimitedSizeQueue(int maxSize) {
        mMaxSize = maxSize;
    }

    @Override
    public boolean add(E item) {
        boolean added = super.add(item);
        while (size() > mMaxSize) {
            removeFirst();
        }
        return added;
    }
}
