/*
 * Dagger factory for the HTTP cache directory. Each get resolves a File from the injected
 * cache-directory provider and passes it to AndroidModule.provideHttpCacheDir, rejecting null.
 */
package cz.garrolix.android.dependencies.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import java.io.File;
import javax.inject.Provider;

public final class AndroidModule_ProvideHttpCacheDirFactory implements Factory<File> {
  private final AndroidModule module;

  private final Provider<File> cacheDirProvider;

  public AndroidModule_ProvideHttpCacheDirFactory(AndroidModule module, Provider<File> cacheDirProvider) {
    this.module = module;
    this.cacheDirProvider = cacheDirProvider;
  }

  @Override
  public File get() {
    // The parent directory is resolved first on each call, and the module derives the returned
    // File from it.
    return provideHttpCacheDir(module, cacheDirProvider.get());
  }

  public static AndroidModule_ProvideHttpCacheDirFactory create(AndroidModule module, Provider<File> cacheDirProvider) {
    return new AndroidModule_ProvideHttpCacheDirFactory(module, cacheDirProvider);
  }

  /**
   * If the module returns null, checkNotNull throws NullPointerException.
   */
  public static File provideHttpCacheDir(AndroidModule instance, File cacheDir) {
    return Preconditions.checkNotNull(
        instance.provideHttpCacheDir(cacheDir),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
