/*
 * Exposes ConfigModule.provideVodEntryPosterDisplayCatalog as a Factory<Boolean>. get() calls the
 * module each time and boxes its primitive result, so no null check is needed.
 */
package cz.garrolix.android.dependencies.modules;

import dagger.internal.Factory;

public final class ConfigModule_ProvideVodEntryPosterDisplayCatalogFactory implements Factory<Boolean> {
  private final ConfigModule module;

  public ConfigModule_ProvideVodEntryPosterDisplayCatalogFactory(ConfigModule module) {
    this.module = module;
  }

  @Override
  public Boolean get() {
    // Nothing is cached here. Any reuse of the value depends on whatever wraps this factory.
    return provideVodEntryPosterDisplayCatalog(module);
  }

  public static ConfigModule_ProvideVodEntryPosterDisplayCatalogFactory create(ConfigModule module) {
    return new ConfigModule_ProvideVodEntryPosterDisplayCatalogFactory(module);
  }

  public static boolean provideVodEntryPosterDisplayCatalog(ConfigModule instance) {
    return instance.provideVodEntryPosterDisplayCatalog();
  }
}
