package cz.garrolix.android.fragment;

import android.app.Dialog;
import android.app.DialogFragment;
import android.os.Bundle;

import androidx.appcompat.app.AlertDialog;

import cz.garrolix.android.R;

/**
 * Tells a demo user that the channel they picked is not part of the demo. ChannelsDrawerFragment
 * shows it, through the platform fragment manager, instead of the channel's locked message.
 */
public class DemoDialogFragment extends DialogFragment {
    public static final String TAG = "demo_dialog";

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return new AlertDialog.Builder(getActivity())
                .setMessage(R.string.demo_channel_unavailable)
                .setPositiveButton(android.R.string.ok, null)
                .create();
    }
}
