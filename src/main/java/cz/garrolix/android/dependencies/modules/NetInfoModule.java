/*
 * Dagger module that turns an injected NetInfoProvider into a single NetInfo per component, by
 * calling its provideNetInfo under @Singleton scope.
 */
package cz.garrolix.android.dependencies.modules;

import cz.garrolix.android.utils.netinfo.NetInfo;
import cz.garrolix.android.utils.netinfo.NetInfoProvider;

import dagger.Provides;

import javax.inject.Singleton;

@SuppressWarnings("WeakerAccess")
@dagger.Module
public class NetInfoModule {

    @Provides
    @Singleton
    NetInfo provideNetInfo(NetInfoProvider netInfoProvider) {
        return netInfoProvider.provideNetInfo();
    }

}
