/*
 * Reads and writes app-wide settings in the default shared preferences: an API endpoint override,
 * display and debug toggles, the last-used channel, record, orientation, codec and player,
 * per-format support flags and stream quality levels. Three key names arrive through named
 * injection instead of being fixed here. Most setters use apply for a background write; the grid,
 * H.265 and horizontal-preference methods use commit and block until stored, and
 * setFormatSupported commits only when asked. Getters fall back to defaults when a key is absent,
 * and the quality and orientation values are stored as strings and parsed to int on read.
 */
package cz.garrolix.android.preferences;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.util.Log;

import javax.inject.Inject;
import javax.inject.Named;
import javax.inject.Singleton;

import timber.log.Timber;

/**
 * It's about app preferences, if you need set info about current user use {@link AccountPreferences} instead.
 */
@Singleton
@Deprecated
public class AppPreferences {

    private static final String START_COUNT_KEY = "start_count";
    private static final String NEVER_RATE_KEY = "never_rate";
    private static final String DISPLAY_VIDEO_INFO_KEY = "display_video_info";
    private static final String DISPLAY_RESOURCES_INFO_KEY = "display_resources_info";
    private static final String DISPLAY_MEMORY_DETAILS_KEY = "display_memory_details";
    private static final String DEBUG_MODE_ENABLED_KEY = "debug_mode_enabled";
    private static final String LAST_CHANNEL_KEY = "last_channel";
    private static final String RECORD_ID = "record_id";
    /**
     * appendId joins this prefix and the format with an underscore, so format "x" gives the key
     * format_checked_2_fix_x.
     */
    private static final String FORMAT_SUPPORTED_KEY_PREFIX = "format_checked_2_fix";
    private static final String LAST_ORIENTATION= "last_orientation";
    private static final String LAST_H265= "last_h265";
    private static final String LAST_PLAYER= "last_player";

    private final SharedPreferences mPreferences;
    /**
     * These hold key names supplied through named injection; the mobile-data warning, H.265 and
     * orientation methods read and write under them instead of under literals.
     */
    private final String mMobileDataWarningsKeyStr;
    private final String mH265EnabledKeyStr;
    private final String mScreenOrientationKeyStr;

    @Inject
    AppPreferences(Context context,
                   @Named("mobileDataWarningsKeyStr") String mobileDataWarningsKeyStr,
                   @Named("h265EnabledKeyStr") String h265EnabledKeyStr,
                    @Named("screenOrientationKeyStr") String screenOrientationKeyStr){
        mPreferences = PreferenceManager.getDefaultSharedPreferences(context);
        mMobileDataWarningsKeyStr = mobileDataWarningsKeyStr;
        mH265EnabledKeyStr = h265EnabledKeyStr;
        mScreenOrientationKeyStr = screenOrientationKeyStr;
    }

    /**
     * Api url (custom url or the default one)
     * @return api url
     */
    public String getApiUrl(){
        // Only null, meaning the key is absent, triggers the default; any stored value is returned
        // unchanged.
        String customUrl = getCustomApiUrl();
        // return default url
        return customUrl != null ? customUrl : "https://play.tv-provider.example/";
    }

    /**
     * CUSTOM API URL string
     *
     * @return api url
     */
    public String getCustomApiUrl(){
        // Returns null when no API_URL key exists, which is the case getApiUrl uses to pick its
        // default.
        return mPreferences.getString("API_URL", null);
    }

    public boolean getPrefGrid(){
        return mPreferences.getBoolean("channels_preference", false);
    }

    public void setPrefGrid(boolean grid){
        mPreferences.edit().putBoolean("channels_preference", grid).commit();
    }

    /**
     * The caller supplies the default, so the result for a missing key depends on the call site.
     */
    public boolean isFirstStart(boolean defaultValue) {
        return mPreferences.getBoolean("FIRST_START", defaultValue);
    }

    public void setFirstStart(boolean value) {
        mPreferences.edit().putBoolean("FIRST_START", value).apply();
    }

    public int getOrientation() {
        try {
            // The value is stored as a string and parsed here: the default "0" yields 0, and a
            // non-numeric value is logged and also yields 0.
            return Integer.valueOf(mPreferences.getString(mScreenOrientationKeyStr, String.valueOf(0)));
        } catch (NumberFormatException e){
            Timber.w(Log.getStackTraceString(e));
            return 0;
        }
    }

    /**
     * Takes a String so the stored type matches what getOrientation reads with getString and
     * parses.
     */
    public void setOrientation(String value) {
        mPreferences.edit().putString(mScreenOrientationKeyStr,value).apply();
    }

    public boolean getHorizontalOrientation(){
        return mPreferences.getBoolean("display_horizontal_preference", false);
    }

    public int getStartCount(){
        return mPreferences.getInt(START_COUNT_KEY, 0);
    }

    public void setStartCount(int count){
        mPreferences.edit().putInt(START_COUNT_KEY, count).apply();
    }

    public boolean isNeverRate(){
        return mPreferences.getBoolean(NEVER_RATE_KEY, false);
    }

    public void setNeverRate(boolean neverRate){
        mPreferences.edit().putBoolean(NEVER_RATE_KEY, neverRate).apply();
    }

