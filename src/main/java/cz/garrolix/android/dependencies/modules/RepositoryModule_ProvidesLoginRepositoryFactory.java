/*
 * Dagger factory for LoginRepository. get() takes a Context from contextProvider and calls
 * RepositoryModule.providesLoginRepository, which constructs a new LoginRepository on each call.
 * Keeping a single instance relies on the @Singleton scope applied outside this class.
 */
package cz.garrolix.android.dependencies.modules;

import android.content.Context;

import cz.garrolix.android.repository.LoginRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class RepositoryModule_ProvidesLoginRepositoryFactory implements Factory<LoginRepository> {
  private final RepositoryModule module;

  private final Provider<Context> contextProvider;

  public RepositoryModule_ProvidesLoginRepositoryFactory(RepositoryModule module,
      Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public LoginRepository get() {
    return providesLoginRepository(module, contextProvider.get());
  }

  public static RepositoryModule_ProvidesLoginRepositoryFactory create(RepositoryModule module,
      Provider<Context> contextProvider) {
    return new RepositoryModule_ProvidesLoginRepositoryFactory(module, contextProvider);
  }

  public static LoginRepository providesLoginRepository(RepositoryModule instance, Context context) {
    return Preconditions.checkNotNull(instance.providesLoginRepository(context), "Cannot return null from a non-@Nullable @Provides method");
  }
}
