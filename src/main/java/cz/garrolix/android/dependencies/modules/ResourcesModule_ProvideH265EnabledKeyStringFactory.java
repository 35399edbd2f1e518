/*
 * Dagger factory for the "h265EnabledKeyStr" preference key name. get() takes Resources from its
 * provider and calls ResourcesModule.provideH265EnabledKeyString, which reads
 * R.string.prefs_h265_enabled_key. It supplies the key under which the setting is stored, not the
 * stored setting.
 */
package cz.garrolix.android.dependencies.modules;

import android.content.res.Resources;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ResourcesModule_ProvideH265EnabledKeyStringFactory implements Factory<String> {
  private final ResourcesModule module;

  private final Provider<Resources> resourcesProvider;

  public ResourcesModule_ProvideH265EnabledKeyStringFactory(ResourcesModule module,
      Provider<Resources> resourcesProvider) {
    this.module = module;
    this.resourcesProvider = resourcesProvider;
  }

  @Override
  public String get() {
    return provideH265EnabledKeyString(module, resourcesProvider.get());
  }

  public static ResourcesModule_ProvideH265EnabledKeyStringFactory create(ResourcesModule module,
      Provider<Resources> resourcesProvider) {
    return new ResourcesModule_ProvideH265EnabledKeyStringFactory(module, resourcesProvider);
  }

  /**
   * Throws NullPointerException with the given message if the module returns null; otherwise
   * returns the resolved key unchanged.
   */
  public static String provideH265EnabledKeyString(ResourcesModule instance, Resources resources) {
    return Preconditions.checkNotNull(instance.provideH265EnabledKeyString(resources), "Cannot return null from a non-@Nullable @Provides method");
  }
}
