/*
 * Factory for the ContentResolver binding. Every get() resolves the Context from contextProvider,
 * then the static helper calls AndroidModule.providerContentResolver and throws
 * NullPointerException if it returns null.
 */
package cz.garrolix.android.dependencies.modules;

import android.content.ContentResolver;
import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AndroidModule_ProviderContentResolverFactory implements Factory<ContentResolver> {
  private final AndroidModule module;

  private final Provider<Context> contextProvider;

  public AndroidModule_ProviderContentResolverFactory(
      AndroidModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public ContentResolver get() {
    // Caching for the @Reusable binding happens outside this class; this method itself repeats the
    // lookup on every call, resolving a fresh Context first.
    return providerContentResolver(module, contextProvider.get());
  }

  public static AndroidModule_ProviderContentResolverFactory create(
      AndroidModule module, Provider<Context> contextProvider) {
    return new AndroidModule_ProviderContentResolverFactory(module, contextProvider);
  }

  public static ContentResolver providerContentResolver(AndroidModule instance, Context context) {
    return Preconditions.checkNotNull(
        instance.providerContentResolver(context),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
