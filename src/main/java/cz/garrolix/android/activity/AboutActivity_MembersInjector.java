/*
 * Fills AboutActivity's four injected fields from Dagger providers. The constructor, or create,
 * stores one Provider per field. injectMembers then asks each provider for a value in turn and
 * writes it straight into the matching field, which is why those fields are package-visible rather
 * than private. Each static inject method can also set its one field alone with a value the caller
 * already holds.
 */
package cz.garrolix.android.activity;

import androidx.vectordrawable.graphics.drawable.VectorDrawableCompat;

import cz.garrolix.android.mobile.core.util.MainThreadBus;
import cz.garrolix.android.preferences.AppPreferences;
import cz.garrolix.android.utils.ToastFactory;

import dagger.MembersInjector;

import javax.inject.Named;
import javax.inject.Provider;

public final class AboutActivity_MembersInjector implements MembersInjector<AboutActivity> {
  private final Provider<VectorDrawableCompat> mBackArrowProvider;

  private final Provider<ToastFactory> mToastFactoryProvider;

  private final Provider<AppPreferences> mAppPreferencesProvider;

  private final Provider<MainThreadBus> mBusProvider;

  public AboutActivity_MembersInjector(
      Provider<VectorDrawableCompat> mBackArrowProvider,
      Provider<ToastFactory> mToastFactoryProvider,
      Provider<AppPreferences> mAppPreferencesProvider,
      Provider<MainThreadBus> mBusProvider) {
    this.mBackArrowProvider = mBackArrowProvider;
    this.mToastFactoryProvider = mToastFactoryProvider;
    this.mAppPreferencesProvider = mAppPreferencesProvider;
    this.mBusProvider = mBusProvider;
  }

  public static MembersInjector<AboutActivity> create(
      Provider<VectorDrawableCompat> mBackArrowProvider,
      Provider<ToastFactory> mToastFactoryProvider,
      Provider<AppPreferences> mAppPreferencesProvider,
      Provider<MainThreadBus> mBusProvider) {
    return new AboutActivity_MembersInjector(
        mBackArrowProvider, mToastFactoryProvider, mAppPreferencesProvider, mBusProvider);
  }

  /**
   * Every call fetches values from the providers anew; whether the activity gets shared instances
   * depends on how each provider is scoped.
   */
  @Override
  public void injectMembers(AboutActivity instance) {
    injectMBackArrow(instance, mBackArrowProvider.get());
    injectMToastFactory(instance, mToastFactoryProvider.get());
    injectMAppPreferences(instance, mAppPreferencesProvider.get());
    injectMBus(instance, mBusProvider.get());
  }

  /**
   * The qualifier is repeated so this setter is tied to the backArrow binding rather than to any
   * other VectorDrawableCompat.
   */
  @Named("backArrow")
  public static void injectMBackArrow(
      AboutActivity instance, VectorDrawableCompat mBackArrow) {
    instance.mBackArrow = mBackArrow;
  }

  public static void injectMToastFactory(AboutActivity instance, ToastFactory mToastFactory) {
    instance.mToastFactory = mToastFactory;
  }

  public static void injectMAppPreferences(
      AboutActivity instance, AppPreferences mAppPreferences) {
    instance.mAppPreferences = mAppPreferences;
  }

  public static void injectMBus(AboutActivity instance, MainThreadBus mBus) {
    instance.mBus = mBus;
  }
}
