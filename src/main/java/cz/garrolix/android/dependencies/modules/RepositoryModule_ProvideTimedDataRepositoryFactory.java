/*
 * Dagger factory that supplies TimedDataRepository. It fetches a TimedDataRepositoryImpl from its
 * provider and passes it through RepositoryModule.provideTimedDataRepository, which returns that
 * same object. The factory keeps no instance and calls through on every get(). The @Singleton
 * scope on the module method is therefore enforced by whatever wraps this factory, not by this
 * class.
 */
package cz.garrolix.android.dependencies.modules;

import cz.garrolix.android.seekbarpreview.TimedDataRepository;
import cz.garrolix.android.seekbarpreview.TimedDataRepositoryImpl;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class RepositoryModule_ProvideTimedDataRepositoryFactory implements Factory<TimedDataRepository> {
  private final RepositoryModule module;

  private final Provider<TimedDataRepositoryImpl> timedDataRepositoryProvider;

  public RepositoryModule_ProvideTimedDataRepositoryFactory(RepositoryModule module,
      Provider<TimedDataRepositoryImpl> timedDataRepositoryProvider) {
    this.module = module;
    this.timedDataRepositoryProvider = timedDataRepositoryProvider;
  }

  @Override
  public TimedDataRepository get() {
    return provideTimedDataRepository(module, timedDataRepositoryProvider.get());
  }

  public static RepositoryModule_ProvideTimedDataRepositoryFactory create(RepositoryModule module,
      Provider<TimedDataRepositoryImpl> timedDataRepositoryProvider) {
    return new RepositoryModule_ProvideTimedDataRepositoryFactory(module, timedDataRepositoryProvider);
  }

  /**
   * A null from the module method raises NullPointerException with the given message; otherwise
   * the implementation object is returned unchanged.
   */
  public static TimedDataRepository provideTimedDataRepository(RepositoryModule instance,
      TimedDataRepositoryImpl timedDataRepositoryImpl) {
    return Preconditions.checkNotNull(instance.provideTimedDataRepository(timedDataRepositoryImpl), "Cannot return null from a non-@Nullable @Provides method");
  }
}
