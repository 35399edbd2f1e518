/*
 * Debug screen that shows stored preferences, lets the user edit them and starts test actions.
 * onCreate injects dependencies before setContentView and ButterKnife.bind, so both the injected
 * fields and the bound views are ready by onResume, which refills all four text fields and all
 * five toggle labels from AppPreferences and PreferenceUtil2. Click handlers write a preference
 * and then either relabel one toggle button or call recreate(), which runs onResume again to show
 * the saved values. DRM requests run as Rx subscriptions held in a CompositeDisposable that
 * onDestroy clears, and their results go to the toast or dialog helpers.
 */
package cz.garrolix.android.activity;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cz.garrolix.android.R;
import cz.garrolix.android.dependencies.ComponentUtil;
import cz.garrolix.android.mobile.core.util.RestartWrapper;
import cz.garrolix.android.preferences.AppPreferences;
import cz.garrolix.android.preferences.PreferenceUtil2;
import cz.garrolix.android.util.SimpleAlertDialog;
import cz.garrolix.android.util.SimpleRepeatedTimer;
import cz.garrolix.android.util.UiConstantsProvider;
import cz.garrolix.android.util.Util;
import cz.garrolix.android.utils.ToastFactory;
import cz.garrolix.android.utils.netinfo.NetInfoProvider;
import cz.garrolix.androidapi.ApiCalls;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.io.File;

import javax.inject.Inject;
import javax.inject.Named;

import timber.log.Timber;

public class DebugActivity extends AppCompatActivity {

    /**
     * Fragment tags passed to show() for the result dialogs, so the fragment manager can identify
     * each dialog it holds.
     */
    private static final String ERROR_DIALOG_TAG = "error_dialog";
    private static final String SUCCESS_DIALOG_TAG = "success";

    /**
     * Filled by ButterKnife.bind in onCreate and null until then, so no method may touch these
     * views before binding.
     */
    @BindView(R.id.debug_start_count) EditText mStartCountEditText;
    @BindView(R.id.debug_dont_display_rate_dialog_toggle) Button mDontDisplayRateToggleButton;
    @BindView(R.id.debug_memory_details_toggle) Button mDebugMemoryDetailsToggleButton;
    @BindView(R.id.debug_resources_info_toggle) Button mDebugResourcesInfoToggleButton;
    @BindView(R.id.debug_video_info_toggle) Button mDebugVideoInfoToggleButton;
    @BindView(R.id.debug_collector_https_url) EditText collectorHttpsUrlEditText;
    @BindView(R.id.debug_collector_report_period_s) EditText collectorReportPeriodSEditText;
    @BindView(R.id.debug_collector_playback_timeout_period_s) EditText collectorPlaybackTimeoutPeriodSEditText;
    @BindView(R.id.debug_debug_logs_toggle) Button debugLogsToggleButton;
    /**
     * Assigned by the activity subcomponent's inject call at the start of onCreate; every handler
     * and onResume reads these fields.
     */
    @Inject ApiCalls mApi;
    @Inject AppPreferences mAppPreferences;
    @Inject PreferenceUtil2 preferenceUtil2;
    @Inject NetInfoProvider mNetInfoProvider;
    @Inject ToastFactory mToastFactory;
    @Inject @Named("cacheDir") File mCacheDir;
    @Inject @Named("httpCacheDir") File mHttpCacheDir;
    @Inject @Named("picassoCacheDir") File mPicassoCacheDir;
    @Inject UiConstantsProvider mUiConstantsProvider;
    @Inject @Named("mobileDataTimer") SimpleRepeatedTimer mMobileDataTimer;
    @Inject RestartWrapper mRestartWrapper;

    /**
     * Holds the DRM request subscriptions so onDestroy can dispose of any that are still running;
     * each activity instance gets its own.
     */
    private CompositeDisposable disposables = new CompositeDisposable();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection must come before anything reads the preference fields, so it precedes the
        // layout, the binding and onResume.
        ComponentUtil.getActivitySubcomponent(this).inject(this);

