/*
 * Subclass of MsgEvent that only forwards its message string, so receivers can distinguish it by
 * type.
 */
package cz.garrolix.android.mobile.core.event;

public class RecordMsgEvent extends MsgEvent {
    public RecordMsgEvent(String msg) {
        super(msg);
    }
}
