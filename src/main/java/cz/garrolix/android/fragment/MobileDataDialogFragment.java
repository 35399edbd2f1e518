/*
 * Shows a cancelable dialog about playback over mobile data. When the user confirms, it resets the
 * injected mobile data timer and then either posts a stored PlaybackEvent on the main-thread bus
 * or calls a registered OkClickListener. The event is passed as a Parcelable fragment argument and
 * survives recreation, but the listener is kept only in a field. Dependencies are injected in
 * onActivityCreated, after onCreateView has wired the buttons. This works because only the click
 * handlers read them, and only when a button is tapped.
 */
package cz.garrolix.android.fragment;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import cz.garrolix.android.R;
import cz.garrolix.android.dependencies.ComponentUtil;
import cz.garrolix.android.mobile.core.event.PlaybackEvent;
import cz.garrolix.android.mobile.core.util.MainThreadBus;
import cz.garrolix.android.util.SimpleRepeatedTimer;

import javax.inject.Inject;
import javax.inject.Named;

public class MobileDataDialogFragment extends DialogFragment {
    public static final String TAG = MobileDataDialogFragment.class.getSimpleName();
    /**
     * Bundle key under which newInstance stores the event and onCreate reads it back.
     */
    private static final String EVENT = "event";

    @Inject
    MainThreadBus mBus;
    @Inject
    @Named("mobileDataTimer")
    SimpleRepeatedTimer mMobileDataTimer;

    private OkClickListener mOkClickListener;
    private PlaybackEvent mEventToSchedule;

    /**
     * A null event is allowed. onCreate then leaves mEventToSchedule null, and the positive button
     * falls back to the listener.
     */
    public static MobileDataDialogFragment newInstance(PlaybackEvent event) {
        MobileDataDialogFragment fragment = new MobileDataDialogFragment();
        Bundle args = new Bundle();
        args.putParcelable(EVENT, event);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Bundle bundle = getArguments();
        // getArguments is null only when the fragment was not built through newInstance, and then
        // there is no event to post.
        if (bundle != null) {
            mEventToSchedule = bundle.getParcelable(EVENT);
        }

        setCancelable(true);
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {
        final View view = inflater.inflate(R.layout.fragment_dialog_mobile_data, container);

        final Dialog dialog = getDialog();
        dialog.setTitle(getString(R.string.dialog_data_title));

        final TextView message = view.findViewById(R.id.message);
        message.setText(getString(R.string.mobile_data_warning) + "\n\n" + getString(R.string.mobile_data_warning_note));

        Button button = view.findViewById(R.id.negative);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });

        button = view.findViewById(R.id.positive);
        // The event takes priority: if both an event and a listener are set, only the event is
        // posted. With neither set, a tap only resets the timer and dismisses the dialog. The
        // timer is reset first in every case.
        button.setOnClickListener(v-> {
            mMobileDataTimer.reset();

            if (mEventToSchedule != null) {
                mBus.post(mEventToSchedule);
            } else if (mOkClickListener != null) {
                mOkClickListener.onOkClicked();
            }

            dialog.dismiss();
        });

        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Runs after onCreateView, so mBus and mMobileDataTimer are still null while the view is
        // built. The click handlers read them only when a button is tapped.
        ComponentUtil.getActivityNativeSubcomponent(getActivity()).inject(this);
    }

    /**
     * The host has to call this after creating the dialog, because the listener is not stored in
     * the arguments. A recreated dialog has no listener until this is called again.
     */
    public void setOnOkClickListener(OkClickListener l) {
        this.mOkClickListener = l;
    }

    public interface OkClickListener {
        void onOkClicked();
    }
}
