/*
 * Builds PreviewStvLoader objects from a PreviewSupplier, a GlideRequestCreator and a Context. get
 * pulls all three from their providers on every call, and each resulting loader sets up its own
 * subject and subscription; newInstance takes the three values directly.
 */
package cz.garrolix.android.seekbarpreview;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PreviewStvLoader_Factory implements Factory<PreviewStvLoader> {
  private final Provider<PreviewSupplier> previewSupplierProvider;

  private final Provider<GlideRequestCreator> glideRequestCreatorProvider;

  private final Provider<Context> contextProvider;

  public PreviewStvLoader_Factory(Provider<PreviewSupplier> previewSupplierProvider,
      Provider<GlideRequestCreator> glideRequestCreatorProvider,
      Provider<Context> contextProvider) {
    this.previewSupplierProvider = previewSupplierProvider;
    this.glideRequestCreatorProvider = glideRequestCreatorProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public PreviewStvLoader get() {
    // Each call constructs a new loader, so two get calls give two loaders with separate subjects
    // and separate shared targets.
    return new PreviewStvLoader(previewSupplierProvider.get(), glideRequestCreatorProvider.get(), contextProvider.get());
  }

  public static PreviewStvLoader_Factory create(Provider<PreviewSupplier> previewSupplierProvider,
      Provider<GlideRequestCreator> glideRequestCreatorProvider,
      Provider<Context> contextProvider) {
    // create only stores the providers; nothing is resolved until get.
    return new PreviewStvLoader_Factory(previewSupplierProvider, glideRequestCreatorProvider, contextProvider);
  }

  public static PreviewStvLoader newInstance(PreviewSupplier previewSupplier,
      GlideRequestCreator glideRequestCreator, Context context) {
    return new PreviewStvLoader(previewSupplier, glideRequestCreator, context);
  }
}
