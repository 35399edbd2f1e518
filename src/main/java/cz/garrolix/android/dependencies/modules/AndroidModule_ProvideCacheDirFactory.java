/*
 * Dagger factory for a cache directory File. Each get resolves a Context and passes it to
 * AndroidModule.provideCacheDir, and a null result is refused.
 */
package cz.garrolix.android.dependencies.modules;

import android.content.Context;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import java.io.File;
import javax.inject.Provider;

public final class AndroidModule_ProvideCacheDirFactory implements Factory<File> {
  private final AndroidModule module;

  private final Provider<Context> contextProvider;

  public AndroidModule_ProvideCacheDirFactory(AndroidModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public File get() {
    // Fetches the context and calls the module on every get; this class keeps no File.
    return provideCacheDir(module, contextProvider.get());
  }

  public static AndroidModule_ProvideCacheDirFactory create(AndroidModule module, Provider<Context> contextProvider) {
    return new AndroidModule_ProvideCacheDirFactory(module, contextProvider);
  }

  /**
   * A null File from the module makes checkNotNull throw NullPointerException.
   */
  public static File provideCacheDir(AndroidModule instance, Context context) {
    return Preconditions.checkNotNull(
        instance.provideCacheDir(context),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
