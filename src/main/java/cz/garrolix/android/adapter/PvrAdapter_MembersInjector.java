/*
 * Sets PvrAdapter's field-injected AppPreferences on an existing instance, either from its stored
 * provider through injectMembers or directly through the static injectMAppPreferences that the
 * factory calls.
 */
package cz.garrolix.android.adapter;

import cz.garrolix.android.preferences.AppPreferences;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PvrAdapter_MembersInjector implements MembersInjector<PvrAdapter> {
  private final Provider<AppPreferences> mAppPreferencesProvider;

  public PvrAdapter_MembersInjector(Provider<AppPreferences> mAppPreferencesProvider) {  
    this.mAppPreferencesProvider = mAppPreferencesProvider;
  }

  public static MembersInjector<PvrAdapter> create(Provider<AppPreferences> mAppPreferencesProvider) {  
      return new PvrAdapter_MembersInjector(mAppPreferencesProvider);
  }

  @Override
  public void injectMembers(PvrAdapter instance) {  
    injectMAppPreferences(instance, mAppPreferencesProvider.get());
  }

  /**
   * Writes the package-private field directly, which is why this class must live in PvrAdapter's
   * package.
   */
  public static void injectMAppPreferences(PvrAdapter instance, AppPreferences mAppPreferences) {
    instance.mAppPreferences = mAppPreferences;
  }
}
