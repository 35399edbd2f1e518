/*
 * Answers connectivity questions from the active network reported by ConnectivityManager.
 */
package cz.garrolix.android.utils.netinfo;

import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class NetInfoRelease implements NetInfo {

	private final ConnectivityManager cm;

    @Inject
    public NetInfoRelease(ConnectivityManager connectivityManager) {
        cm = connectivityManager;
    }

	@Override
	public boolean isConnected() {
		// getActiveNetworkInfo returns null when there is no default network, which counts as not
		// connected.
		NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
		return activeNetwork != null && activeNetwork.isConnected();
	}


	@Override
	public boolean isOnMobileData() {
		NetworkInfo netInfo = cm.getActiveNetworkInfo();

		// A mobile network counts even while it is still connecting. isConnected, by contrast,
		// requires an established connection.
		return (netInfo != null)
				&& (netInfo.getType() == ConnectivityManager.TYPE_MOBILE)
				&& (netInfo.getState() == NetworkInfo.State.CONNECTED || netInfo.getState() == NetworkInfo.State.CONNECTING);
	}

}
