/*
 * Builds PreviewCacher objects from a GlideRequestCreator and a Context, either pulled from
 * providers on each get call or passed directly to newInstance.
 */
package cz.garrolix.android.seekbarpreview;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PreviewCacher_Factory implements Factory<PreviewCacher> {
  private final Provider<GlideRequestCreator> glideRequestCreatorProvider;

  private final Provider<Context> contextProvider;

  public PreviewCacher_Factory(Provider<GlideRequestCreator> glideRequestCreatorProvider,
      Provider<Context> contextProvider) {
    this.glideRequestCreatorProvider = glideRequestCreatorProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public PreviewCacher get() {
    // Both providers are queried on every call, so each PreviewCacher gets whatever they supply at
    // that moment.
    return new PreviewCacher(glideRequestCreatorProvider.get(), contextProvider.get());
  }

  public static PreviewCacher_Factory create(Provider<GlideRequestCreator> glideRequestCreatorProvider,
      Provider<Context> contextProvider) {
    return new PreviewCacher_Factory(glideRequestCreatorProvider, contextProvider);
  }

  /**
   * Skips the providers for callers that already hold both dependencies.
   */
  public static PreviewCacher newInstance(GlideRequestCreator glideRequestCreator, Context context) {
    return new PreviewCacher(glideRequestCreator, context);
  }
}
