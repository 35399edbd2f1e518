/*
 * Exposes ConfigModule.provideVodEntryDisplayMoreInfoLink as a Factory<Boolean>. get() boxes the
 * module's primitive result, so the value is never null and needs no null check.
 */
package cz.garrolix.android.dependencies.modules;

import dagger.internal.Factory;

public final class ConfigModule_ProvideVodEntryDisplayMoreInfoLinkFactory implements Factory<Boolean> {
  private final ConfigModule module;

  public ConfigModule_ProvideVodEntryDisplayMoreInfoLinkFactory(ConfigModule module) {
    this.module = module;
  }

  @Override
  public Boolean get() {
    return provideVodEntryDisplayMoreInfoLink(module);
  }

  public static ConfigModule_ProvideVodEntryDisplayMoreInfoLinkFactory create(ConfigModule module) {
    return new ConfigModule_ProvideVodEntryDisplayMoreInfoLinkFactory(module);
  }

  /**
   * This static form lets the flag be read from a module instance without creating a factory.
   */
  public static boolean provideVodEntryDisplayMoreInfoLink(ConfigModule instance) {
    return instance.provideVodEntryDisplayMoreInfoLink();
  }
}
