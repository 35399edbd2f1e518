/*
 * Dagger factory that builds DrmPlayerDecorator_AssistedFactory instances. It hands over the
 * DrmInfo and HttpPostUtil providers themselves rather than resolved values, so those dependencies
 * are resolved only when a decorator is created.
 */
package cz.garrolix.android.mobile.media.player;

import cz.garrolix.android.drm.DrmInfo;
import cz.garrolix.android.drm.HttpPostUtil;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DrmPlayerDecorator_AssistedFactory_Factory implements Factory<DrmPlayerDecorator_AssistedFactory> {
    private final Provider<HttpPostUtil> httpPostUtilProvider;
    private final Provider<DrmInfo> drmInfoProvider;
    
    /**
     * Parameters come in the order DrmInfo then HttpPostUtil, the reverse of the field
     * declarations. The static create and newInstance use the same order, so their first provider
     * is the DrmInfo one.
     */
    public DrmPlayerDecorator_AssistedFactory_Factory(final Provider<DrmInfo> drmInfoProvider, final Provider<HttpPostUtil> httpPostUtilProvider) {
        this.httpPostUtilProvider = httpPostUtilProvider;
        this.drmInfoProvider = drmInfoProvider;
    }
    
    @Override
    public DrmPlayerDecorator_AssistedFactory get() {
        // Each get() returns a new assisted factory wrapping the same two providers.
        return newInstance(this.drmInfoProvider, this.httpPostUtilProvider);
    }
    
    public static DrmPlayerDecorator_AssistedFactory_Factory create(final Provider<DrmInfo> provider, final Provider<HttpPostUtil> provider2) {
        return new DrmPlayerDecorator_AssistedFactory_Factory(provider, provider2);
    }
    
    public static DrmPlayerDecorator_AssistedFactory newInstance(final Provider<DrmInfo> provider, final Provider<HttpPostUtil> provider2) {
        return new DrmPlayerDecorator_AssistedFactory(provider, provider2);
    }
}
