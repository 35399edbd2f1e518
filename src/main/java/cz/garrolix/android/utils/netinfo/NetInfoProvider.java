package cz.garrolix.android.utils.netinfo;

import javax.inject.Inject;
import javax.inject.Named;
import javax.inject.Singleton;

/**
 * Picks the NetInfo the app uses: the real network state, or in debug mode the debug one, on which
 * the debug screen can simulate mobile data.
 */
@Singleton
public class NetInfoProvider {

    private final NetInfoRelease mNetInfoRelease;
    private final NetInfoDebug mNetInfoDebug;
    private final boolean mDebugModeEnabled;

    @Inject
    public NetInfoProvider(NetInfoRelease netInfoRelease, NetInfoDebug netInfoDebug,
                           @Named("confDebugModeEnabled") boolean debugModeEnabled) {
        mNetInfoRelease = netInfoRelease;
        mNetInfoDebug = netInfoDebug;
        mDebugModeEnabled = debugModeEnabled;
    }

    public NetInfo provideNetInfo() {
        return mDebugModeEnabled ? mNetInfoDebug : mNetInfoRelease;
    }

    /**
     * From now on the debug NetInfo reports mobile data from this flag instead of the network type.
     */
    public void setOnMobileData(boolean onMobileData) {
        mNetInfoDebug.setDebug(true);
        mNetInfoDebug.setOnMobileData(onMobileData);
    }
}
