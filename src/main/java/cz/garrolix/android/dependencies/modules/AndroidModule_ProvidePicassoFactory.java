/*
 * Dagger factory for a Picasso instance. Each get resolves three dependencies, a Context, an
 * OkHttpClientBuilderHelper and an okhttp3 Cache, and passes them to AndroidModule.providePicasso.
 * The module builds the instance and must not return null.
 */
package cz.garrolix.android.dependencies.modules;

import android.content.Context;
import com.squareup.picasso.Picasso;
import cz.garrolix.android.OkHttpClientBuilderHelper;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import okhttp3.Cache;

public final class AndroidModule_ProvidePicassoFactory implements Factory<Picasso> {
  private final AndroidModule module;

  private final Provider<Context> contextProvider;

  private final Provider<OkHttpClientBuilderHelper> helperProvider;

  /**
   * The Cache comes from its own provider rather than from the helper, so both are handed to the
   * module separately.
   */
  private final Provider<Cache> cacheProvider;

  public AndroidModule_ProvidePicassoFactory(AndroidModule module, Provider<Context> contextProvider, Provider<OkHttpClientBuilderHelper> helperProvider, Provider<Cache> cacheProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.helperProvider = helperProvider;
    this.cacheProvider = cacheProvider;
  }

  @Override
  public Picasso get() {
    // The arguments are resolved in order: context, then helper, then cache. The module is called
    // once they are all in hand, and nothing is cached, so each get returns what the module gives
    // at that call.
    return providePicasso(module, contextProvider.get(), helperProvider.get(), cacheProvider.get());
  }

  public static AndroidModule_ProvidePicassoFactory create(AndroidModule module, Provider<Context> contextProvider, Provider<OkHttpClientBuilderHelper> helperProvider, Provider<Cache> cacheProvider) {
    return new AndroidModule_ProvidePicassoFactory(module, contextProvider, helperProvider, cacheProvider);
  }

  /**
   * checkNotNull throws NullPointerException with the message below if the module returns null.
   */
  public static Picasso providePicasso(AndroidModule instance, Context context, OkHttpClientBuilderHelper helper, Cache cache) {
    return Preconditions.checkNotNull(
        instance.providePicasso(context, helper, cache),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
