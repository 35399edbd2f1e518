/*
 * Checks NetInfoRelease against the active network set on Robolectric's ShadowConnectivityManager.
 * It also checks that NetInfoProvider hands out the release object unless debug mode is on. In
 * debug mode, the provider's setOnMobileData switches the debug object into reporting mobile data
 * while the release object keeps reporting the real network.
 */
package cz.garrolix.android.utils.netinfo;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowConnectivityManager;
import org.robolectric.shadows.ShadowNetworkInfo;

/** The network state the app reads: connected, on mobile data, and the debug screen's simulation. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class NetInfoTest {

    /**
     * Robolectric's connectivity service comes with a shadow through which the test sets the
     * active network.
     */
    private final ConnectivityManager mConnectivityManager = (ConnectivityManager)
            RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
    private final ShadowConnectivityManager mShadow = shadowOf(mConnectivityManager);
    private final NetInfoRelease mRelease = new NetInfoRelease(mConnectivityManager);
    private final NetInfoDebug mDebug = new NetInfoDebug(mRelease, mConnectivityManager);

    private void setNetwork(int type, NetworkInfo.State state) {
        // The detailed state is chosen to match the coarse state, so the NetworkInfo does not
        // contradict itself.
        NetworkInfo.DetailedState detailed = state == NetworkInfo.State.CONNECTED
                ? NetworkInfo.DetailedState.CONNECTED : NetworkInfo.DetailedState.CONNECTING;
        // Arguments are detailed state, type, subtype 0, available, state.
        mShadow.setActiveNetworkInfo(ShadowNetworkInfo.newInstance(detailed, type, 0, true, state));
    }

    @Test
    public void releaseReportsTheActiveNetwork() {
        setNetwork(ConnectivityManager.TYPE_MOBILE, NetworkInfo.State.CONNECTED);
        assertTrue(mRelease.isConnected());
        assertTrue(mRelease.isOnMobileData());

        // While connecting, isConnected is false but isOnMobileData is still true, so the mobile
        // check goes by network type alone.
        setNetwork(ConnectivityManager.TYPE_MOBILE, NetworkInfo.State.CONNECTING);
        assertFalse(mRelease.isConnected());
        assertTrue(mRelease.isOnMobileData());

        setNetwork(ConnectivityManager.TYPE_WIFI, NetworkInfo.State.CONNECTED);
        assertTrue(mRelease.isConnected());
        assertFalse(mRelease.isOnMobileData());

        // With no active network at all, both methods answer false rather than failing.
        mShadow.setActiveNetworkInfo(null);
        assertFalse(mRelease.isConnected());
        assertFalse(mRelease.isOnMobileData());
    }

    @Test
    public void providerHandsOutTheDebugInfoOnlyInDebugModeWhereMobileDataCanBeSimulated() {
        // With the debug flag off, the provider returns the release instance itself.
        assertSame(mRelease, new NetInfoProvider(mRelease, mDebug, false).provideNetInfo());

        NetInfoProvider provider = new NetInfoProvider(mRelease, mDebug, true);
        NetInfo netInfo = provider.provideNetInfo();
        assertSame(mDebug, netInfo);
        // With the simulation not yet on, the debug object reports the real Wi-Fi network.
        setNetwork(ConnectivityManager.TYPE_WIFI, NetworkInfo.State.CONNECTED);
        assertFalse(netInfo.isOnMobileData());

        provider.setOnMobileData(true);
        assertTrue(netInfo.isOnMobileData());
        assertTrue(netInfo.isConnected());
        // The release object still reports Wi-Fi, so the simulated mobile data lives only in the
        // debug object.
        assertFalse(mRelease.isOnMobileData());
    }
}
