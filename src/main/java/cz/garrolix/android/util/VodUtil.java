/*
 * Linear search returning the first VodEvent whose id equals the given id, or null when none
 * matches or the list is empty.
 */
package cz.garrolix.android.util;

import cz.garrolix.androidapi.model.vod.VodEvent;

import java.util.List;

public class VodUtil {

    public static VodEvent findVodEvent(List<VodEvent> vodEvents, long vodEventId) {
        for (VodEvent vodEvent : vodEvents) {
            if (vodEvent.getId() == vodEventId) {
                return vodEvent;
            }
        }

        return null;
    }
}
