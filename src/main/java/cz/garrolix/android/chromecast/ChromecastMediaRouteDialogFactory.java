package cz.garrolix.android.chromecast;

import androidx.mediarouter.app.MediaRouteDialogFactory;

/**
 * Factory that makes the media router library open this package's themed chooser and controller
 * fragments.
 */
public class ChromecastMediaRouteDialogFactory extends MediaRouteDialogFactory {

    /**
     * A single stateless instance that is shared by every action provider.
     */
    private static final ChromecastMediaRouteDialogFactory sDefault =
            new ChromecastMediaRouteDialogFactory();

    /**
     * Gets the default dialog factory instance.
     */
    public static ChromecastMediaRouteDialogFactory getDefault() {
        return sDefault;
    }

    /**
     * Called when the {@link ChromecastMediaRouteChooserDialogFragment} needs to be created.
     */
    @Override
    public ChromecastMediaRouteChooserDialogFragment onCreateChooserDialogFragment() {
        return new ChromecastMediaRouteChooserDialogFragment();
    }

    /**
     * Called when the {@link ChromecastMediaRouteControllerDialogFragment} needs to be created.
     */
    @Override
    public ChromecastMediaRouteControllerDialogFragment onCreateControllerDialogFragment() {
        return new ChromecastMediaRouteControllerDialogFragment();
    }

}