        setContentView(R.layout.activity_debug);
        // Binds the @BindView fields and @OnClick handlers against the layout just set, so it must
        // come after setContentView.
        ButterKnife.bind(this);

    }

    /**
     * Runs on each return to the screen and after each recreate(), so values saved by the handlers
     * below reappear here; the three int preferences are turned into text with String.valueOf.
     */
    @Override
    protected void onResume() {
        super.onResume();
        mStartCountEditText.setText(String.valueOf(mAppPreferences.getStartCount()));
        collectorHttpsUrlEditText.setText(preferenceUtil2.getDebugCollectorHttpsUrl());
        collectorReportPeriodSEditText.setText(String.valueOf(preferenceUtil2.getDebugCollectorReportPeriodS()));
        collectorPlaybackTimeoutPeriodSEditText.setText(String.valueOf(preferenceUtil2.getDebugCollectorPlaybackTimeoutPeriodS()));
        updateDontDisplayRateDialogButton();
        updateDisplayDebugLogsButton();
        updateDisplayResourcesInfoButton();
        updateDisplayMemoryDetailsButton();
        updateDisplayVideoInfoButton();
    }

    /**
     * The label shows the current flag, e.g. "Debug logs: true"; this updater also forces the
     * button visible, which the other label updaters do not.
     */
    private void updateDisplayDebugLogsButton() {
        final String s = "Debug logs: " + preferenceUtil2.getDebugLogs();
        debugLogsToggleButton.setText(s);
        debugLogsToggleButton.setVisibility(View.VISIBLE);
    }

    private void updateDisplayResourcesInfoButton() {
        final String s = "Display resources info: " + mAppPreferences.isDisplayResourcesInfo();
        mDebugResourcesInfoToggleButton.setText(s);
    }

    private void updateDisplayMemoryDetailsButton() {
        final String s = "Display memory details: " + mAppPreferences.isDisplayMemoryDetails();
        mDebugMemoryDetailsToggleButton.setText(s);
    }

    private void updateDisplayVideoInfoButton() {
        final String s = "Display video info: " + mAppPreferences.isDisplayVideoInfo();
        mDebugVideoInfoToggleButton.setText(s);
    }

    /**
     * Shows isNeverRate, which onShowRateDialogOnNextStartClicked sets back to false.
     */
    private void updateDontDisplayRateDialogButton() {
        final String s = "Don't display rate dialog: " + mAppPreferences.isNeverRate();
        mDontDisplayRateToggleButton.setText(s);
    }

    @Override
    protected void onDestroy() {
        // Disposes of pending DRM subscriptions, so their success or error callbacks no longer
        // reach the dialogs and toasts of this activity.
        disposables.clear();
        super.onDestroy();
    }

    @OnClick(R.id.debug_restart_button)
    public void onRestartClicked() {
        mRestartWrapper.restart();
    }

    @OnClick(R.id.debug_reset_start_count_button)
    public void onResetStartCountClicked() {
        // Stores zero and recreates, so onResume shows 0 in the start count field.
        mAppPreferences.setStartCount(0);
        recreate();
    }

    public void displayDoneToast() {
        mToastFactory.make("Done", Toast.LENGTH_SHORT).show();
    }

    /**
     * Success callback for DRM registration; the dialog body is o.toString(), so o must be
     * non-null.
     */
    public void displaySuccessDialog(Object o) {
        final SimpleAlertDialog dialog = new SimpleAlertDialog();
        dialog.setUp("Success", o.toString());
        dialog.show(getSupportFragmentManager(), SUCCESS_DIALOG_TAG);
    }
    public void displayErrorDialog(Throwable e) {
        // The body is the exception message, a blank line and then the full stack trace; a null
        // message is concatenated as the text "null".
        final String message = e.getMessage() + "\n\n" + Log.getStackTraceString(e);
        final SimpleAlertDialog dialog = new SimpleAlertDialog();
        dialog.setUp("Error", message);
        dialog.show(getSupportFragmentManager(), ERROR_DIALOG_TAG);
    }

    @OnClick(R.id.debug_simulate_mobile_data_button)
    public void onSimulateMobileDataClicked() {
        mNetInfoProvider.setOnMobileData(true);
        displayDoneToast();
    }

    @OnClick(R.id.debug_set_short_mobile_data_warning_interval_button)
    public void onSetShortMobileDataWarningIntervalClicked() {
        // Puts the UI constants into short mode, and then separately shortens the injected
        // mobile-data timer.
        mUiConstantsProvider.setShort(true);
        // Actually set repetition interval (10 seconds).
        mMobileDataTimer.setIntervalMillis(10000L);
        displayDoneToast();
    }

    @OnClick(R.id.debug_save_collector_https_url)
    public void onSaveCollectorHttpsUrlClicked() {
        // The URL is stored exactly as typed, and the screen is recreated so it is read back in
        // onResume.
        final String url = collectorHttpsUrlEditText.getText().toString();
        preferenceUtil2.setDebugCollectorHttpsUrl(url);
        recreate();
    }

    @OnClick(R.id.debug_save_collector_report_period_s)
    public void onSaveCollectorReportPeriodSClicked() {
        try {
            // For example, "30" is saved and the screen recreates, while "", "30s" or "3000000000"
            // throw NumberFormatException, so nothing is saved and the typed text stays; a leading
            // minus sign is accepted.
            final int period = Integer.parseInt(collectorReportPeriodSEditText.getText().toString());
            preferenceUtil2.setDebugCollectorReportPeriodS(period);
            recreate();
        } catch (NumberFormatException e) {
            mToastFactory.make("Invalid value", Toast.LENGTH_SHORT).show();
            Timber.e(e, "Invalid number format ");
        }
    }

    @OnClick(R.id.debug_save_collector_playback_timeout_period_s)
    public void onSaveCollectorPlaybackTimeoutPeriodSClicked() {
        try {
            // Same parse, save and recreate flow as the report period; recreate runs only after a
            // successful save.
            final int period = Integer.parseInt(collectorPlaybackTimeoutPeriodSEditText.getText().toString());
            preferenceUtil2.setDebugCollectorPlaybackTimeoutPeriodS(period);
            recreate();
        } catch (NumberFormatException e) {
            mToastFactory.make("Invalid value", Toast.LENGTH_SHORT).show();
            Timber.e(e, "Invalid number format ");
        }
    }

    @OnClick(R.id.debug_save_start_count_btn)
    public void onSaveStartCountClicked() {
        try {
            // Same flow; a negative count such as "-1" parses and is stored.
            final int count = Integer.parseInt(mStartCountEditText.getText().toString());
            mAppPreferences.setStartCount(count);
            recreate();
        } catch (NumberFormatException e) {
            mToastFactory.make("Invalid value", Toast.LENGTH_SHORT).show();
            Timber.e(e, "Invalid number format ");
        }
    }

    @OnClick(R.id.debug_show_rate_dialog_on_next_main_activity_start_button)
    public void onShowRateDialogOnNextStartClicked() {
        // Stores a start count of 10 and clears the never-rate flag, then recreates so both the
        // count field and the rate toggle label show the new values.
        final int count = 10;
        mAppPreferences.setStartCount(count);
        mAppPreferences.setNeverRate(false);
        recreate();
    }

    @OnClick(R.id.debug_delete_cache_button)
    public void onDeleteCacheClicked() {
        // Deletes the whole tree under the injected directory; any result of the call is ignored
        // and "Done" is shown either way.
        Util.deleteDirectoryTree(mCacheDir);
        displayDoneToast();
    }

    @OnClick(R.id.debug_delete_http_cache_button)
    public void onDeleteHttpCacheClicked() {
        Util.deleteDirectoryTree(mHttpCacheDir);
        displayDoneToast();
    }

    @OnClick(R.id.debug_delete_picasso_cache_button)
    public void onDeletePicassoCacheClicked() {
        Util.deleteDirectoryTree(mPicassoCacheDir);
        displayDoneToast();
    }

    @OnClick(R.id.debug_register_for_drm_button)
    public void onRegisterToDrmClicked() {
        // Requests registration for "widevine"; applySchedulers chooses the threads, and the
        // subscription is kept so onDestroy can dispose of it. Each tap starts another request.
        final Disposable disposable = mApi.registerForDrm("widevine")
                .compose(cz.garrolix.android.mobile.core.util.Util.applySchedulers())
                .subscribe(this::displaySuccessDialog, this::displayErrorDialog);
        disposables.add(disposable);
    }

    @OnClick(R.id.debug_unregister_from_drm_button)
    public void onUnregisterFromDrmClicked() {
        final Disposable disposable = mApi.unregisterFromDrm()
                .compose(cz.garrolix.android.mobile.core.util.Util.applySchedulers())
                .subscribe(b -> displayDoneToast(), this::displayErrorDialog);
        disposables.add(disposable);
    }

    @OnClick(R.id.debug_debug_logs_toggle)
    public void onDebugDebugLogsToggleClicked() {
        // Flips the stored flag and relabels only this button; no other view shows the flag, so no
        // recreate is needed.
        preferenceUtil2.setDebugLogs(!preferenceUtil2.getDebugLogs());
        updateDisplayDebugLogsButton();
    }

    @OnClick(R.id.debug_resources_info_toggle)
    public void onDebugResourcesInfoToggleClicked() {
        mAppPreferences.setDisplayResourcesInfo(!mAppPreferences.isDisplayResourcesInfo());
        updateDisplayResourcesInfoButton();
    }

    @OnClick(R.id.debug_video_info_toggle)
    public void onDebugVideoInfoToggleClicked() {
        mAppPreferences.setDisplayVideoInfo(!mAppPreferences.isDisplayVideoInfo());
        updateDisplayVideoInfoButton();
    }


    @OnClick(R.id.debug_memory_details_toggle)
    public void onDebugMemoryDetailsToggleClicked() {
        mAppPreferences.setDisplayMemoryDetails(!mAppPreferences.isDisplayMemoryDetails());
        updateDisplayMemoryDetailsButton();
    }

    @OnClick(R.id.debug_dont_display_rate_dialog_toggle)
    public void onDontDisplayRateDialogToggleClicked() {
        // Same toggle pattern; this flag is also cleared by the show-rate-dialog button.
        mAppPreferences.setNeverRate(!mAppPreferences.isNeverRate());
        updateDontDisplayRateDialogButton();
    }

}
