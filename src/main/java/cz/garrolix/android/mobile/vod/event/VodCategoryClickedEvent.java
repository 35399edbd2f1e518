/*
 * Immutable bus event carrying the id of a clicked VOD category and the screen it came from; the
 * all-categories presenter posts it with ALL_CATEGORIES.
 */
package cz.garrolix.android.mobile.vod.event;

public class VodCategoryClickedEvent {

    private final long categoryId;
    private final Source mSource;

    public VodCategoryClickedEvent(long categoryId, Source source) {
        this.categoryId = categoryId;
        this.mSource = source;
    }

    public long getCategoryId() {
        return categoryId;
    }

    public Source getSource() {
        return mSource;
    }

    public enum Source {
        DRAWER,
        ALL_CATEGORIES
    }
}
