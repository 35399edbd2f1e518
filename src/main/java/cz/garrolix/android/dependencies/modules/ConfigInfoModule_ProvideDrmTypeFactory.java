/*
 * Wraps ConfigInfoModule.provideDrmType as a Factory<String>. Each get() calls the module again,
 * and the shown module returns the constant widevine. No null check is applied to the result.
 */
package cz.garrolix.android.dependencies.modules;

import dagger.internal.Factory;

public final class ConfigInfoModule_ProvideDrmTypeFactory implements Factory<String> {
  private final ConfigInfoModule module;

  public ConfigInfoModule_ProvideDrmTypeFactory(ConfigInfoModule module) {
    this.module = module;
  }

  @Override
  public String get() {
    return provideDrmType(module);
  }

  public static ConfigInfoModule_ProvideDrmTypeFactory create(ConfigInfoModule module) {
    return new ConfigInfoModule_ProvideDrmTypeFactory(module);
  }

  public static String provideDrmType(ConfigInfoModule instance) {
    return instance.provideDrmType();
  }
}
