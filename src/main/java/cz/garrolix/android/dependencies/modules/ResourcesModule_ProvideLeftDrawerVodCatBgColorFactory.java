/*
 * Dagger factory for the Integer from ResourcesModule.provideLeftDrawerVodCatBgColor. get()
 * resolves a ColorProvider on every call and hands it, with the module captured at construction,
 * to the static helper below, which forwards to the module.
 */
package cz.garrolix.android.dependencies.modules;

import cz.garrolix.android.utils.ColorProvider;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ResourcesModule_ProvideLeftDrawerVodCatBgColorFactory implements Factory<Integer> {
  private final ResourcesModule module;

  private final Provider<ColorProvider> colorProvider;

  public ResourcesModule_ProvideLeftDrawerVodCatBgColorFactory(ResourcesModule module, Provider<ColorProvider> colorProvider) {
    this.module = module;
    this.colorProvider = colorProvider;
  }

  @Override
  public Integer get() {
    return provideLeftDrawerVodCatBgColor(module, colorProvider.get());
  }

  public static ResourcesModule_ProvideLeftDrawerVodCatBgColorFactory create(ResourcesModule module, Provider<ColorProvider> colorProvider) {
    return new ResourcesModule_ProvideLeftDrawerVodCatBgColorFactory(module, colorProvider);
  }

  /**
   * A primitive int comes back, so unlike the String-returning factories there is no Preconditions
   * check. get() autoboxes the value.
   */
  public static int provideLeftDrawerVodCatBgColor(ResourcesModule instance, ColorProvider colorProvider) {
    return instance.provideLeftDrawerVodCatBgColor(colorProvider);
  }
}
