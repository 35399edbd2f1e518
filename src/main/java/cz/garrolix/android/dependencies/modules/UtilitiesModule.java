/*
 * Dagger module of singleton utilities: a Security instance, a repeated timer named
 * mobileDataTimer, HwInfo and a RestartWrapper. Every method here is @Singleton, so the component
 * keeps the first object each one provides.
 */
package cz.garrolix.android.dependencies.modules;

import static android.os.Build.VERSION_CODES.JELLY_BEAN_MR1;

import android.app.ActivityManager;
import android.content.Context;

import cz.garrolix.android.mobile.core.util.RestartWrapper;
import cz.garrolix.android.mobile.core.util.RestartWrapperImpl;
import cz.garrolix.android.resourceinfo.HwInfo;
import cz.garrolix.android.util.Security;
import cz.garrolix.android.util.SimpleRepeatedTimer;
import cz.garrolix.android.utils.AndroidVersionUtil;

import dagger.Provides;

import javax.inject.Named;
import javax.inject.Singleton;

@dagger.Module
public class UtilitiesModule {

    @Provides
    @Singleton
    Security provideSecurity(Context context)
    {
        // The component caches whatever Security.getInstance returns for the injected Context.
        return Security.getInstance(context);
    }

    @Provides
    @Singleton
    @Named("mobileDataTimer")
    SimpleRepeatedTimer provideMobileDataTimer(SimpleRepeatedTimer timer)
    {
        // 15 minutes
        timer.setIntervalMillis(900000L);
        // The injected timer itself is configured and returned, not a copy. 900000 ms is 15 × 60 ×
        // 1000.
        return timer;
    }

    @Provides
    @Singleton
    HwInfo provideHwInfo(ActivityManager activityManager, AndroidVersionUtil androidVersionUtil) {
        // The flag passed to HwInfo is true when AndroidVersionUtil reports JELLY_BEAN_MR1 (API
        // level 17) or later.
        return new HwInfo(activityManager, androidVersionUtil.isAtLeast(JELLY_BEAN_MR1));
    }

    @Provides
    @Singleton
    RestartWrapper provideRestartWrapper(RestartWrapperImpl restartWrapper) {
        // Binds the RestartWrapper interface to the injected RestartWrapperImpl without wrapping
        // it.
        return restartWrapper;
    }

}
