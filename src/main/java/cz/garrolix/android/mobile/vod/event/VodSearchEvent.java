/*
 * Immutable event carrying a search string, stored exactly as given, including null.
 */
package cz.garrolix.android.mobile.vod.event;

public class VodSearchEvent {

    private final String searchStr;

    public VodSearchEvent(String searchStr) {
        this.searchStr = searchStr;
    }

    public String getSearchStr() {
        return searchStr;
    }
}
