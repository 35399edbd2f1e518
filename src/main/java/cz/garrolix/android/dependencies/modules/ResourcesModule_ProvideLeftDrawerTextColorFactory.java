/*
 * Dagger factory that produces the left drawer text colour as an Integer by delegating to
 * ResourcesModule.provideLeftDrawerTextColor. Each get() asks colorProvider for a ColorProvider,
 * then passes it through the static helper to the module. No value is cached here.
 */
package cz.garrolix.android.dependencies.modules;

import cz.garrolix.android.utils.ColorProvider;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ResourcesModule_ProvideLeftDrawerTextColorFactory implements Factory<Integer> {
  private final ResourcesModule module;

  private final Provider<ColorProvider> colorProvider;

  public ResourcesModule_ProvideLeftDrawerTextColorFactory(ResourcesModule module, Provider<ColorProvider> colorProvider) {
    this.module = module;
    this.colorProvider = colorProvider;
  }

  @Override
  public Integer get() {
    return provideLeftDrawerTextColor(module, colorProvider.get());
  }

  public static ResourcesModule_ProvideLeftDrawerTextColorFactory create(ResourcesModule module, Provider<ColorProvider> colorProvider) {
    return new ResourcesModule_ProvideLeftDrawerTextColorFactory(module, colorProvider);
  }

  /**
   * Returns the module's int with no null check, since a primitive cannot be null. get() boxes it
   * to Integer.
   */
  public static int provideLeftDrawerTextColor(ResourcesModule instance, ColorProvider colorProvider) {
    return instance.provideLeftDrawerTextColor(colorProvider);
  }
}
