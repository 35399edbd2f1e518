/*
 * Shows the app's settings screen from an XML preference resource, keeps list summaries matched to
 * the chosen entries and reacts to each saved change. onCreate first injects dependencies, then
 * builds the screen, drops the picture-in-picture option below Android O, starts an asynchronous
 * download of stream qualities that later fills the three quality lists, refreshes summaries and
 * locks the H.265 checkbox when the device can't decode it. onResume registers the fragment as a
 * shared-preference listener and onPause removes it, so onSharedPreferenceChanged runs only
 * between the two. Pending requests are collected in one CompositeDisposable that onDestroy
 * clears.
 */
package cz.garrolix.android.fragment;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.os.Build;
import android.os.Bundle;
import android.preference.CheckBoxPreference;
import android.preference.ListPreference;
import android.preference.Preference;
import android.preference.PreferenceCategory;
import android.preference.PreferenceFragment;
import android.preference.PreferenceGroup;
import android.preference.PreferenceManager;
import android.preference.PreferenceScreen;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.annimon.stream.Stream;

import cz.garrolix.android.BuildConfig;
import cz.garrolix.android.R;
import cz.garrolix.android.dependencies.ComponentUtil;
import cz.garrolix.android.entity.Data;
import cz.garrolix.android.formatsupport.FormatSupport;
import cz.garrolix.android.formatsupport.H265FormatSupport;
import cz.garrolix.android.mobile.core.containers.TimeShiftContainer;
import cz.garrolix.android.mobile.core.event.StreamQualityChangeEvent;
import cz.garrolix.android.mobile.core.util.MainThreadBus;
import cz.garrolix.android.mobile.core.util.RestartWrapper;
import cz.garrolix.android.mobile.core.util.Util;
import cz.garrolix.android.preferences.AppPreferences;
import cz.garrolix.android.preferences.QualityPreference;
import cz.garrolix.android.util.ApiWrapper;
import cz.garrolix.android.util.CapabilitiesInfoUtil;
import cz.garrolix.android.util.ConfigUtil;
import cz.garrolix.android.util.Security;
import cz.garrolix.android.util.SimpleAlertDialog;
import cz.garrolix.android.utils.ToastFactory;
import cz.garrolix.androidapi.ApiCalls;
import cz.garrolix.androidapi.model.StreamQuality;

import io.reactivex.disposables.CompositeDisposable;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.inject.Inject;
import javax.inject.Named;

import timber.log.Timber;

public class SettingsFragment extends PreferenceFragment implements SharedPreferences.OnSharedPreferenceChangeListener {

    /**
     * Tag under which the restart dialog is shown in the activity's support fragment manager.
     */
    private static final String RESTART_DIALOG_TAG = "restart";

    public static final String KEY_PREF_GRID = "channels_preference";
    public static final String KEY_PREF_SHOW_DISABLED_CHANNELS = "channels_show_disabled_preference";
    public static final String KEY_PREF_STREAM = "stream_preference";
    public static final String KEY_PREF_MOBILE_DATA_STREAM_QUALITIES = "stream_mobile_data_quality_preference";
    public static final String KEY_PREF_WIFI_STREAM_QUALITIES = "stream_wifi_quality_preference";
    /**
     * Quality defaults are ids in the same form as StreamQuality ids;
     * populateQualityPreferenceList writes them in place of the stored value -1.
     */
    public static final String MOBILE_DATA_QUALITY_DEFAULT = "10";
    public static final String WIFI_QUALITY_DEFAULT = "40";
    public static final String KEY_PREF_CHROMECAST_STREAM_QUALITIES = "stream_chromecast_quality_preference";
    public static final String CHROMECAST_QUALITY_DEFAULT = "40";
    public static final String KEY_PREF_WIFI_ONLY = "wifi_only_preference";
    public static final String KEY_PREF_PIP = "pip_preference";
    public static final String KEY_PREF_H265 = "h265_enabled";

    public static final String KEY_PREF_DISPLAY_HORIZONTAL = "display_horizontal_preference";


    public static final int SCREEN_ORIENTATION_SYSTEM = 0;
    public static final int SCREEN_ORIENTATION_SENSOR = 1;
    public static final int SCREEN_ORIENTATION_LANDSCAPE = 2;
    public static final int SCREEN_ORIENTATION_PORTRAIT = 3;


