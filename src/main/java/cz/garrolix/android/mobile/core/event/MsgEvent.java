/*
 * Base class holding a public message string, and the no-argument constructor leaves msg null.
 */
package cz.garrolix.android.mobile.core.event;

public class MsgEvent {
    public String msg;
    public MsgEvent(String msg) {  this.msg = msg; }

    public MsgEvent() { }
}
