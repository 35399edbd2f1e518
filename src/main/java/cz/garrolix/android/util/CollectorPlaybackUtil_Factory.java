/*
 * Dagger factory that supplies CollectorPlaybackUtil instances from a PlaybackReporter provider
 * and a PreferenceUtil2 provider. get() resolves both and passes them to newInstance in that
 * order. create() only wraps the providers.
 */
package cz.garrolix.android.util;

import cz.garrolix.android.collector.reporter.PlaybackReporter;
import cz.garrolix.android.preferences.PreferenceUtil2;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CollectorPlaybackUtil_Factory implements Factory<CollectorPlaybackUtil> {
  private final Provider<PlaybackReporter> playbackReporterProvider;

  private final Provider<PreferenceUtil2> preferenceUtil2Provider;

  public CollectorPlaybackUtil_Factory(
      Provider<PlaybackReporter> playbackReporterProvider,
      Provider<PreferenceUtil2> preferenceUtil2Provider) {
    this.playbackReporterProvider = playbackReporterProvider;
    this.preferenceUtil2Provider = preferenceUtil2Provider;
  }

  /**
   * Each call resolves both providers again and constructs a new object; this class keeps no
   * instance.
   */
  @Override
  public CollectorPlaybackUtil get() {
    return newInstance(playbackReporterProvider.get(), preferenceUtil2Provider.get());
  }

  public static CollectorPlaybackUtil_Factory create(
      Provider<PlaybackReporter> playbackReporterProvider,
      Provider<PreferenceUtil2> preferenceUtil2Provider) {
    return new CollectorPlaybackUtil_Factory(playbackReporterProvider, preferenceUtil2Provider);
  }

  /**
   * Lets callers pass the reporter and preference helper directly, without providers.
   */
  public static CollectorPlaybackUtil newInstance(
      PlaybackReporter playbackReporter, PreferenceUtil2 preferenceUtil2) {
    return new CollectorPlaybackUtil(playbackReporter, preferenceUtil2);
  }
}
