/*
 * Shows a dialog saying the app cannot connect to a URL, and offers to make that URL the API
 * address and restart. newInstance puts the URL into the arguments, and onCreate reads it into
 * urlToSave. onCreateView fills in the message and wires the buttons: negative only dismisses,
 * while positive writes the URL to the default shared preferences, dismisses, then calls the
 * injected RestartWrapper. onAttach injects mRestartWrapper before any view exists, so it is set
 * by the time the positive button can be clicked.
 */
package cz.garrolix.android.fragment;

import android.app.Dialog;
import android.app.DialogFragment;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import cz.garrolix.android.R;
import cz.garrolix.android.dependencies.ComponentUtil;
import cz.garrolix.android.mobile.core.util.RestartWrapper;

import java.util.HashSet;
import java.util.Set;

import javax.inject.Inject;

/**
 * Dialog offering to save the given API url and restart the app with it
 */
public class ApiDialogFragment extends DialogFragment {

    public static final String TAG = ApiDialogFragment.class.getSimpleName();
    /**
     * Bundle key used by newInstance to store the URL and by onCreate to read it back.
     */
    private static final String URL = "url";

    /**
     * Stays null if the fragment was created without arguments.
     */
    private String urlToSave;

    @Inject
    RestartWrapper mRestartWrapper;

    /**
     * Putting the URL in the arguments lets the framework rebuild the fragment with the same URL
     * after recreation.
     */
    public static ApiDialogFragment newInstance(String url) {
        ApiDialogFragment f = new ApiDialogFragment();
        Bundle args = new Bundle();
        args.putString(URL, url);
        f.setArguments(args);
        return f;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        if (args != null) {
            urlToSave = args.getString(URL);
        }
        setCancelable(true);
        // The instance, and so urlToSave, survives configuration changes instead of being rebuilt.
        setRetainInstance(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_dialog_api, container);
        final Dialog d = getDialog();
        // A window feature has to be requested before the dialog's content is shown.
        d.requestWindowFeature(Window.FEATURE_NO_TITLE);
        TextView message = (TextView) v.findViewById(R.id.message);
        message.setText(String.format(getString(R.string.cannot_connect_to_url), urlToSave));
        Button negativeButton = (Button) v.findViewById(R.id.negative);
        negativeButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                d.dismiss();
            }
        });
        Button positiveButton = (Button) v.findViewById(R.id.positive);
        positiveButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                SharedPreferences defaultSharedPreferences = PreferenceManager.getDefaultSharedPreferences(getActivity()
                        .getApplicationContext());
                // The set returned by getStringSet is copied before it is changed. When "API_URLS"
                // is missing, an empty set is used, so the result holds just urlToSave.
                Set<String> apiHosts = new HashSet<String>(defaultSharedPreferences.getStringSet("API_URLS", new HashSet<String>(1)));
                apiHosts.add(urlToSave);
                // The current URL and the set of known URLs are written in one edit. commit writes
                // synchronously, so both values are stored before the restart below runs.
                defaultSharedPreferences.edit()
                        .putString("API_URL", urlToSave)
                        .putStringSet("API_URLS", apiHosts)
                        .commit();
                d.dismiss();
                mRestartWrapper.restart();
            }
        });

        return v;
    }

    @Override
    public void onAttach(Context activity) {
        super.onAttach(activity);
        // Takes the component from the hosting activity, not from the Context argument.
        ComponentUtil.getActivityNativeSubcomponent(getActivity()).inject(this);
    }
}
