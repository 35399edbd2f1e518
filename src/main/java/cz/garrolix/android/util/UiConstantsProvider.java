package cz.garrolix.android.util;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class UiConstantsProvider {


    private boolean mShort = false;


    @Inject
    public UiConstantsProvider() {}


    public long getMobileDataWarningIntervalMs() {
        // 10000 ms (10 s) in short mode, otherwise 900000 ms (15 min).
        return mShort ? 10*1000 : 15*60*1000;
    }


    /**
     * Switches to the short mobile data warning interval
     * @param aShort
     */
    public void setShort(final boolean aShort) {
        mShort = aShort;
    }
}
