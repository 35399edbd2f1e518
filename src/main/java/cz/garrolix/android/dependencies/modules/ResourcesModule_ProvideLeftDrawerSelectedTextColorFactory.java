/*
 * Dagger factory for the "leftDrawerSelectedTextColor" int. get() fetches a ColorProvider and
 * calls ResourcesModule.provideLeftDrawerSelectedTextColor, which resolves android.R.color.black,
 * then autoboxes the int to Integer to satisfy Factory<Integer>.
 */
package cz.garrolix.android.dependencies.modules;

import cz.garrolix.android.utils.ColorProvider;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ResourcesModule_ProvideLeftDrawerSelectedTextColorFactory implements Factory<Integer> {
  private final ResourcesModule module;

  private final Provider<ColorProvider> colorProvider;

  public ResourcesModule_ProvideLeftDrawerSelectedTextColorFactory(ResourcesModule module,
      Provider<ColorProvider> colorProvider) {
    this.module = module;
    this.colorProvider = colorProvider;
  }

  @Override
  public Integer get() {
    return provideLeftDrawerSelectedTextColor(module, colorProvider.get());
  }

  public static ResourcesModule_ProvideLeftDrawerSelectedTextColorFactory create(
      ResourcesModule module, Provider<ColorProvider> colorProvider) {
    return new ResourcesModule_ProvideLeftDrawerSelectedTextColorFactory(module, colorProvider);
  }

  /**
   * Returns the primitive int with no null check, since an int cannot be null; boxing happens only
   * in get().
   */
  public static int provideLeftDrawerSelectedTextColor(ResourcesModule instance,
      ColorProvider colorProvider) {
    return instance.provideLeftDrawerSelectedTextColor(colorProvider);
  }
}
