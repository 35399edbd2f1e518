/*
 * Builds PreviewSupplier instances for dependency injection. Each get() takes a repository and a
 * cacher from their providers and passes them through newInstance to the constructor, so every
 * call yields a new PreviewSupplier built from whatever the providers return.
 */
package cz.garrolix.android.seekbarpreview;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PreviewSupplier_Factory implements Factory<PreviewSupplier> {
  private final Provider<TimedDataRepository> timedDataRepositoryProvider;

  private final Provider<PreviewCacher> previewCacherProvider;

  public PreviewSupplier_Factory(Provider<TimedDataRepository> timedDataRepositoryProvider,
      Provider<PreviewCacher> previewCacherProvider) {
    this.timedDataRepositoryProvider = timedDataRepositoryProvider;
    this.previewCacherProvider = previewCacherProvider;
  }

  @Override
  public PreviewSupplier get() {
    return newInstance(timedDataRepositoryProvider.get(), previewCacherProvider.get());
  }

  /**
   * Only keeps the providers; nothing is resolved until get() is called.
   */
  public static PreviewSupplier_Factory create(
      Provider<TimedDataRepository> timedDataRepositoryProvider,
      Provider<PreviewCacher> previewCacherProvider) {
    return new PreviewSupplier_Factory(timedDataRepositoryProvider, previewCacherProvider);
  }

  /**
   * Lets callers that already hold the dependencies build an instance without going through
   * providers.
   */
  public static PreviewSupplier newInstance(TimedDataRepository timedDataRepository,
      PreviewCacher previewCacher) {
    return new PreviewSupplier(timedDataRepository, previewCacher);
  }
}
