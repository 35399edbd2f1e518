/*
 * Fills ApiDialogFragment's package-private mRestartWrapper field. injectMembers fetches a value
 * from the Provider with get() on each call. The static injectMRestartWrapper lets a caller assign
 * an instance it already holds, without a provider.
 */
package cz.garrolix.android.fragment;

import cz.garrolix.android.mobile.core.util.RestartWrapper;

import dagger.MembersInjector;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "cast",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class ApiDialogFragment_MembersInjector implements MembersInjector<ApiDialogFragment> {
  private final Provider<RestartWrapper> mRestartWrapperProvider;

  public ApiDialogFragment_MembersInjector(Provider<RestartWrapper> mRestartWrapperProvider) {
    this.mRestartWrapperProvider = mRestartWrapperProvider;
  }

  public static MembersInjector<ApiDialogFragment> create(
      Provider<RestartWrapper> mRestartWrapperProvider) {
    return new ApiDialogFragment_MembersInjector(mRestartWrapperProvider);
  }

  @Override
  public void injectMembers(ApiDialogFragment instance) {
    injectMRestartWrapper(instance, mRestartWrapperProvider.get());
  }

  public static void injectMRestartWrapper(ApiDialogFragment instance,
      RestartWrapper mRestartWrapper) {
    instance.mRestartWrapper = mRestartWrapper;
  }
}
