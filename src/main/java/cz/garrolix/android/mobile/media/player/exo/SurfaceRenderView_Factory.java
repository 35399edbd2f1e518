/*
 * Lets the dependency graph build SurfaceRenderView: create() keeps the two providers, and get()
 * resolves both and passes them to newInstance().
 */
package cz.garrolix.android.mobile.media.player.exo;

import android.content.Context;

import cz.garrolix.android.mobile.media.player.MeasureHelper;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Nothing is cached here. Each get() builds a new render view with the context and a measure
 * helper from the providers.
 */
public final class SurfaceRenderView_Factory implements Factory<SurfaceRenderView> {
  private final Provider<Context> contextProvider;

  private final Provider<MeasureHelper> measureHelperProvider;

  public SurfaceRenderView_Factory(Provider<Context> contextProvider,
      Provider<MeasureHelper> measureHelperProvider) {
    this.contextProvider = contextProvider;
    this.measureHelperProvider = measureHelperProvider;
  }

  @Override
  public SurfaceRenderView get() {
    // Each view needs its own MeasureHelper, because the helper keeps one surface's video size and
    // aspect mode. A provider handing out one shared helper would make views size each other.
    return newInstance(contextProvider.get(), measureHelperProvider.get());
  }

  public static SurfaceRenderView_Factory create(Provider<Context> contextProvider,
      Provider<MeasureHelper> measureHelperProvider) {
    return new SurfaceRenderView_Factory(contextProvider, measureHelperProvider);
  }

  /** Proxies {@link SurfaceRenderView#SurfaceRenderView}. */
  public static SurfaceRenderView newInstance(Context context, MeasureHelper measureHelper) {
    // Public and static, so a view can be built from explicit arguments without a factory
    // instance.
    return new SurfaceRenderView(context, measureHelper);
  }
}