    public boolean isDisplayVideoInfo(){
        return mPreferences.getBoolean(DISPLAY_VIDEO_INFO_KEY,false);
    }

    public void setDisplayVideoInfo(boolean displayVideoInfo){
        mPreferences.edit().putBoolean(DISPLAY_VIDEO_INFO_KEY, displayVideoInfo).apply();
    }

    public boolean isDisplayResourcesInfo(){
        return mPreferences.getBoolean(DISPLAY_RESOURCES_INFO_KEY,false);
    }

    public void setDisplayResourcesInfo(boolean displayResourcesInfo){
        mPreferences.edit().putBoolean(DISPLAY_RESOURCES_INFO_KEY, displayResourcesInfo).apply();
    }

    public boolean isDebugModeEnabled(){
        return mPreferences.getBoolean(DEBUG_MODE_ENABLED_KEY, false);
    }

    public void setDebugModeEnabled(boolean enabled){
        mPreferences.edit().putBoolean(DEBUG_MODE_ENABLED_KEY, enabled).apply();
    }

    public boolean isDisplayMemoryDetails(){
        return mPreferences.getBoolean(DISPLAY_MEMORY_DETAILS_KEY ,false);
    }

    public void setDisplayMemoryDetails(boolean displayMemoryDetails){
        mPreferences.edit().putBoolean(DISPLAY_MEMORY_DETAILS_KEY ,displayMemoryDetails).apply();
    }

    public void setIdChannel(String idChannel) {
        mPreferences.edit().putString(LAST_CHANNEL_KEY,idChannel).apply();
    }

    public String getIdChannel() {return mPreferences.getString(LAST_CHANNEL_KEY,null);}

    public void setIdRecord(String idRecord) {
        mPreferences.edit().putString(RECORD_ID,idRecord).apply();
    }
    public String getLastOrientation() {
        return mPreferences.getString(LAST_ORIENTATION,null);
    }

    public void setLastOrientation(String lastOrientation) {
        mPreferences.edit().putString(LAST_ORIENTATION,lastOrientation).apply();
    }

    public String getLastH265() {
        return mPreferences.getString(LAST_H265,null);
    }
    public void setLastH265(String h265) {
        mPreferences.edit().putString(LAST_H265,h265).apply();
    }

    public String getLastPlayer() {
        return mPreferences.getString(LAST_PLAYER,null);
    }
    public void setLastPlayer(String lastPlayer) {
        mPreferences.edit().putString(LAST_PLAYER,lastPlayer).apply();
    }

    public String getIdRecord() {return mPreferences.getString(RECORD_ID,null);}

    private String appendId(String name, String id) {
        return name + "_" + id;
    }

    /**
     * Returns a Boolean so three states are possible: null when the format was never recorded,
     * otherwise the stored true or false.
     */
    public Boolean isFormatSupported(String format){
        String key = appendId(FORMAT_SUPPORTED_KEY_PREFIX, format);
        return mPreferences.contains(key) ? mPreferences.getBoolean(key, false) : null;
    }

    /**
     * now picks commit, which blocks until stored, over apply, which writes in the background; the
     * two-argument overload passes false.
     */
    public void setFormatSupported(String format, boolean supported, boolean now){
        String key = appendId(FORMAT_SUPPORTED_KEY_PREFIX, format);
        SharedPreferences.Editor editor = mPreferences.edit().putBoolean(key, supported);
        if (now) {
            editor.commit();
        } else {
            editor.apply();
        }
    }

    public void setFormatSupported(String format, boolean supported) {
        setFormatSupported(format, supported, false);
    }

    public boolean isMobileDataWarnings(){
        // Defaults to true, so the warnings stay on until the stored value says otherwise.
        return mPreferences.getBoolean(mMobileDataWarningsKeyStr,true);
    }

    public boolean isPlaybackOnWifiOnly(){
        return mPreferences.getBoolean("wifi_only_preference", false);
    }

    public boolean isH265Enabled() {
        return mPreferences.getBoolean(mH265EnabledKeyStr, false);
    }

    public void setH265Enabled(boolean h265Enabled) {
        // Uses commit rather than apply, so the new value is stored before the caller continues.
        mPreferences.edit().putBoolean(mH265EnabledKeyStr,h265Enabled).commit();
    }

    public void removeHorizontalPreferencies() {
        // Removes the key outright, so getHorizontalOrientation falls back to false.
        mPreferences.edit().remove("display_horizontal_preference").commit();
    }

    public int getMobileDataStreamQuality() {
        // The quality values are stored as strings and parsed on every read; the defaults are "10"
        // for mobile data and "40" for Wi-Fi and Chromecast. Unlike getOrientation, a non-numeric
        // value here throws NumberFormatException to the caller.
        return Integer.valueOf(
                mPreferences.getString("stream_mobile_data_quality_preference", "10"));
    }

    public int getWifiStreamQuality() {
        return Integer.valueOf(
                mPreferences.getString("stream_wifi_quality_preference", "40"));
    }

    public int getChromecastStreamQuality() {
        return Integer.valueOf(
                mPreferences.getString("stream_chromecast_quality_preference", "40"));
    }

    public boolean isPipEnabled(){
        // Defaults to true when the key is absent.
        return mPreferences.getBoolean("pip_preference", true);
    }
}
