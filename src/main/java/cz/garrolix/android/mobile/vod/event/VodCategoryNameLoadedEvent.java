/*
 * Bus event carrying the entries screen's title: a loaded category name, or the search string
 * itself.
 */
package cz.garrolix.android.mobile.vod.event;

public class VodCategoryNameLoadedEvent {

    private final String categoryName;

    public VodCategoryNameLoadedEvent(String categoryName) {
        this.categoryName = categoryName;
    }

    public String getCategoryName() {
        return categoryName;
    }
}
