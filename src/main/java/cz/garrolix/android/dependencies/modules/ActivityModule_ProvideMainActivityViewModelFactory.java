/*
 * Factory that yields MainActivityViewModel. On every get() it resolves an AppCompatActivity and a
 * ViewModelFactory from their providers and hands both to
 * ActivityModule.provideMainActivityViewModel. That module method goes through ViewModelProviders,
 * so repeated get() calls for the same activity return the stored view model rather than a new
 * one. The static helper throws NullPointerException if the module returns null.
 */
package cz.garrolix.android.dependencies.modules;

import androidx.appcompat.app.AppCompatActivity;

import cz.garrolix.android.activity.MainActivityViewModel;
import cz.garrolix.android.dependencies.ViewModelFactory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ActivityModule_ProvideMainActivityViewModelFactory implements Factory<MainActivityViewModel> {
  private final ActivityModule module;

  private final Provider<AppCompatActivity> activityProvider;

  private final Provider<ViewModelFactory> viewModelFactoryProvider;

  public ActivityModule_ProvideMainActivityViewModelFactory(
      ActivityModule module,
      Provider<AppCompatActivity> activityProvider,
      Provider<ViewModelFactory> viewModelFactoryProvider) {
    this.module = module;
    this.activityProvider = activityProvider;
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  @Override
  public MainActivityViewModel get() {
    // Both providers are invoked before the module call, in argument order: the activity first,
    // then the view model factory.
    return provideMainActivityViewModel(module, activityProvider.get(), viewModelFactoryProvider.get());
  }

  public static ActivityModule_ProvideMainActivityViewModelFactory create(
      ActivityModule module,
      Provider<AppCompatActivity> activityProvider,
      Provider<ViewModelFactory> viewModelFactoryProvider) {
    return new ActivityModule_ProvideMainActivityViewModelFactory(module, activityProvider, viewModelFactoryProvider);
  }

  public static MainActivityViewModel provideMainActivityViewModel(
      ActivityModule instance, AppCompatActivity activity, ViewModelFactory viewModelFactory) {
    return Preconditions.checkNotNull(instance.provideMainActivityViewModel(activity, viewModelFactory), "Cannot return null from a non-@Nullable @Provides method");
  }
}
