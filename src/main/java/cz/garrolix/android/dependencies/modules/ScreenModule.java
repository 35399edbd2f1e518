/*
 * Dagger module that binds HomeScreen to the result of create() on an injected HomeScreenFactory.
 * It has no scope annotation, so each request calls create() again.
 */
package cz.garrolix.android.dependencies.modules;

import cz.garrolix.android.screenmanager.screens.HomeScreen;
import cz.garrolix.android.screenmanager.screens.HomeScreenFactory;

import dagger.Provides;

@dagger.Module
public class ScreenModule {

    @Provides
    HomeScreen provideHomeScreen(HomeScreenFactory factory) {
        return factory.create();
    }

}
