/*
 * Implements NetInfo by delegating to NetInfoRelease unless debug overrides are set. setConnected
 * forces the isConnected answer. setDebug together with setOnMobileData replaces the network-type
 * check inside isOnMobileData.
 */
package cz.garrolix.android.utils.netinfo;

import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class NetInfoDebug implements NetInfo {
	private boolean mDebug = false;
	private boolean mIsOnMobileData = false;
	/**
	 * Null means there is no override; passing null to setConnected restores the real answer.
	 */
	private Boolean mIsConnected = null;

	private final NetInfoRelease mNetInfoRelease;
	private final ConnectivityManager cm;


    @Inject
    public NetInfoDebug(NetInfoRelease netInfoRelease, ConnectivityManager connectivityManager) {
        mNetInfoRelease = netInfoRelease;
        cm = connectivityManager;
    }


    public void setDebug(boolean debug) {
		mDebug = debug;
	}


	void setOnMobileData(boolean value) {
		mIsOnMobileData = value;
	}


	@Override
	public boolean isConnected() {
		// This override applies whether or not debug mode is on.
		if (mIsConnected != null) {
			return mIsConnected;
		} else {
			return mNetInfoRelease.isConnected();
		}
	}


	public void setConnected(Boolean value) {
		mIsConnected = value;
	}


	@Override
	public boolean isOnMobileData() {
		if (!mDebug) {
			return mNetInfoRelease.isOnMobileData();
		}

		// In debug mode, a real active network must still exist and be connected or connecting;
		// only the mobile-type test is replaced by the flag.
		NetworkInfo netInfo = cm.getActiveNetworkInfo();

		return (netInfo != null)
				&& mIsOnMobileData
				&& (netInfo.getState() == NetworkInfo.State.CONNECTED || netInfo.getState() == NetworkInfo.State.CONNECTING);
	}
}
