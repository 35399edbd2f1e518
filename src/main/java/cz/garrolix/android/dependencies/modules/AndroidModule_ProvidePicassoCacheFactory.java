/*
 * Factory for the @Named("picassoCache") OkHttp Cache. get() fetches the Picasso cache directory
 * from its provider and hands it to AndroidModule.providePicassoCache, whose result must be
 * non-null.
 */
package cz.garrolix.android.dependencies.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.io.File;

import javax.inject.Provider;

import okhttp3.Cache;

public final class AndroidModule_ProvidePicassoCacheFactory implements Factory<Cache> {
  private final AndroidModule module;

  /**
   * Supplies the picassoCacheDir binding, <cacheDir>/picasso-cache; the plain File type alone does
   * not tell it apart from the other directory bindings.
   */
  private final Provider<File> picassoCacheDirProvider;

  public AndroidModule_ProvidePicassoCacheFactory(
      AndroidModule module, Provider<File> picassoCacheDirProvider) {
    this.module = module;
    this.picassoCacheDirProvider = picassoCacheDirProvider;
  }

  @Override
  public Cache get() {
    return providePicassoCache(module, picassoCacheDirProvider.get());
  }

  public static AndroidModule_ProvidePicassoCacheFactory create(
      AndroidModule module, Provider<File> picassoCacheDirProvider) {
    return new AndroidModule_ProvidePicassoCacheFactory(module, picassoCacheDirProvider);
  }

  public static Cache providePicassoCache(AndroidModule instance, File picassoCacheDir) {
    return Preconditions.checkNotNull(
        instance.providePicassoCache(picassoCacheDir),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
