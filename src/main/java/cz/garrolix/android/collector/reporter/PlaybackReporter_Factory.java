/*
 * Builds PlaybackReporter objects for Dagger from two providers, one for the CollectorApi and one
 * for the event converter. Each get asks both providers anew and hands the results to the
 * constructor through newInstance. Code that already holds both dependencies can call newInstance
 * directly.
 */
package cz.garrolix.android.collector.reporter;

import cz.garrolix.android.collector.CollectorApi;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class PlaybackReporter_Factory implements Factory<PlaybackReporter> {
  private final Provider<CollectorApi> collectorApiProvider;

  private final Provider<PlaybackEventToAppWatchConverter> converterProvider;

  public PlaybackReporter_Factory(Provider<CollectorApi> collectorApiProvider, Provider<PlaybackEventToAppWatchConverter> converterProvider) {
    this.collectorApiProvider = collectorApiProvider;
    this.converterProvider = converterProvider;
  }

  @Override
  public PlaybackReporter get() {
    // Both providers are queried on every call, the collector API first and then the converter.
    return newInstance(collectorApiProvider.get(), converterProvider.get());
  }

  public static PlaybackReporter_Factory create(Provider<CollectorApi> collectorApiProvider, Provider<PlaybackEventToAppWatchConverter> converterProvider) {
    return new PlaybackReporter_Factory(collectorApiProvider, converterProvider);
  }

  public static PlaybackReporter newInstance(CollectorApi collectorApi, PlaybackEventToAppWatchConverter converter) {
    return new PlaybackReporter(collectorApi, converter);
  }
}
