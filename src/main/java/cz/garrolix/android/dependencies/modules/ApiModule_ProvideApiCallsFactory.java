/*
 * Adapts ApiModule's provideApiCalls method to Dagger's Factory interface so that the container
 * can build an ApiCalls on demand. The constructor, or the static create, stores the module and
 * seven providers. Each get() pulls one value from every provider, in the order of the module
 * method's parameters, and passes them to the static provideApiCalls. That method calls the module
 * and rejects a null result. Nothing is cached here, so every get() calls the module again.
 */
package cz.garrolix.android.dependencies.modules;

import android.content.Context;

import cz.garrolix.android.OkHttpClientBuilderHelper;
import cz.garrolix.android.mobile.media.player.StreamTypeInfo;
import cz.garrolix.android.preferences.AppPreferences;
import cz.garrolix.androidapi.ApiCalls;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.io.File;

import javax.inject.Provider;

public final class ApiModule_ProvideApiCallsFactory implements Factory<ApiCalls> {
  private final ApiModule module;

  /**
   * The API URL and the account type are both Provider<String>, so only their position tells them
   * apart. Swapping them in a constructor or create call would still compile and would silently
   * swap the two values.
   */
  private final Provider<String> apiUrlProvider;

  private final Provider<File> cacheDirProvider;

  private final Provider<String> accountTypeProvider;

  private final Provider<OkHttpClientBuilderHelper> builderHelperProvider;

  private final Provider<Context> contextProvider;

  private final Provider<StreamTypeInfo> streamTypeInfoProvider;

  private final Provider<AppPreferences> appPreferencesProvider;

  public ApiModule_ProvideApiCallsFactory(
      ApiModule module,
      Provider<String> apiUrlProvider,
      Provider<File> cacheDirProvider,
      Provider<String> accountTypeProvider,
      Provider<OkHttpClientBuilderHelper> builderHelperProvider,
      Provider<Context> contextProvider,
      Provider<StreamTypeInfo> streamTypeInfoProvider,
      Provider<AppPreferences> appPreferencesProvider) {
    this.module = module;
    this.apiUrlProvider = apiUrlProvider;
    this.cacheDirProvider = cacheDirProvider;
    this.accountTypeProvider = accountTypeProvider;
    this.builderHelperProvider = builderHelperProvider;
    this.contextProvider = contextProvider;
    this.streamTypeInfoProvider = streamTypeInfoProvider;
    this.appPreferencesProvider = appPreferencesProvider;
  }

  @Override
  public ApiCalls get() {
    // Java evaluates arguments left to right, so each provider is resolved in this order, and all
    // of them are resolved before the module method runs.
    return provideApiCalls(
        module,
        apiUrlProvider.get(),
        cacheDirProvider.get(),
        accountTypeProvider.get(),
        builderHelperProvider.get(),
        contextProvider.get(),
        streamTypeInfoProvider.get(),
        appPreferencesProvider.get());
  }

  public static ApiModule_ProvideApiCallsFactory create(
      ApiModule module,
      Provider<String> apiUrlProvider,
      Provider<File> cacheDirProvider,
      Provider<String> accountTypeProvider,
      Provider<OkHttpClientBuilderHelper> builderHelperProvider,
      Provider<Context> contextProvider,
      Provider<StreamTypeInfo> streamTypeInfoProvider,
      Provider<AppPreferences> appPreferencesProvider) {
    return new ApiModule_ProvideApiCallsFactory(
        module,
        apiUrlProvider,
        cacheDirProvider,
        accountTypeProvider,
        builderHelperProvider,
        contextProvider,
        streamTypeInfoProvider,
        appPreferencesProvider);
  }

  public static ApiCalls provideApiCalls(
      ApiModule instance,
      String apiUrl,
      File cacheDir,
      String accountType,
      OkHttpClientBuilderHelper builderHelper,
      Context context,
      StreamTypeInfo streamTypeInfo,
      AppPreferences appPreferences) {
    // If the module returns null, checkNotNull throws a NullPointerException with this message, so
    // get() never hands out a null ApiCalls.
    return Preconditions.checkNotNull(instance.provideApiCalls(apiUrl, cacheDir, accountType, builderHelper, context, streamTypeInfo, appPreferences), "Cannot return null from a non-@Nullable @Provides method");
  }
}
