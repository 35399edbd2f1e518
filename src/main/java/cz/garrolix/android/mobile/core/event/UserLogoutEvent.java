package cz.garrolix.android.mobile.core.event;

/**
 * Event used to notify all observers that user has logged-out
 */
public class UserLogoutEvent {
    /**
     * Has no fields; the type alone carries the meaning.
     */
    public UserLogoutEvent() {
    }
}
