/*
 * Dialog shown when playback is unavailable. Its message embeds the service page URL, and OK opens
 * that page. Dependencies are injected when the dialog is built, and pausing the dialog posts a
 * logout event on the main-thread bus.
 */
package cz.garrolix.android.fragment;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.res.Resources;
import android.os.Bundle;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import cz.garrolix.android.R;
import cz.garrolix.android.dependencies.ComponentUtil;
import cz.garrolix.android.mobile.core.event.UserLogoutEvent;
import cz.garrolix.android.mobile.core.util.MainThreadBus;
import cz.garrolix.android.utils.web.WebPageOpenUiHelper;

import javax.inject.Inject;

public class NotAllowedDialogFragment extends DialogFragment implements DialogInterface.OnClickListener {
    private static final String SERVICE_URL_PATH = "service";
    public static final String TAG = "not_allowed_dialog";

    @Inject
    WebPageOpenUiHelper mWebPageOpenUiHelper;

    @Inject
    Resources mResources;

    @Inject
    MainThreadBus mBus;

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Injection must come first, because building the message below calls getServiceUrl(),
        // which reads mResources.
        ComponentUtil.getApplicationComponent(this).inject(this);
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity())
                .setTitle(R.string.playback_unavailable_title)
                .setMessage(getString(R.string.playback_unavailable_text, getServiceUrl()))
                .setPositiveButton(android.R.string.ok, this)
                .setNegativeButton(android.R.string.cancel, null);
        return builder.create();
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int which) {
        // Only OK reaches this method; Cancel has no listener, so it just closes the dialog.
        mWebPageOpenUiHelper.openWebPage(getServiceUrl(), this);
    }

    private String getServiceUrl() {
        // Appends "service" with no separator, so main_url must already end in "/"; for example, a
        // base ending in ".../" yields ".../service".
        return mResources.getString(R.string.main_url) + SERVICE_URL_PATH;
    }

    @Override
    public void onPause() {
        // Fires on every pause of the dialog, whichever button was pressed and even if none was.
        mBus.post(new UserLogoutEvent());
        super.onPause();
    }
}
