/*
 * Fetches channel playlists from the API for the phone itself and for a Chromecast target, each
 * request shaped by that device's stream quality and playback capabilities. getMainDevicePlaylist
 * takes its quality from the current connection and uses the main device's capabilities.
 * getPlaylists issues that request plus a Chromecast one, which uses the Chromecast quality
 * preference and Chromecast capabilities, and pairs the two results into a DevicesPlaylistData.
 * All collaborators come in through the injected constructor and are kept for the life of the
 * singleton.
 */
package cz.garrolix.android.util;

import cz.garrolix.android.entity.Data;
import cz.garrolix.android.mobile.core.util.DeviceType;
import cz.garrolix.android.preferences.AppPreferences;
import cz.garrolix.android.utils.netinfo.NetInfo;
import cz.garrolix.androidapi.ApiCalls;
import cz.garrolix.androidapi.model.Playlist;

import io.reactivex.Observable;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class ApiWrapper {


    private final ApiCalls mApi;
    private final Security mSecurity;
    private final CapabilitiesInfoUtil mCapabilitiesInfoUtil;
    private final AppPreferences mAppPreferences;
    private final NetInfo mNetInfo;


    @Inject
    ApiWrapper(
            ApiCalls api,
            Security security,
            CapabilitiesInfoUtil capabilitiesInfoUtil,
            AppPreferences appPreferences,
            NetInfo netInfo) {
        mApi = api;
        mSecurity = security;
        mCapabilitiesInfoUtil = capabilitiesInfoUtil;
        mAppPreferences = appPreferences;
        mNetInfo = netInfo;
    }


    public Observable<DevicesPlaylistData> getPlaylists() {
        Observable<Playlist> mainDeviceDataObservable = getMainDevicePlaylist();
        // Quality comes from the Chromecast preference, not from getStreamQuality, so the phone's
        // connection type does not affect this request.
        Observable<Playlist> chromecastDataObservable = mApi.getPlaylistMobile(
                mSecurity.getUuid(),
                mAppPreferences.getChromecastStreamQuality(),
                Data.getInstance().isShowLockedChannels(),
                "widevine",
                mCapabilitiesInfoUtil.getDeviceCapabilities(DeviceType.CHROMECAST),
                false,
                true);
        // zip pairs the first main playlist with the first Chromecast playlist and emits nothing
        // until both arrive. An error from either request ends the combined stream, so a result
        // never holds just one playlist.
        return Observable.zip(mainDeviceDataObservable, chromecastDataObservable, DevicesPlaylistData::new);
    }


    /**
     * Any connection that NetInfo does not report as mobile data falls into the second branch, so
     * it gets the Wi-Fi quality preference.
     */
    private int getStreamQuality() {
        int result;
        if (mNetInfo.isOnMobileData()) {
            result = mAppPreferences.getMobileDataStreamQuality();
        } else {
            result = mAppPreferences.getWifiStreamQuality();
        }

        return result;
    }


    /**
     * The uuid, quality, locked-channel flag and capabilities are evaluated as arguments when this
     * method is called, not when the Observable is subscribed.
     */
    public Observable<Playlist> getMainDevicePlaylist() {
        return mApi.getPlaylistMobile(
                mSecurity.getUuid(),
                getStreamQuality(),
                Data.getInstance().isShowLockedChannels(),
                "widevine",
                mCapabilitiesInfoUtil.getMainDeviceCapabilities(),
                true);
    }


    /**
     * Immutable pair holding the two playlists that getPlaylists zips together.
     */
    public static class DevicesPlaylistData {


        private final Playlist mainDevicePlaylistData;
        private final Playlist chromecastPlaylistData;


        public DevicesPlaylistData(Playlist mainDevicePlaylistData, Playlist chromecastPlaylistData) {
            this.mainDevicePlaylistData = mainDevicePlaylistData;
            this.chromecastPlaylistData = chromecastPlaylistData;
        }


        public Playlist getMainDevicePlaylistData() {
            return mainDevicePlaylistData;
        }


        public Playlist getChromecastPlaylistData() {
            return chromecastPlaylistData;
        }
    }
}
