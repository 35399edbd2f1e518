/*
 * Builds ExoVideoController objects for dependency injection from ten Provider fields, one per
 * constructor argument. The constructor and create only store the providers, so no dependency is
 * made until get is called. Each get call asks every provider for a value in constructor-argument
 * order and passes the values to newInstance, which calls the ExoVideoController constructor
 * directly. Because the providers are asked again on every get, whether two controllers share a
 * Handler, TrackSelector or other dependency depends only on what each provider returns.
 */
package cz.garrolix.android.mobile.media.player;

import android.content.Context;
import android.os.Handler;

import com.google.android.exoplayer2.trackselection.TrackSelector;

import cz.garrolix.android.exoplayer.drm.DrmSessionManagerWrapper;
import cz.garrolix.android.exoplayer.drm.SimpleExoPlayerDrmWrapper;
import cz.garrolix.android.mobile.media.player.exo.DebugMediaSourceListener;
import cz.garrolix.android.mobile.media.player.exo.ExoPlayerFactoryStv;
import cz.garrolix.android.mobile.media.player.exo.MediaSourceFactory;
import cz.garrolix.android.mobile.media.player.exo.SurfaceRenderView;
import cz.garrolix.android.utils.ScheduledTask;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ExoVideoController_Factory implements Factory<ExoVideoController> {
  private final Provider<Context> contextProvider;

  private final Provider<SurfaceRenderView> surfaceRenderViewProvider;

  private final Provider<MediaSourceFactory> mediaSourceFactoryProvider;

  private final Provider<ExoPlayerFactoryStv> exoPlayerFactoryStvProvider;

  private final Provider<SimpleExoPlayerDrmWrapper> simpleExoPlayerDrmWrapperProvider;

  private final Provider<DrmSessionManagerWrapper> drmSessionManagerWrapperProvider;

  private final Provider<ScheduledTask> scheduledTaskProvider;

  private final Provider<Handler> handlerProvider;

  private final Provider<TrackSelector> trackSelectorProvider;

  private final Provider<DebugMediaSourceListener> debugMediaSourceListenerProvider;

  /**
   * Keeps the providers without calling them, so building this factory creates no player objects.
   * The parameter order must match get and newInstance.
   */
  public ExoVideoController_Factory(Provider<Context> contextProvider,
      Provider<SurfaceRenderView> surfaceRenderViewProvider,
      Provider<MediaSourceFactory> mediaSourceFactoryProvider,
      Provider<ExoPlayerFactoryStv> exoPlayerFactoryStvProvider,
      Provider<SimpleExoPlayerDrmWrapper> simpleExoPlayerDrmWrapperProvider,
      Provider<DrmSessionManagerWrapper> drmSessionManagerWrapperProvider,
      Provider<ScheduledTask> scheduledTaskProvider, Provider<Handler> handlerProvider,
      Provider<TrackSelector> trackSelectorProvider,
      Provider<DebugMediaSourceListener> debugMediaSourceListenerProvider) {
    this.contextProvider = contextProvider;
    this.surfaceRenderViewProvider = surfaceRenderViewProvider;
    this.mediaSourceFactoryProvider = mediaSourceFactoryProvider;
    this.exoPlayerFactoryStvProvider = exoPlayerFactoryStvProvider;
    this.simpleExoPlayerDrmWrapperProvider = simpleExoPlayerDrmWrapperProvider;
    this.drmSessionManagerWrapperProvider = drmSessionManagerWrapperProvider;
    this.scheduledTaskProvider = scheduledTaskProvider;
    this.handlerProvider = handlerProvider;
    this.trackSelectorProvider = trackSelectorProvider;
    this.debugMediaSourceListenerProvider = debugMediaSourceListenerProvider;
  }

  /**
   * Each call yields a new controller. Its arguments come from fresh provider lookups, evaluated
   * left to right in the same order as the constructor parameters.
   */
  @Override
  public ExoVideoController get() {
    return newInstance(contextProvider.get(), surfaceRenderViewProvider.get(), mediaSourceFactoryProvider.get(), exoPlayerFactoryStvProvider.get(), simpleExoPlayerDrmWrapperProvider.get(), drmSessionManagerWrapperProvider.get(), scheduledTaskProvider.get(), handlerProvider.get(), trackSelectorProvider.get(), debugMediaSourceListenerProvider.get());
  }

  /**
   * Static entry point that does the same as the constructor. The injection graph can use it
   * without calling new.
   */
  public static ExoVideoController_Factory create(Provider<Context> contextProvider,
      Provider<SurfaceRenderView> surfaceRenderViewProvider,
      Provider<MediaSourceFactory> mediaSourceFactoryProvider,
      Provider<ExoPlayerFactoryStv> exoPlayerFactoryStvProvider,
      Provider<SimpleExoPlayerDrmWrapper> simpleExoPlayerDrmWrapperProvider,
      Provider<DrmSessionManagerWrapper> drmSessionManagerWrapperProvider,
      Provider<ScheduledTask> scheduledTaskProvider, Provider<Handler> handlerProvider,
      Provider<TrackSelector> trackSelectorProvider,
      Provider<DebugMediaSourceListener> debugMediaSourceListenerProvider) {
    return new ExoVideoController_Factory(contextProvider, surfaceRenderViewProvider, mediaSourceFactoryProvider, exoPlayerFactoryStvProvider, simpleExoPlayerDrmWrapperProvider, drmSessionManagerWrapperProvider, scheduledTaskProvider, handlerProvider, trackSelectorProvider, debugMediaSourceListenerProvider);
  }

  /**
   * Builds a controller from ready-made values without providers. This is useful where the
   * arguments are already at hand, such as in tests.
   */
  public static ExoVideoController newInstance(Context context, SurfaceRenderView surfaceRenderView,
      MediaSourceFactory mediaSourceFactory, ExoPlayerFactoryStv exoPlayerFactoryStv,
      SimpleExoPlayerDrmWrapper simpleExoPlayerDrmWrapper,
      DrmSessionManagerWrapper drmSessionManagerWrapper, ScheduledTask scheduledTask,
      Handler handler, TrackSelector trackSelector,
      DebugMediaSourceListener debugMediaSourceListener) {
    return new ExoVideoController(context, surfaceRenderView, mediaSourceFactory, exoPlayerFactoryStv, simpleExoPlayerDrmWrapper, drmSessionManagerWrapper, scheduledTask, handler, trackSelector, debugMediaSourceListener);
  }
}
