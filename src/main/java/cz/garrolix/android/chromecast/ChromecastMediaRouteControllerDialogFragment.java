/*
 * Dialog fragment that creates a ChromecastMediaRouteControllerDialog for the library and keeps a
 * reference to it for callers.
 */
package cz.garrolix.android.chromecast;

import android.content.Context;
import android.os.Bundle;

import androidx.mediarouter.app.MediaRouteControllerDialog;
import androidx.mediarouter.app.MediaRouteControllerDialogFragment;

/**
 * Expanded version of {@link MediaRouteControllerDialogFragment} that creates
 * {@link ChromecastMediaRouteControllerDialog}.
 */
public class ChromecastMediaRouteControllerDialogFragment extends MediaRouteControllerDialogFragment {

    /**
     * Set only when onCreateControllerDialog runs, so getControllerDialog returns null before the
     * fragment has made its dialog.
     */
    private ChromecastMediaRouteControllerDialog mControllerDialog;

    @Override
    public MediaRouteControllerDialog onCreateControllerDialog(Context context,
                                                               Bundle savedInstanceState) {
        mControllerDialog = new ChromecastMediaRouteControllerDialog(context);
        return mControllerDialog;
    }

    public ChromecastMediaRouteControllerDialog getControllerDialog() {
        return mControllerDialog;
    }
}
