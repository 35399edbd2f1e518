/*
 * Asks the user for the PIN that unlocks restricted channels. The playback waiting for that PIN
 * travels in the fragment arguments. Pressing OK sends the entered PIN to PinLockUtil. On success
 * the dialog closes, a toast confirms the unlock and a RequestPlaybackEvent is posted for the held
 * playback. On failure the error message decides between an inline field error and closing with a
 * toast. Each unlock call is tracked in a CompositeDisposable that is cleared when the view is
 * destroyed, so no callback runs against a view that no longer exists.
 */
package cz.garrolix.android.fragment;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import androidx.fragment.app.DialogFragment;

import cz.garrolix.android.R;
import cz.garrolix.android.dependencies.ComponentUtil;
import cz.garrolix.android.mobile.core.event.RequestPlaybackEvent;
import cz.garrolix.android.mobile.core.event.SchedulePlaybackEvent;
import cz.garrolix.android.mobile.core.media.MediaPlayback;
import cz.garrolix.android.mobile.core.util.MainThreadBus;
import cz.garrolix.android.util.PinLockUtil;
import cz.garrolix.android.utils.ToastFactory;
import cz.garrolix.androidapi.exception.ErrorResponseException;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import javax.inject.Inject;

import timber.log.Timber;

/**
 * Asks for the PIN that unlocks restricted channels, then requests the pending playback.
 */
public class PinDialogFragment extends DialogFragment {

    /**
     * Argument key shared by newInstance(), which writes the playback, and onCreate(), which reads
     * it back.
     */
    private static final String PLAYBACK = "playback";

    public static final String TAG = PinDialogFragment.class.getSimpleName();

    @Inject
    MainThreadBus mBus;

    @Inject
    PinLockUtil mPinLockUtil;

    @Inject
    ToastFactory mToastFactory;

    private EditText mPin;
    private MediaPlayback mPlaybackToSchedule;
    /**
     * Created once with the fragment; it survives view recreation because the instance is
     * retained.
     */
    private CompositeDisposable disposables = new CompositeDisposable();

    /**
     * Passing the playback through arguments rather than a constructor lets the framework restore
     * it whenever it recreates the fragment.
     */
    public static PinDialogFragment newInstance(MediaPlayback playback) {
        PinDialogFragment f = new PinDialogFragment();

        // Supply arguments as extras
        Bundle extras = new Bundle();
        extras.putParcelable(PLAYBACK, playback);
        f.setArguments(extras);

        return f;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Dependencies are injected before super.onCreate so the fields are already set during any
        // restore work done there.
        ComponentUtil.getApplicationComponent(this).inject(this);
        super.onCreate(savedInstanceState);
        Bundle extras = getArguments();
        // Without arguments the playback stays null and is posted as null after a successful
        // unlock.
        if (extras != null)
            mPlaybackToSchedule = extras.getParcelable(PLAYBACK);

        setCancelable(true);
        // A retained instance keeps mPlaybackToSchedule and the disposables across configuration
        // changes; only the view is rebuilt.
        setRetainInstance(true);
    }

    @SuppressWarnings("ConstantConditions")
    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_dialog_pin, container);

        // By the time onCreateView runs, the dialog has already been built, so getDialog() has a
        // window to give a title.
        final Dialog d = getDialog();
        //noinspection ConstantConditions
        d.setTitle(R.string.dialog_pin_title);

        Timber.i("open lock program");

        mPin = (EditText) v.findViewById(R.id.pin);
        mPin.requestFocus();

        Button negative = (Button) v.findViewById(R.id.negative);
        negative.setOnClickListener(view -> d.dismiss());

        Button positive = (Button) v.findViewById(R.id.positive);
        positive.setOnClickListener(view -> {
            String pin = String.valueOf(mPin.getText());
            // An empty PIN never reaches the server; it only gets the short-PIN error on the
            // field.
            if (!pin.isEmpty()) {
                // Each press starts its own unlock request. The returned Disposable is kept so
                // that request can be cancelled in onDestroyView.
                Disposable disposable = mPinLockUtil.unlock(
                        pin,
                        () -> {
                            Timber.d("Ok, playing");
                            d.dismiss();
                            mToastFactory.make(R.string.pin_unlock_success, Toast.LENGTH_LONG).show();
                            Timber.i("restricted channels unlocked");
                            // Request the playback that was waiting for the PIN
                            mBus.post(new RequestPlaybackEvent(new SchedulePlaybackEvent(mPlaybackToSchedule)));
                        },
                        template -> {
                            Timber.i("bad pin");
                            // Known server messages are matched exactly. A wrong PIN keeps the
                            // dialog open for another try, "no pin" and "over limit" close it, and
                            // any other message is shown as is while the dialog stays open.
                            if (template instanceof ErrorResponseException) {
                                ErrorResponseException e = ((ErrorResponseException) template);
                                String errorMessage = e.getMessage();
                                if ("bad pin".equals(errorMessage)) {
                                    mPin.setError(getString(R.string.wrong_pin));
                                } else if ("no pin".equals(errorMessage)) {
                                    d.dismiss();
                                    Toast.makeText(getActivity(), R.string.msg_no_pin, Toast.LENGTH_LONG).show();
                                } else if ("over limit".equals(errorMessage)) {
                                    d.dismiss();
                                    Toast.makeText(getActivity(), R.string.msg_over_limit_pin, Toast.LENGTH_LONG).show();
                                } else {
                                    Toast.makeText(getActivity(), errorMessage, Toast.LENGTH_LONG).show();
                                }
                            } else {
                                // Failures other than server error responses are only logged, and
                                // the dialog closes with no message to the user.
                                Timber.d(template, "Error");
                                d.dismiss();
                            }
                        }
                );
                disposables.add(disposable);
            } else {
                mPin.setError(getResources().getString(R.string.error_pin_short));
            }
        });

        return v;
    }

    @Override
    public void onDestroyView() {
        // clear() rather than dispose() is used so the same retained composite can still accept
        // requests once a new view is created.
        disposables.clear();
        super.onDestroyView();
    }
}
