/*
 * Exposes PlayerModule.provideChunkInfoCache as a Factory<ChunkInfoCache>. Each get() calls the
 * module, which builds a new cache sized by CHUNK_INFO_CACHE_ITEMS. A null result would raise a
 * NullPointerException.
 */
package cz.garrolix.android.dependencies.modules;

import cz.garrolix.android.videoinfo.ChunkInfoCache;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class PlayerModule_ProvideChunkInfoCacheFactory implements Factory<ChunkInfoCache> {
  private final PlayerModule module;

  public PlayerModule_ProvideChunkInfoCacheFactory(PlayerModule module) {
    this.module = module;
  }

  @Override
  public ChunkInfoCache get() {
    // The binding is unscoped, so two injection points receive separate cache objects.
    return provideChunkInfoCache(module);
  }

  public static PlayerModule_ProvideChunkInfoCacheFactory create(PlayerModule module) {
    return new PlayerModule_ProvideChunkInfoCacheFactory(module);
  }

  public static ChunkInfoCache provideChunkInfoCache(PlayerModule instance) {
    return Preconditions.checkNotNull(instance.provideChunkInfoCache(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
