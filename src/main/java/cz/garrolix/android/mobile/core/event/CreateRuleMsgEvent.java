/*
 * Subclass of MsgEvent that only forwards its message string, so receivers can distinguish it by
 * type.
 */
package cz.garrolix.android.mobile.core.event;

public class CreateRuleMsgEvent extends MsgEvent {
    public CreateRuleMsgEvent(String message) {
        super(message);
    }
}
