/*
 * Dagger factory for the Integer from ResourcesModule.provideMainActivityFragmentContainerId. It
 * needs no other dependency, so get() just passes the stored module to the static helper.
 */
package cz.garrolix.android.dependencies.modules;

import dagger.internal.Factory;

public final class ResourcesModule_ProvideMainActivityFragmentContainerIdFactory implements Factory<Integer> {
  private final ResourcesModule module;

  public ResourcesModule_ProvideMainActivityFragmentContainerIdFactory(ResourcesModule module) {
    this.module = module;
  }

  @Override
  public Integer get() {
    return provideMainActivityFragmentContainerId(module);
  }

  public static ResourcesModule_ProvideMainActivityFragmentContainerIdFactory create(ResourcesModule module) {
    return new ResourcesModule_ProvideMainActivityFragmentContainerIdFactory(module);
  }

  /**
   * The module call takes no arguments and returns int, which get() boxes. No null check is
   * needed.
   */
  public static int provideMainActivityFragmentContainerId(ResourcesModule instance) {
    return instance.provideMainActivityFragmentContainerId();
  }
}
