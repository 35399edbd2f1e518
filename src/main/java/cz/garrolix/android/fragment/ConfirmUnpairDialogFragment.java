/*
 * Asks the user to confirm removing a device. OK posts a ConfirmUnpairDialogConfirmedEvent on the
 * injected main-thread bus and then dismisses; Cancel only dismisses. The bus is injected from the
 * application component as the first step of onCreateDialog, so it is always set before either
 * button listener can run.
 */
package cz.garrolix.android.fragment;

import android.app.Dialog;
import android.os.Bundle;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import cz.garrolix.android.R;
import cz.garrolix.android.dependencies.ComponentUtil;
import cz.garrolix.android.mobile.core.event.ConfirmUnpairDialogConfirmedEvent;
import cz.garrolix.android.mobile.core.util.MainThreadBus;

import javax.inject.Inject;

public class ConfirmUnpairDialogFragment extends DialogFragment {

    @Inject
    MainThreadBus mBus;

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        ComponentUtil.getApplicationComponent(this).inject(this);
        return new AlertDialog.Builder(getActivity())
                .setTitle(R.string.confirm_removing_device_title)
                .setMessage(R.string.confirm_removing_device_text)
                .setPositiveButton(android.R.string.ok,
                        (dialogInterface, i) -> {
                            mBus.post(new ConfirmUnpairDialogConfirmedEvent());
                            dismiss();
                        })
                .setNegativeButton(android.R.string.cancel,
                        (dialogInterface, i) -> dismiss())
                .create();
    }
}
