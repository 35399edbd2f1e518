/*
 * Empty class with no fields, so only the type of an instance carries meaning.
 */
package cz.garrolix.android.mobile.core.event;

public class UiVisibilityChangeEvent {
    public UiVisibilityChangeEvent() {
    }
}
