/*
 * Holds one public, mutable DateTime that is set at construction.
 */
package cz.garrolix.android.mobile.core.event;

import org.joda.time.DateTime;

public class EpgParsedEvent {
    public DateTime date;

    public EpgParsedEvent(DateTime date) {
        this.date = date;
    }
}
