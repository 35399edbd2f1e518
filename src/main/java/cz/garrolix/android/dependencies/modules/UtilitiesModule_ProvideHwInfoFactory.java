/*
 * Dagger factory for HwInfo from UtilitiesModule.provideHwInfo. get() resolves an ActivityManager
 * and then an AndroidVersionUtil from their providers, and the static helper passes both to the
 * module, which builds a new HwInfo. This class does not apply the @Singleton on the module
 * method: each get() here runs the module method again.
 */
package cz.garrolix.android.dependencies.modules;

import android.app.ActivityManager;

import cz.garrolix.android.resourceinfo.HwInfo;
import cz.garrolix.android.utils.AndroidVersionUtil;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class UtilitiesModule_ProvideHwInfoFactory implements Factory<HwInfo> {
  private final UtilitiesModule module;

  private final Provider<ActivityManager> activityManagerProvider;

  private final Provider<AndroidVersionUtil> androidVersionUtilProvider;

  public UtilitiesModule_ProvideHwInfoFactory(UtilitiesModule module, Provider<ActivityManager> activityManagerProvider, Provider<AndroidVersionUtil> androidVersionUtilProvider) {
    this.module = module;
    this.activityManagerProvider = activityManagerProvider;
    this.androidVersionUtilProvider = androidVersionUtilProvider;
  }

  @Override
  public HwInfo get() {
    return provideHwInfo(module, activityManagerProvider.get(), androidVersionUtilProvider.get());
  }

  public static UtilitiesModule_ProvideHwInfoFactory create(UtilitiesModule module, Provider<ActivityManager> activityManagerProvider, Provider<AndroidVersionUtil> androidVersionUtilProvider) {
    return new UtilitiesModule_ProvideHwInfoFactory(module, activityManagerProvider, androidVersionUtilProvider);
  }

  /**
   * Static, so it can be called without a factory instance. A null HwInfo from the module becomes
   * a NullPointerException with the quoted message.
   */
  public static HwInfo provideHwInfo(UtilitiesModule instance, ActivityManager activityManager, AndroidVersionUtil androidVersionUtil) {
    return Preconditions.checkNotNull(instance.provideHwInfo(activityManager, androidVersionUtil), "Cannot return null from a non-@Nullable @Provides method");
  }
}
