/*
 * Dialog fragment that builds a ChromecastMediaRouteChooserDialog in place of the library dialog
 * and applies the fragment's route selector to it.
 */
package cz.garrolix.android.chromecast;

import android.app.Dialog;
import android.content.Context;
import android.content.res.Configuration;
import android.os.Bundle;

import androidx.mediarouter.app.MediaRouteChooserDialogFragment;

/**
 * Expanded version of {@link MediaRouteChooserDialogFragment} that creates
 * {@link ChromecastMediaRouteChooserDialog}.
 */
public class ChromecastMediaRouteChooserDialogFragment extends MediaRouteChooserDialogFragment {

    /**
     * Holds the dialog made by the latest onCreateDialog call.
     */
    private ChromecastMediaRouteChooserDialog mDialog;

    @Override
    public ChromecastMediaRouteChooserDialog onCreateChooserDialog(
            Context context, Bundle savedInstanceState) {
        return new ChromecastMediaRouteChooserDialog(context);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // The dialog is built through onCreateChooserDialog from the fragment's context, and it is
        // given the fragment's route selector before it is shown, so it lists only matching
        // routes.
        mDialog = onCreateChooserDialog(getContext(), savedInstanceState);
        mDialog.setRouteSelector(getRouteSelector());
        return mDialog;
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }
}
