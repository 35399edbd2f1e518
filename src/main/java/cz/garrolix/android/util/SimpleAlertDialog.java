/*
 * Dialog fragment that shows an alert with an optional title, a message and a single OK button.
 * setUp stores the title and message in the arguments Bundle, and it must be called before the
 * dialog is created. The instance is retained across configuration changes, and onDestroyView
 * clears the dismiss message so the retained dialog is not closed when its view is rebuilt. The
 * dismiss listener is a plain field, so it lives only as long as this instance.
 */
package cz.garrolix.android.util;

import android.app.Dialog;
import android.os.Bundle;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import cz.garrolix.android.R;

public class SimpleAlertDialog extends DialogFragment {

    private static final String TITLE_KEY = "title";
    private static final String TEXT_KEY = "text";


    public interface OnDismissListener {
        public void onDismiss();
    }

    private OnDismissListener mOnDismissListener = null;


    @Override
    public Dialog onCreateDialog(final Bundle savedInstanceState) {
        // workaround to avoid issues when rotating device
        setRetainInstance(true);

        // Without a prior setUp call the arguments are null and the reads below fail.
        final Bundle args = getArguments();

        final AlertDialog.Builder builder = new AlertDialog.Builder(getContext(), R.style.DialogTheme);

        final String title = args.getString(TITLE_KEY);
        // The title is absent when setUp received a blank one, so no empty title row is shown.
        if (title != null) {
            builder.setTitle(title);
        }

        builder.setMessage(args.getString(TEXT_KEY));

        // OK button
        builder.setPositiveButton(getString(android.R.string.ok), (dialog, id) -> {
            dialog.dismiss();
            // The listener is called only through the OK button, not on other ways of dismissing
            // the dialog.
            if (mOnDismissListener != null) {
                mOnDismissListener.onDismiss();
            }
        });

        return builder.create();
    }


    public void setUp(final String title, final String text) {

        final Bundle arguments = new Bundle();
        // A title made only of whitespace counts as blank.
        if (title != null && !title.trim().isEmpty()) {
            arguments.putString(TITLE_KEY, title);
        }
        // The text is stored unchecked, even when it is null.
        arguments.putString(TEXT_KEY, text);
        setArguments(arguments);
    }

    public void setOnDismissListener(final OnDismissListener onDismissListener) {
        mOnDismissListener = onDismissListener;
    }


    @Override
    public void onDestroyView() {
        final Dialog dialog = getDialog();

        // keep the retained dialog from being dismissed when its view is destroyed
        if ((dialog != null) && getRetainInstance()) {
            // Without a dismiss message, destroying the view does not dismiss the dialog that
            // setRetainInstance keeps.
            dialog.setDismissMessage(null);
        }

        super.onDestroyView();
    }
}
