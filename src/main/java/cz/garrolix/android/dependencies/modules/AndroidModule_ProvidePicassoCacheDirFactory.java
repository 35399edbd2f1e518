/*
 * Dagger factory for the Picasso cache directory. Each get resolves the injected cache-directory
 * File and passes it to AndroidModule.providePicassoCacheDir, refusing null.
 */
package cz.garrolix.android.dependencies.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import java.io.File;
import javax.inject.Provider;

public final class AndroidModule_ProvidePicassoCacheDirFactory implements Factory<File> {
  private final AndroidModule module;

  private final Provider<File> cacheDirProvider;

  public AndroidModule_ProvidePicassoCacheDirFactory(AndroidModule module, Provider<File> cacheDirProvider) {
    this.module = module;
    this.cacheDirProvider = cacheDirProvider;
  }

  @Override
  public File get() {
    // The parent directory is resolved on each call, and the module derives the returned File from
    // it.
    return providePicassoCacheDir(module, cacheDirProvider.get());
  }

  public static AndroidModule_ProvidePicassoCacheDirFactory create(AndroidModule module, Provider<File> cacheDirProvider) {
    return new AndroidModule_ProvidePicassoCacheDirFactory(module, cacheDirProvider);
  }

  /**
   * If the module gives null, checkNotNull throws NullPointerException with the message below.
   */
  public static File providePicassoCacheDir(AndroidModule instance, File cacheDir) {
    return Preconditions.checkNotNull(
        instance.providePicassoCacheDir(cacheDir),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
