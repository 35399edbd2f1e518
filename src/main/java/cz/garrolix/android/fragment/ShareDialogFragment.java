/*
 * Shows a titleless confirmation dialog for starting playback of either a live channel or a
 * time-shifted programme, and on confirmation posts a playback request on the app-wide event bus.
 * A factory method stores one of the two models in the arguments. onCreate reads both keys back
 * into fields. onCreateView then picks the message text and the positive button's behaviour from
 * whichever field is set.
 */
package cz.garrolix.android.fragment;

import android.app.Dialog;
import android.app.DialogFragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import cz.garrolix.android.R;
import cz.garrolix.android.mobile.core.event.PlayLiveEventKt;
import cz.garrolix.android.mobile.core.event.PlayTimeShiftEvent;
import cz.garrolix.android.mobile.core.event.RequestPlaybackEvent;
import cz.garrolix.android.mobile.core.util.BusProvider;
import cz.garrolix.androidapi.model.Channel;
import cz.garrolix.androidapi.model.TimeShift;

public class ShareDialogFragment extends DialogFragment {
    public static final String TAG = ShareDialogFragment.class.getSimpleName();

    private Channel mChannel;
    private TimeShift mTimeShift;

    /**
     * Stores only the time-shift under its key, so onCreate later finds the channel key absent and
     * mChannel stays null.
     */
    public static ShareDialogFragment newInstance(TimeShift ts) {
        ShareDialogFragment fragment = new ShareDialogFragment();
        Bundle args = new Bundle();
        args.putParcelable("SHARE_DIALOG_TS", ts);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Stores only the channel, leaving mTimeShift null after onCreate.
     */
    public static ShareDialogFragment newInstance(Channel channel) {
        ShareDialogFragment fragment = new ShareDialogFragment();
        Bundle args = new Bundle();
        args.putParcelable("SHARE_DIALOG_CHANNEL", channel);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments are null only when the fragment was built without one of the factories; both
        // fields then stay null and the dialog shows the cannot-play message.
        Bundle bundle = this.getArguments();
        if (bundle != null) {
            mChannel = bundle.getParcelable("SHARE_DIALOG_CHANNEL");
            mTimeShift = bundle.getParcelable("SHARE_DIALOG_TS");
        }
        setCancelable(true);
        // Keeps this instance, and so both fields, across configuration changes instead of
        // recreating it from the arguments.
        setRetainInstance(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_dialog_mobile_data, container);
        final Dialog dialog = getDialog();
        // DialogFragment installs the returned view as the dialog's content only after this method
        // returns, so the title feature can still be dropped here.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

        TextView message = (TextView) view.findViewById(R.id.message);
        Button negativeButton = (Button) view.findViewById(R.id.negative);
        Button positiveButton = (Button) view.findViewById(R.id.positive);

        // Cancel closes the dialog in every branch and never posts an event.
        negativeButton.setOnClickListener(v -> dialog.dismiss());

        // Reached only when neither argument was supplied; the positive button then acts as a
        // plain OK.
        if (mChannel == null && mTimeShift == null) {
            message.setText(getString(R.string.err_cannot_play));

            positiveButton.setText(getString(R.string.dialog_ok));
            positiveButton.setOnClickListener(v -> dialog.dismiss());
        } else {
            String name;
            // The channel takes precedence over the time-shift. A time-shift whose EPG event is
            // null falls through to the generic share text, because the both-null case was already
            // handled above.
            if (mChannel != null) {
                name = mChannel.getTitle();
            } else if (mTimeShift != null && mTimeShift.getEventEpg() != null) {
                name = mTimeShift.getEventEpg().getTitle();
            } else {
                name = getString(R.string.share_dialog_text);
            }
            message.setText(name);

            positiveButton.setText(getString(R.string.play));
            // Reads the fields at click time with the same precedence as the message, and
            // dismisses the dialog after posting whichever event applies.
            positiveButton.setOnClickListener(v -> {
                if (mChannel != null) {
                    BusProvider.getInstance().post(new RequestPlaybackEvent(PlayLiveEventKt.createPlayLiveVideoEvent(mChannel)));
                } else if (mTimeShift != null) {
                    BusProvider.getInstance().post(new RequestPlaybackEvent(new PlayTimeShiftEvent(mTimeShift.getEventEpg())));
                }
                dialog.dismiss();
            });
        }

        return view;
    }
}
