/*
 * Dagger factory for the Integer colour from
 * ResourcesModule.provideLeftDrawerSelectedVodCatBgColor. get() fetches a ColorProvider from the
 * injected provider and passes it, with the stored module, to the static helper. Nothing is kept
 * between calls, so each get() repeats both steps.
 */
package cz.garrolix.android.dependencies.modules;

import cz.garrolix.android.utils.ColorProvider;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ResourcesModule_ProvideLeftDrawerSelectedVodCatBgColorFactory implements Factory<Integer> {
  private final ResourcesModule module;

  private final Provider<ColorProvider> colorProvider;

  public ResourcesModule_ProvideLeftDrawerSelectedVodCatBgColorFactory(ResourcesModule module, Provider<ColorProvider> colorProvider) {
    this.module = module;
    this.colorProvider = colorProvider;
  }

  @Override
  public Integer get() {
    return provideLeftDrawerSelectedVodCatBgColor(module, colorProvider.get());
  }

  public static ResourcesModule_ProvideLeftDrawerSelectedVodCatBgColorFactory create(ResourcesModule module, Provider<ColorProvider> colorProvider) {
    return new ResourcesModule_ProvideLeftDrawerSelectedVodCatBgColorFactory(module, colorProvider);
  }

  /**
   * Static, so it can be called without a factory instance. A primitive int cannot be null, so no
   * null check is made, and get() autoboxes the result to Integer.
   */
  public static int provideLeftDrawerSelectedVodCatBgColor(ResourcesModule instance, ColorProvider colorProvider) {
    return instance.provideLeftDrawerSelectedVodCatBgColor(colorProvider);
  }
}
