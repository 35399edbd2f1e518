package cz.garrolix.android.dependencies.modules;

import android.app.Application;

import cz.garrolix.android.mobile.core.util.BusProvider;
import cz.garrolix.android.mobile.core.util.MainThreadBus;

import dagger.Provides;

import javax.inject.Singleton;

/**
 * Bindings for the whole process: the Application it was built with, and the one bus of
 * BusProvider, so that classes which take the bus from BusProvider and injected ones share it.
 */
@dagger.Module
public class ApplicationModule {
    private final Application mApplication;

    public ApplicationModule(Application application) {
        mApplication = application;
    }

    @Provides
    @Singleton
    Application providesApplication() {
        return mApplication;
    }

    @Provides
    @Singleton
    MainThreadBus provideMainThreadBus() {
        return BusProvider.getInstance();
    }
}
