/*
 * Dagger Factory that yields DebugMediaSourceListener objects, each built around the
 * ChunkInfoCache returned by the held Provider at the moment get is called.
 */
package cz.garrolix.android.mobile.media.player.exo;

import cz.garrolix.android.videoinfo.ChunkInfoCache;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DebugMediaSourceListener_Factory implements Factory<DebugMediaSourceListener> {
  private final Provider<ChunkInfoCache> chunkInfoCacheProvider;

  public DebugMediaSourceListener_Factory(Provider<ChunkInfoCache> chunkInfoCacheProvider) {
    this.chunkInfoCacheProvider = chunkInfoCacheProvider;
  }

  @Override
  public DebugMediaSourceListener get() {
    // The cache Provider is asked again on every call and a new listener is constructed each time.
    // Nothing is cached here.
    return newInstance(chunkInfoCacheProvider.get());
  }

  public static DebugMediaSourceListener_Factory create(
      Provider<ChunkInfoCache> chunkInfoCacheProvider) {
    return new DebugMediaSourceListener_Factory(chunkInfoCacheProvider);
  }

  /** Proxies {@link DebugMediaSourceListener#DebugMediaSourceListener}. */
  public static DebugMediaSourceListener newInstance(ChunkInfoCache chunkInfoCache) {
    return new DebugMediaSourceListener(chunkInfoCache);
  }
}
