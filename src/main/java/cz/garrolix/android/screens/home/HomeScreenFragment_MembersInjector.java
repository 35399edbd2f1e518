/*
 * Fills the four dependency fields of a HomeScreenFragment from Dagger providers held since
 * construction. injectMembers resolves the view model factory, toast factory and app info util
 * once per call. It hands over the section adapter provider itself, unresolved, so the fragment
 * can obtain adapters later. Each static inject method writes one package-visible field directly
 * and can be used alone.
 */
package cz.garrolix.android.screens.home;

import androidx.lifecycle.ViewModelProvider;

import cz.garrolix.android.utils.AppInfoUtil;
import cz.garrolix.android.utils.ToastFactory;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class HomeScreenFragment_MembersInjector implements MembersInjector<HomeScreenFragment> {
  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  private final Provider<HomeScreenSectionAdapter> sectionAdapterProvider;

  private final Provider<ToastFactory> toastFactoryProvider;

  private final Provider<AppInfoUtil> appInfoUtilProvider;

  public HomeScreenFragment_MembersInjector(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
      Provider<HomeScreenSectionAdapter> sectionAdapterProvider,
      Provider<ToastFactory> toastFactoryProvider,
      Provider<AppInfoUtil> appInfoUtilProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
    this.sectionAdapterProvider = sectionAdapterProvider;
    this.toastFactoryProvider = toastFactoryProvider;
    this.appInfoUtilProvider = appInfoUtilProvider;
  }

  /**
   * Static entry point that does the same as the constructor with the same four providers.
   */
  public static MembersInjector<HomeScreenFragment> create(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
      Provider<HomeScreenSectionAdapter> sectionAdapterProvider,
      Provider<ToastFactory> toastFactoryProvider,
      Provider<AppInfoUtil> appInfoUtilProvider) {
    return new HomeScreenFragment_MembersInjector(
        viewModelFactoryProvider, sectionAdapterProvider, toastFactoryProvider, appInfoUtilProvider);
  }

  @Override
  public void injectMembers(HomeScreenFragment instance) {
    // Values are fetched at injection time, so the fragment keeps whatever instances the providers
    // returned at that moment.
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
    // No adapter is built here; each later get() on this provider decides, by its binding, whether
    // a new adapter is made.
    injectSectionAdapterProvider(instance, sectionAdapterProvider);
    injectToastFactory(instance, toastFactoryProvider.get());
    injectAppInfoUtil(instance, appInfoUtilProvider.get());
  }

  public static void injectViewModelFactory(HomeScreenFragment instance,
      ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }

  public static void injectSectionAdapterProvider(HomeScreenFragment instance,
      Provider<HomeScreenSectionAdapter> sectionAdapterProvider) {
    instance.sectionAdapterProvider = sectionAdapterProvider;
  }

  /**
   * The static setters do no null check, so a null argument simply leaves the field null.
   */
  public static void injectToastFactory(HomeScreenFragment instance, ToastFactory toastFactory) {
    instance.toastFactory = toastFactory;
  }

  public static void injectAppInfoUtil(HomeScreenFragment instance, AppInfoUtil appInfoUtil) {
    instance.appInfoUtil = appInfoUtil;
  }
}
