/*
 * Dagger factory that supplies the String from ResourcesModule.providePlayString. Each get() takes
 * Resources from resourcesProvider and runs them through the static helper, which calls the module
 * and checks the result.
 */
package cz.garrolix.android.dependencies.modules;

import android.content.res.Resources;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ResourcesModule_ProvidePlayStringFactory implements Factory<String> {
  private final ResourcesModule module;

  private final Provider<Resources> resourcesProvider;

  public ResourcesModule_ProvidePlayStringFactory(ResourcesModule module, Provider<Resources> resourcesProvider) {
    this.module = module;
    this.resourcesProvider = resourcesProvider;
  }

  @Override
  public String get() {
    return providePlayString(module, resourcesProvider.get());
  }

  public static ResourcesModule_ProvidePlayStringFactory create(ResourcesModule module, Provider<Resources> resourcesProvider) {
    return new ResourcesModule_ProvidePlayStringFactory(module, resourcesProvider);
  }

  /**
   * A null from the module becomes a NullPointerException with the given message instead of being
   * returned to the injection site.
   */
  public static String providePlayString(ResourcesModule instance, Resources resources) {
    return Preconditions.checkNotNull(instance.providePlayString(resources), "Cannot return null from a non-@Nullable @Provides method");
  }
}
