/*
 * Factory that yields VodEntryViewModel from a Fragment and a ViewModelFactory, each resolved from
 * its provider on every get() and passed to ActivityModule.provideVodEntryViewModel. Because that
 * module method scopes the view model to the fragment, two get() calls with the same fragment
 * return one instance, while different fragments get separate ones.
 */
package cz.garrolix.android.dependencies.modules;

import androidx.fragment.app.Fragment;

import cz.garrolix.android.dependencies.ViewModelFactory;
import cz.garrolix.android.mobile.vod.viewmodels.VodEntryViewModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ActivityModule_ProvideVodEntryViewModelFactory implements Factory<VodEntryViewModel> {
  private final ActivityModule module;

  /**
   * Resolved on each get(); the fragment it returns decides which store holds the view model.
   */
  private final Provider<Fragment> fragmentProvider;

  private final Provider<ViewModelFactory> viewModelFactoryProvider;

  public ActivityModule_ProvideVodEntryViewModelFactory(
      ActivityModule module,
      Provider<Fragment> fragmentProvider,
      Provider<ViewModelFactory> viewModelFactoryProvider) {
    this.module = module;
    this.fragmentProvider = fragmentProvider;
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  @Override
  public VodEntryViewModel get() {
    return provideVodEntryViewModel(module, fragmentProvider.get(), viewModelFactoryProvider.get());
  }

  public static ActivityModule_ProvideVodEntryViewModelFactory create(
      ActivityModule module,
      Provider<Fragment> fragmentProvider,
      Provider<ViewModelFactory> viewModelFactoryProvider) {
    return new ActivityModule_ProvideVodEntryViewModelFactory(module, fragmentProvider, viewModelFactoryProvider);
  }

  public static VodEntryViewModel provideVodEntryViewModel(
      ActivityModule instance, Fragment fragment, ViewModelFactory viewModelFactory) {
    // A null from the module method becomes a NullPointerException carrying this message instead
    // of being injected.
    return Preconditions.checkNotNull(instance.provideVodEntryViewModel(fragment, viewModelFactory), "Cannot return null from a non-@Nullable @Provides method");
  }
}
