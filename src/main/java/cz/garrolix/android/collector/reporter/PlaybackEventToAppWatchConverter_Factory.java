/*
 * Builds PlaybackEventToAppWatchConverter objects for Dagger, taking an AppWatchBuilder from the
 * stored provider on each get, so each converter gets whatever instance that provider returns at
 * that moment.
 */
package cz.garrolix.android.collector.reporter;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class PlaybackEventToAppWatchConverter_Factory implements Factory<PlaybackEventToAppWatchConverter> {
  private final Provider<AppWatchBuilder> appWatchBuilderProvider;

  public PlaybackEventToAppWatchConverter_Factory(Provider<AppWatchBuilder> appWatchBuilderProvider) {
    this.appWatchBuilderProvider = appWatchBuilderProvider;
  }

  @Override
  public PlaybackEventToAppWatchConverter get() {
    // The provider is asked at call time, not at construction, so its scoping decides whether
    // converters share one builder.
    return newInstance(appWatchBuilderProvider.get());
  }

  public static PlaybackEventToAppWatchConverter_Factory create(Provider<AppWatchBuilder> appWatchBuilderProvider) {
    return new PlaybackEventToAppWatchConverter_Factory(appWatchBuilderProvider);
  }

  public static PlaybackEventToAppWatchConverter newInstance(AppWatchBuilder appWatchBuilder) {
    return new PlaybackEventToAppWatchConverter(appWatchBuilder);
  }
}
