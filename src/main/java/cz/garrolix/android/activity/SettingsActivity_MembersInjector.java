/*
 * Dagger members injector for SettingsActivity that sets its one injected field, the "backArrow"
 * drawable, from a single provider. mStyledResourceProvider in SettingsActivity is not injected,
 * so it does not appear here.
 */
package cz.garrolix.android.activity;

import androidx.vectordrawable.graphics.drawable.VectorDrawableCompat;

import dagger.MembersInjector;

import javax.inject.Named;
import javax.inject.Provider;

@SuppressWarnings("WeakerAccess")
public final class SettingsActivity_MembersInjector implements MembersInjector<SettingsActivity> {
  private final Provider<VectorDrawableCompat> mBackArrowProvider;

  public SettingsActivity_MembersInjector(Provider<VectorDrawableCompat> mBackArrowProvider) {
    this.mBackArrowProvider = mBackArrowProvider;
  }

  public static MembersInjector<SettingsActivity> create(
      Provider<VectorDrawableCompat> mBackArrowProvider) {
    return new SettingsActivity_MembersInjector(mBackArrowProvider);
  }

  @Override
  public void injectMembers(SettingsActivity instance) {
    // Calls get() once for each activity injected; whether the drawable is shared between
    // activities depends on the provider's binding.
    injectMBackArrow(instance, mBackArrowProvider.get());
  }

  @Named("backArrow")
  public static void injectMBackArrow(SettingsActivity instance, VectorDrawableCompat mBackArrow) {
    instance.mBackArrow = mBackArrow;
  }
}
