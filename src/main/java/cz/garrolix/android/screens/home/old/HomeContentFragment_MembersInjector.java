/*
 * Writes five injected fields of HomeContentFragment from providers kept since construction. The
 * presenter provider is stored unresolved, which lets createPresenter call get() later. Picasso,
 * flavor customizations, the toast factory and the styled resource provider are each resolved once
 * per injectMembers call. Each static setter assigns one package-visible field and can be used on
 * its own.
 */
package cz.garrolix.android.screens.home.old;

import com.squareup.picasso.Picasso;

import cz.garrolix.android.flavor.FlavorCustomizations;
import cz.garrolix.android.mobile.core.util.StyledResourceProvider;
import cz.garrolix.android.utils.ToastFactory;

import dagger.MembersInjector;

import javax.inject.Named;
import javax.inject.Provider;

public final class HomeContentFragment_MembersInjector implements MembersInjector<HomeContentFragment> {
  private final Provider<HomeContentPresenter> mHomeContentPresenterProvider;

  private final Provider<Picasso> mPicassoProvider;

  private final Provider<FlavorCustomizations> mFlavorCustomizationsProvider;

  private final Provider<ToastFactory> mToastFactoryProvider;

  private final Provider<StyledResourceProvider> mStyledResourceProvider;

  public HomeContentFragment_MembersInjector(
      Provider<HomeContentPresenter> mHomeContentPresenterProvider,
      Provider<Picasso> mPicassoProvider,
      Provider<FlavorCustomizations> mFlavorCustomizationsProvider,
      Provider<ToastFactory> mToastFactoryProvider,
      Provider<StyledResourceProvider> mStyledResourceProvider) {
    this.mHomeContentPresenterProvider = mHomeContentPresenterProvider;
    this.mPicassoProvider = mPicassoProvider;
    this.mFlavorCustomizationsProvider = mFlavorCustomizationsProvider;
    this.mToastFactoryProvider = mToastFactoryProvider;
    this.mStyledResourceProvider = mStyledResourceProvider;
  }

  /**
   * Static entry point that is the same as calling the constructor with the same five providers.
   */
  public static MembersInjector<HomeContentFragment> create(
      Provider<HomeContentPresenter> mHomeContentPresenterProvider,
      Provider<Picasso> mPicassoProvider,
      Provider<FlavorCustomizations> mFlavorCustomizationsProvider,
      Provider<ToastFactory> mToastFactoryProvider,
      Provider<StyledResourceProvider> mStyledResourceProvider) {
    return new HomeContentFragment_MembersInjector(mHomeContentPresenterProvider, mPicassoProvider, mFlavorCustomizationsProvider, mToastFactoryProvider, mStyledResourceProvider);
  }

  @Override
  public void injectMembers(HomeContentFragment instance) {
    // Stored unresolved, so no presenter exists until the fragment asks for one.
    injectMHomeContentPresenterProvider(instance, mHomeContentPresenterProvider);
    // The remaining dependencies are resolved in this order; if one provider throws, the fields
    // after it stay unset.
    injectMPicasso(instance, mPicassoProvider.get());
    injectMFlavorCustomizations(instance, mFlavorCustomizationsProvider.get());
    injectMToastFactory(instance, mToastFactoryProvider.get());
    injectMStyledResourceProvider(instance, mStyledResourceProvider.get());
  }

  /**
   * Plain assignment with no null check, so a null argument leaves the field null.
   */
  public static void injectMHomeContentPresenterProvider(HomeContentFragment instance,
      Provider<HomeContentPresenter> mHomeContentPresenterProvider) {
    instance.mHomeContentPresenterProvider = mHomeContentPresenterProvider;
  }

  public static void injectMPicasso(HomeContentFragment instance, Picasso mPicasso) {
    instance.mPicasso = mPicasso;
  }

  public static void injectMFlavorCustomizations(HomeContentFragment instance,
      FlavorCustomizations mFlavorCustomizations) {
    instance.mFlavorCustomizations = mFlavorCustomizations;
  }

  public static void injectMToastFactory(HomeContentFragment instance, ToastFactory mToastFactory) {
    instance.mToastFactory = mToastFactory;
  }

  @Named("activity")
  public static void injectMStyledResourceProvider(HomeContentFragment instance,
      StyledResourceProvider mStyledResourceProvider) {
    instance.mStyledResourceProvider = mStyledResourceProvider;
  }
}
