/*
 * Subclass of MsgEvent that only forwards its message string, so receivers can distinguish it by
 * type.
 */
package cz.garrolix.android.mobile.core.event;

public class TimeShiftMsgEvent extends MsgEvent {
    public TimeShiftMsgEvent(String msg) {
        super(msg);
    }
}
