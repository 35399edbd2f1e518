/*
 * Supplies the MediaCodecListProvider that PlayerModule builds from an AndroidVersionUtil. get()
 * takes the version helper from its provider and passes it to the static method. The static method
 * calls the module and fails with a NullPointerException instead of returning null.
 */
package cz.garrolix.android.dependencies.modules;

import cz.garrolix.android.formatsupport.MediaCodecListProvider;
import cz.garrolix.android.utils.AndroidVersionUtil;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PlayerModule_ProvideMediaCodecListProviderFactory implements Factory<MediaCodecListProvider> {
  private final PlayerModule module;

  private final Provider<AndroidVersionUtil> androidVersionUtilProvider;

  public PlayerModule_ProvideMediaCodecListProviderFactory(PlayerModule module,
      Provider<AndroidVersionUtil> androidVersionUtilProvider) {
    this.module = module;
    this.androidVersionUtilProvider = androidVersionUtilProvider;
  }

  @Override
  public MediaCodecListProvider get() {
    // The version helper comes from its provider on each call; this class keeps no copy of it or
    // of the result.
    return provideMediaCodecListProvider(module, androidVersionUtilProvider.get());
  }

  public static PlayerModule_ProvideMediaCodecListProviderFactory create(PlayerModule module,
      Provider<AndroidVersionUtil> androidVersionUtilProvider) {
    return new PlayerModule_ProvideMediaCodecListProviderFactory(module, androidVersionUtilProvider);
  }

  public static MediaCodecListProvider provideMediaCodecListProvider(PlayerModule instance,
      AndroidVersionUtil androidVersionUtil) {
    return Preconditions.checkNotNull(
        instance.provideMediaCodecListProvider(androidVersionUtil),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