    @Inject ApiCalls mApi;
    @Inject Resources mResources;
    @Inject MainThreadBus mBus;
    @Inject Context mContext;
    /**
     * These two keys come from injection instead of constants; updatePreference compares against
     * the orientation key and onSharedPreferenceChanged against the mobile data warning key.
     */
    @Named("screenOrientationKeyStr") @Inject String mScreenOrientationKeyStr;
    @Named("mobileDataWarningsKeyStr") @Inject String mMobileDataWarningsKeyStr;
    @Inject Security mSecurity;
    @Inject ToastFactory mToastFactory;
    @Inject CapabilitiesInfoUtil mCapabilitiesInfoUtil;
    @Inject AppPreferences mAppPreferences;
    @Inject ApiWrapper mApiWrapper;
    @Inject RestartWrapper mRestartWrapper;
    @Inject ConfigUtil mConfigUtil;
    @Inject FormatSupport mFormatSupport;
    /**
     * Holds the quality and playlist subscriptions; clear() in onDestroy disposes them so their
     * callbacks no longer run, while the container itself stays usable.
     */
    private CompositeDisposable disposables = new CompositeDisposable();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Injection comes first so every injected field is set before the steps below read mApi,
        // mResources, mFormatSupport and mAppPreferences.
        ComponentUtil.getApplicationComponent(this).inject(this);

        super.onCreate(savedInstanceState);
        addPreferencesFromResource(R.xml.preferences);

        // remove PiP setting before Oreo
        if(Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            // The PiP checkbox sits inside the player category, so it is removed from that group;
            // if either lookup returns null the screen is left unchanged.
            PreferenceCategory cat =  (PreferenceCategory) findPreference(getString(R.string.prefs_player_cat_key));
            Preference pref = findPreference(KEY_PREF_PIP);
            if(cat != null && pref != null)
                cat.removePreference(pref);
        }

