/*
 * Dagger module that supplies two named boolean flags for VOD entry display, both fixed to false.
 * @Reusable lets the container cache and reuse each value.
 */
package cz.garrolix.android.dependencies.modules;

import dagger.Provides;
import dagger.Reusable;

import javax.inject.Named;

@dagger.Module
public class ConfigModule {

    @Provides
    @Reusable
    @Named("vodEntryDisplayMoreInfoLink")
    boolean provideVodEntryDisplayMoreInfoLink() {
        return false;
    }

    @Provides
    @Reusable
    @Named("vodEntryPosterDisplayCatalog")
    boolean provideVodEntryPosterDisplayCatalog() {
        return false;
    }
}
