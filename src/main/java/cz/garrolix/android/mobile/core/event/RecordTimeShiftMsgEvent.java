/*
 * Subclass of MsgEvent that only forwards its message string, so receivers can distinguish it by
 * type.
 */
package cz.garrolix.android.mobile.core.event;

public class RecordTimeShiftMsgEvent extends MsgEvent {
    public RecordTimeShiftMsgEvent(String msg) {
        super(msg);
    }
}
