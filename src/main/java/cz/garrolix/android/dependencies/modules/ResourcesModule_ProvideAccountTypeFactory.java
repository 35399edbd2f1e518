/*
 * Dagger factory for the "accountType" string. get() takes Resources from its provider and calls
 * ResourcesModule.provideAccountType, which reads R.string.account_type. The factory resolves the
 * text on every call; the @Singleton caching belongs to whatever wraps it.
 */
package cz.garrolix.android.dependencies.modules;

import android.content.res.Resources;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ResourcesModule_ProvideAccountTypeFactory implements Factory<String> {
  private final ResourcesModule module;

  private final Provider<Resources> resourcesProvider;

  public ResourcesModule_ProvideAccountTypeFactory(ResourcesModule module,
      Provider<Resources> resourcesProvider) {
    this.module = module;
    this.resourcesProvider = resourcesProvider;
  }

  @Override
  public String get() {
    return provideAccountType(module, resourcesProvider.get());
  }

  public static ResourcesModule_ProvideAccountTypeFactory create(ResourcesModule module,
      Provider<Resources> resourcesProvider) {
    return new ResourcesModule_ProvideAccountTypeFactory(module, resourcesProvider);
  }

  public static String provideAccountType(ResourcesModule instance, Resources resources) {
    return Preconditions.checkNotNull(instance.provideAccountType(resources), "Cannot return null from a non-@Nullable @Provides method");
  }
}
