/*
 * Lets the user pick the server base URL, check that it answers, and store it before the app
 * restarts. The text field starts with the saved URL and offers earlier entries as suggestions.
 * Saving validates the text and sends an OkHttp request to the api/keepalive path. Only a reply
 * starting with { writes the URL and history to the default SharedPreferences and calls
 * RestartWrapper.restart; a network failure shows an ApiDialogFragment instead. mCall holds the
 * request in flight, blocks a second one and lets onStop cancel it.
 */
package cz.garrolix.android.activity;

import android.app.Fragment;
import android.app.FragmentTransaction;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.squareup.okhttp.Call;
import com.squareup.okhttp.OkHttpClient;
import com.squareup.okhttp.Request;

import cz.garrolix.android.R;
import cz.garrolix.android.dependencies.ComponentUtil;
import cz.garrolix.android.fragment.ApiDialogFragment;
import cz.garrolix.android.mobile.core.util.RestartWrapper;
import cz.garrolix.android.ui.MultiStateActionProcessButton;
import cz.garrolix.android.util.MainThreadCallback;
import cz.garrolix.android.util.Util;

import java.io.IOException;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

import javax.inject.Inject;

public class ApiUrlActivity extends AppCompatActivity {

    /**
     * Preference keys: the set of previously entered URLs used for suggestions, and the currently
     * chosen base URL.
     */
    public static final String API_URLS = "API_URLS";
    public static final String API_URL = "API_URL";
    /**
     * Accepts an optional http or https scheme and user:password part, then a dotted host ending
     * in a 2 to 4 letter label or a four-part numeric address, an optional port and an optional
     * path; example.com:8080/api matches.
     */
    private static final String URL_REGEX = "((http|https)://)?([a-zA-Z0-9_]+:[a-zA-Z0-9_]+@)?(([a-zA-Z0-9.-]+\\.[A-Za-z]{2,4})|([0-9]+\\.){3}[0-9]{1,3})(:[0-9]+)?(/\\S*)?";

    @Inject RestartWrapper mRestartWrapper;

    private MultiStateActionProcessButton saveButton;
    /**
     * Non-null only while a keepalive request is running; taps on save are ignored during that
     * time.
     */
    private Call mCall = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ComponentUtil.getActivitySubcomponent(this).inject(this);

        setContentView(R.layout.activity_api_url);

        final SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());

        final AutoCompleteTextView urlText = findViewById(R.id.api_url_text_view);
        urlText.setText(prefs.getString(API_URL, null));

        // Suggestions are read once here, so URLs added later show up only after the activity is
        // created again.
        Set<String> urls = prefs.getStringSet(API_URLS, Collections.emptySet());
        ArrayAdapter<String> adapter = new ArrayAdapter<>(this, android.R.layout.simple_dropdown_item_1line, urls.toArray(new String[urls.size()]));
        urlText.setAdapter(adapter);

        saveButton = findViewById(R.id.api_save_button);
        saveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mCall == null) {
                    String enteredText = urlText.getText().toString();
                    if (enteredText.isEmpty()) {
                        urlText.setError(getString(R.string.enter_url));
                    } else if (!enteredText.matches(URL_REGEX)) {
                        urlText.setError(getString(R.string.enter_correct_url));
                    } else {
                        if (!enteredText.startsWith("http")) {
                            enteredText = "http://" + enteredText;
                            urlText.setText(enteredText);
                        }
                        // Copied into a new set before adding, because the set returned by
                        // getStringSet must not be modified; a URL already in the history is not
                        // added twice.
                        final Set<String> lastUrls = new HashSet<String>(prefs.getStringSet(API_URLS, new HashSet<String>(1)));
                        lastUrls.add(enteredText);
                        if (!enteredText.endsWith("/")) {
                            enteredText += "/";
                        }
                        // Shows progress on the button; each callback and onStop set it back to 0.
                        saveButton.setProgress(1);
                        final String textToSave = enteredText;

                        OkHttpClient client = new OkHttpClient();

                        Request request = new Request.Builder()
                                .url(Util.assureEndSlash(enteredText) + "api/keepalive")
                                .build();

                        final Call call = client.newCall(request);
                        mCall = call;
                        call.enqueue(new MainThreadCallback() {
                            @Override
                            public void success(String response) {
                                // Cleared first, so a new save is possible whatever the outcome.
                                mCall = null;
                                // No UI work is done once the activity is finishing or the request
                                // was cancelled.
                                if (!isFinishing() && !call.isCanceled()) {
                                    saveButton.setProgress(0);
                                    // Only a body starting with { counts as a working server; any
                                    // other reply just stops the progress and saves nothing.
                                    if (response.startsWith("{")) {
                                        // commit writes synchronously, so both values are stored
                                        // before the restart begins.
                                        prefs.edit()
                                                .putString(API_URL, textToSave)
                                                .putStringSet(API_URLS, lastUrls)
                                                .commit();
                                        Toast.makeText(ApiUrlActivity.this, R.string.url_saved, Toast.LENGTH_SHORT).show();
                                        mRestartWrapper.restart();
                                    }
                                }
                            }

                            @Override
                            public void failure(Request request, IOException e) {
                                mCall = null;
                                if (!isFinishing() && !call.isCanceled()) {
                                    saveButton.setProgress(0);
                                    // Any earlier ApiDialogFragment is removed in the same
                                    // transaction, so at most one is shown, and the dialog is
                                    // added to the back stack.
                                    FragmentTransaction ft = getFragmentManager().beginTransaction();
                                    Fragment prev = getFragmentManager().findFragmentByTag(ApiDialogFragment.TAG);
                                    if (prev != null) {
                                        ft.remove(prev);
                                    }
                                    ft.addToBackStack(null);
                                    ApiDialogFragment.newInstance(textToSave).show(ft, ApiDialogFragment.TAG);
                                }
                            }
                        });
                    }
                }
            }
        });

        Button resetButton = findViewById(R.id.api_default_button);
        resetButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                urlText.setText("");
                SharedPreferences sharedPref = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
                // Putting null removes the API_URL entry, so the next read returns its default.
                sharedPref.edit().putString(API_URL, null).commit();
                Toast.makeText(ApiUrlActivity.this, R.string.url_reset, Toast.LENGTH_SHORT).show();
                mRestartWrapper.restart();
            }
        });
    }

    @Override
    protected void onStop() {
        super.onStop();
        // After cancel the callbacks find isCanceled true and skip their UI work, so the button is
        // reset here instead.
        if (mCall != null) {
            mCall.cancel();
            saveButton.setProgress(0);
        }
    }

}
