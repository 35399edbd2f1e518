/*
 * Factory for the plain OkHttpClient: get() resolves an OkHttpClientBuilderHelper and passes it to
 * AndroidModule.provideOkHttpClient through the static helper. The module method builds a new
 * client each time it is called, so a single instance comes from the component's @Singleton scope
 * and not from this class.
 */
package cz.garrolix.android.dependencies.modules;

import cz.garrolix.android.OkHttpClientBuilderHelper;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

public final class AndroidModule_ProvideOkHttpClientFactory implements Factory<OkHttpClient> {
  private final AndroidModule module;

  private final Provider<OkHttpClientBuilderHelper> builderHelperProvider;

  public AndroidModule_ProvideOkHttpClientFactory(
      AndroidModule module, Provider<OkHttpClientBuilderHelper> builderHelperProvider) {
    this.module = module;
    this.builderHelperProvider = builderHelperProvider;
  }

  @Override
  public OkHttpClient get() {
    return provideOkHttpClient(module, builderHelperProvider.get());
  }

  public static AndroidModule_ProvideOkHttpClientFactory create(
      AndroidModule module, Provider<OkHttpClientBuilderHelper> builderHelperProvider) {
    return new AndroidModule_ProvideOkHttpClientFactory(module, builderHelperProvider);
  }

  public static OkHttpClient provideOkHttpClient(
      AndroidModule instance, OkHttpClientBuilderHelper helper) {
    // Throws NullPointerException with this message if the module yields null.
    return Preconditions.checkNotNull(instance.provideOkHttpClient(helper), "Cannot return null from a non-@Nullable @Provides method");
  }
}
