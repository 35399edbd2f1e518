/*
 * Binds two repository types as @Singleton. LoginRepository is built from the injected Context.
 * TimedDataRepository is bound to whatever TimedDataRepositoryImpl the graph constructs, so
 * callers ask only for the TimedDataRepository type.
 */
package cz.garrolix.android.dependencies.modules;

import android.content.Context;

import cz.garrolix.android.repository.LoginRepository;
import cz.garrolix.android.seekbarpreview.TimedDataRepository;
import cz.garrolix.android.seekbarpreview.TimedDataRepositoryImpl;

import dagger.Provides;

import javax.inject.Singleton;

@dagger.Module
public class RepositoryModule {
    @Provides
    @Singleton
    LoginRepository providesLoginRepository(Context context) {
        return new LoginRepository(context);
    }

    @Provides
    @Singleton
    TimedDataRepository provideTimedDataRepository(TimedDataRepositoryImpl timedDataRepositoryImpl) {
        return timedDataRepositoryImpl;
    }
}