        // Returns at once; the quality lists are filled only when the response arrives, so until
        // then they keep the entries they were created with.
        callGetStreamQualities();
        updatePreferences(true);
        setH265PreferenceStatus();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        disposables.clear();
    }

    /**
     * Subscribes to the quality request through the shared scheduler transform and keeps the
     * subscription in disposables; on error only a debug log is written and the lists stay as they
     * were.
     */
    private void callGetStreamQualities() {
        disposables.add(mApi.getStreamQualities()
                .compose(Util.applySchedulers())
                .subscribe(
                        streamQualities -> {
                            Timber.d("Stream qualities downloaded.");
                            populateQualityPreferenceList(streamQualities);
                            return;
                        },
                        throwable -> Timber.d("Cannot get stream qualities.")
                )
        );
    }

    /**
     * Replaces the stored value -1 with a per-list default, then gives all three lists the same
     * names and ids in server order and refreshes their summaries. Example: a stored wifi value of
     * -1 becomes 40, and if the server sends Low with id 10 and High with id 40, the wifi summary
     * then shows High. The three lookups are cast and used without null checks, so the XML must
     * contain all three keys.
     */
    private void populateQualityPreferenceList(List<StreamQuality> streamQualities) {
        PreferenceManager prefManager = getPreferenceManager();
        QualityPreference mobileDataQualityPref = (QualityPreference) prefManager.findPreference(KEY_PREF_MOBILE_DATA_STREAM_QUALITIES);
        QualityPreference wifiQualityPref = (QualityPreference) prefManager.findPreference(KEY_PREF_WIFI_STREAM_QUALITIES);
        QualityPreference chromecastQualityPref = (QualityPreference) prefManager.findPreference(KEY_PREF_CHROMECAST_STREAM_QUALITIES);

        final String notSet = "-1";

        if (mobileDataQualityPref.getValue().equals(notSet)) {
            mobileDataQualityPref.setValue(MOBILE_DATA_QUALITY_DEFAULT);
        }

        if (wifiQualityPref.getValue().equals(notSet)) {
            wifiQualityPref.setValue(WIFI_QUALITY_DEFAULT);
        }

        if (chromecastQualityPref.getValue().equals(notSet)) {
            chromecastQualityPref.setValue(CHROMECAST_QUALITY_DEFAULT);
        }

        List<String> entryStrings = new ArrayList<>();
        List<String> entryValuesStrings = new ArrayList<>();

        // Names and ids are appended together, so index i of the entries matches index i of the
        // entry values, as ListPreference expects.
        Stream.of(streamQualities).forEach(streamQuality -> {
            entryStrings.add(streamQuality.getName());
            entryValuesStrings.add(streamQuality.getId());
        });

        for (QualityPreference qualityPreference : Arrays.asList(mobileDataQualityPref, wifiQualityPref, chromecastQualityPref)) {
            qualityPreference.setEntries(entryStrings.toArray(new CharSequence[0]));
            qualityPreference.setEntryValues(entryValuesStrings.toArray(new CharSequence[0]));
            updatePreference(
                    qualityPreference,
                    qualityPreference.getKey()
            );
        }
    }

    /**
     * Walks only two levels, the top-level preferences and the direct children of each top-level
     * group; preferences nested deeper are not visited.
     */
    private void updatePreferences(boolean firstUse) {

        PreferenceScreen preferenceScreen = this.getPreferenceScreen();
        for (int i = 0; i < this.getPreferenceScreen().getPreferenceCount(); i++) {
            Preference preference = preferenceScreen.getPreference(i);

            if (preference instanceof PreferenceGroup) {
                PreferenceGroup preferenceGroup = (PreferenceGroup) preference;
                for (int j = 0; j < preferenceGroup.getPreferenceCount(); j++) {
                    String defaultKey = preferenceGroup.getPreference(j).getKey();
                    updatePreference(
                            preferenceGroup.getPreference(j),
                            defaultKey
                    );
                }

            } else {
                updatePreference(
                        preference,
                        preference.getKey()
                );
            }
        }

    }

    /**
     * Sets the summary to the label of the current value, only for list preferences whose key is
     * the screen orientation key or one of the three quality keys; a null preference and every
     * other preference are left untouched. ListPreference.getEntry returns the label whose value
     * equals the stored value, so a stored value missing from the entries gives a null summary.
     */
    private void updatePreference(Preference preference, String key) {
        if (preference == null) {
            return;
        }
        if (preference instanceof ListPreference) {
            String value = key;
            if (value != null && value.equals(mScreenOrientationKeyStr)) {
                ListPreference listPreference = (ListPreference) preference;
                preference.setSummary(listPreference.getEntry());
            }
            if (value != null && value.equals(KEY_PREF_MOBILE_DATA_STREAM_QUALITIES)) {
                ListPreference listPreference = (ListPreference) preference;
                preference.setSummary(listPreference.getEntry());
            }
            if (value != null && value.equals(KEY_PREF_WIFI_STREAM_QUALITIES)) {
                ListPreference listPreference = (ListPreference) preference;
                listPreference.setSummary(listPreference.getEntry());
            }
            if (value != null && value.equals(KEY_PREF_CHROMECAST_STREAM_QUALITIES)) {
                ListPreference listPreference = (ListPreference) preference;
                listPreference.setSummary(listPreference.getEntry());
            }
        }
    }

    /**
     * Finds the H.265 checkbox among the children of top-level groups by comparing keys with the
     * resource string, then asks mFormatSupport whether the build's required profile is supported.
     * Each child of a group must have a key, since equals is called on it.
     */
    private void setH265PreferenceStatus() {
        PreferenceScreen preferenceScreen = this.getPreferenceScreen();

        for (int i = 0; i < this.getPreferenceScreen().getPreferenceCount(); i++) {
            Preference preferenceEntry = preferenceScreen.getPreference(i);

            if (preferenceEntry instanceof PreferenceGroup) {
                PreferenceGroup prefGroup = (PreferenceGroup) preferenceEntry;
                for (int j = 0; j < prefGroup.getPreferenceCount(); j++) {
                    Preference preference = prefGroup.getPreference(j);
                    String prefKey = preference.getKey();

                    if (prefKey.equals(mResources.getString(R.string.prefs_h265_enabled_key))) {
                        CheckBoxPreference h265Pref = (CheckBoxPreference) preference;
                        H265FormatSupport.Profile expectedProfile = BuildConfig.H265_REQUIRED_PROFILE;
                        boolean isSupported = mFormatSupport.isH265Supported(expectedProfile, 4096);
                        h265Pref.setEnabled(isSupported);

                        // Unchecking also writes the preference, but this runs from onCreate
                        // before onResume registers the listener, so it does not bring up the
                        // restart dialog; AppPreferences is set to false as well so both stores
                        // agree.
                        if (!isSupported) {
                            h265Pref.setChecked(false);
                            h265Pref.setSummary(R.string.prefs_h265_enabled_summary_unsupported);
                            mAppPreferences.setH265Enabled(false);
                        }
                    } else if (prefKey.equals(mResources.getString(R.string.prefs_h265_enabled_key))) {
                        prefGroup.removePreference(preference);
                    }
                }
            }
        }
    }

    @Override
    public void onResume() {
        // Summaries are refreshed on every resume because values may have changed while the
        // listener was unregistered.
        super.onResume();

        //set listener for shared preference changes
        getPreferenceScreen().getSharedPreferences().registerOnSharedPreferenceChangeListener(this);

        //set summary for all preferences
        updatePreferences(false);
    }

    @Override
    public void onPause() {
        //unregister shared preference changes listener
        getPreferenceScreen().getSharedPreferences().unregisterOnSharedPreferenceChangeListener(this);
        super.onPause();
    }

    /**
     * Runs after a key in the screen's SharedPreferences is written: refreshes that preference's
     * summary, performs the side effect tied to the key, and finally forwards the key to
     * mConfigUtil.
     */
    @Override
    public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
        // findPreference gives null for keys not on this screen; updatePreference then does
        // nothing.
        Preference pref = findPreference(key);

        updatePreference(pref, key);

        String prefKeyH265Str = mResources.getString(R.string.prefs_h265_enabled_key);
        // Any change to the H.265 setting shows a dialog that cannot be cancelled, and its
        // dismissal calls RestartWrapper.restart(). The cast requires the hosting activity to be
        // an AppCompatActivity.
        if (key != null && key.equals(prefKeyH265Str)) {
            SimpleAlertDialog simpleAlertDialog = new SimpleAlertDialog();
            simpleAlertDialog.setUp(
                    mResources.getString(R.string.restart_needed_title),
                    mResources.getString(R.string.restart_needed_msg)
            );
            simpleAlertDialog.setCancelable(false);
            simpleAlertDialog.setOnDismissListener(() -> mRestartWrapper.restart());
            simpleAlertDialog.show(((AppCompatActivity) getActivity()).getSupportFragmentManager(), RESTART_DIALOG_TAG);
        }

        if (key != null && key.equals(mMobileDataWarningsKeyStr)) {
            // The toast appears only when warnings are turned off, not when turned on; the cast
            // expects this key to belong to a checkbox on this screen.
            if (!((CheckBoxPreference) pref).isChecked()) {
                mToastFactory.make(R.string.mobile_data_warning, Toast.LENGTH_LONG).show();
            }
        }

        switch (key) {
            // All three quality lists post the same StreamQualityChangeEvent on the main-thread
            // bus.
            case KEY_PREF_CHROMECAST_STREAM_QUALITIES:
            case KEY_PREF_MOBILE_DATA_STREAM_QUALITIES:
            case KEY_PREF_WIFI_STREAM_QUALITIES:
                mBus.post(new StreamQualityChangeEvent());
                break;
            case KEY_PREF_STREAM:
                // Playlists are reloaded asynchronously and saved when they arrive, whereas the
                // time-shift container is cleared right away, before the download ends.
                disposables.add(
                        mApiWrapper.getPlaylists()
                                .compose(Util.applySchedulers())
                                .subscribe(
                                        cz.garrolix.android.util.Util::savePlaylistData,
                                        throwable -> Timber.w(throwable, "cannot get new playlist")
                                )
                );
                TimeShiftContainer.INSTANCE.clear();
                break;
            case KEY_PREF_SHOW_DISABLED_CHANNELS:
                Data data = Data.getInstance();
                // true is used when the key has no stored value.
                data.setShowLockedChannels(sharedPreferences.getBoolean(KEY_PREF_SHOW_DISABLED_CHANNELS, true));
                break;
            default:
                break;
        }

        mConfigUtil.sendChangePreference(key);

    }

}
