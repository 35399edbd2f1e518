/*
 * Dagger factory for the "allCategoriesStr" label. Each get() fetches Resources and delegates to
 * ResourcesModule.provideAllCategoriesString, which looks up R.string.all_categories. Nothing is
 * stored in this class, so repeated get() calls repeat the lookup unless a scoped wrapper caches
 * the value.
 */
package cz.garrolix.android.dependencies.modules;

import android.content.res.Resources;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ResourcesModule_ProvideAllCategoriesStringFactory implements Factory<String> {
  private final ResourcesModule module;

  private final Provider<Resources> resourcesProvider;

  public ResourcesModule_ProvideAllCategoriesStringFactory(ResourcesModule module,
      Provider<Resources> resourcesProvider) {
    this.module = module;
    this.resourcesProvider = resourcesProvider;
  }

  @Override
  public String get() {
    return provideAllCategoriesString(module, resourcesProvider.get());
  }

  public static ResourcesModule_ProvideAllCategoriesStringFactory create(ResourcesModule module,
      Provider<Resources> resourcesProvider) {
    return new ResourcesModule_ProvideAllCategoriesStringFactory(module, resourcesProvider);
  }

  /**
   * Static path shared by get() and direct component calls; a null string is rejected with
   * NullPointerException.
   */
  public static String provideAllCategoriesString(ResourcesModule instance, Resources resources) {
    return Preconditions.checkNotNull(instance.provideAllCategoriesString(resources), "Cannot return null from a non-@Nullable @Provides method");
  }
}
