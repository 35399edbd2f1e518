/*
 * Dagger factory for the Integer from ResourcesModule.provideWebPageOpenUiHelperErrorStrId. get()
 * resolves Resources on each call and hands them, with the module stored by the constructor, to
 * the static helper, which forwards to the module. Nothing is cached.
 */
package cz.garrolix.android.dependencies.modules;

import android.content.res.Resources;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ResourcesModule_ProvideWebPageOpenUiHelperErrorStrIdFactory implements Factory<Integer> {
  private final ResourcesModule module;

  private final Provider<Resources> resourcesProvider;

  public ResourcesModule_ProvideWebPageOpenUiHelperErrorStrIdFactory(ResourcesModule module,
      Provider<Resources> resourcesProvider) {
    this.module = module;
    this.resourcesProvider = resourcesProvider;
  }

  @Override
  public Integer get() {
    return provideWebPageOpenUiHelperErrorStrId(module, resourcesProvider.get());
  }

  public static ResourcesModule_ProvideWebPageOpenUiHelperErrorStrIdFactory create(
      ResourcesModule module, Provider<Resources> resourcesProvider) {
    return new ResourcesModule_ProvideWebPageOpenUiHelperErrorStrIdFactory(module, resourcesProvider);
  }

  /**
   * The module returns int, so the value passes through with no null check. get() autoboxes it to
   * Integer.
   */
  public static int provideWebPageOpenUiHelperErrorStrId(ResourcesModule instance,
      Resources resources) {
    return instance.provideWebPageOpenUiHelperErrorStrId(resources);
  }
}
