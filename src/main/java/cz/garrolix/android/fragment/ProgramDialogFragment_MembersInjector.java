/*
 * Dagger members injector for ProgramDialogFragment that keeps one Provider for each injected
 * field. injectMembers takes a value from each provider and writes it straight into the fragment's
 * fields, so those fields must stay visible to this package rather than private.
 */
package cz.garrolix.android.fragment;

import cz.garrolix.android.mobile.core.util.MainThreadBus;
import cz.garrolix.android.mobile.core.util.StyledResourceProvider;
import cz.garrolix.androidapi.ApiCalls;

import dagger.MembersInjector;

import javax.inject.Named;
import javax.inject.Provider;

public final class ProgramDialogFragment_MembersInjector implements MembersInjector<ProgramDialogFragment> {
  private final Provider<ApiCalls> mApiProvider;

  private final Provider<MainThreadBus> mBusProvider;

  private final Provider<StyledResourceProvider> mStyledResourceProvider;

  public ProgramDialogFragment_MembersInjector(Provider<ApiCalls> mApiProvider,
      Provider<MainThreadBus> mBusProvider,
      Provider<StyledResourceProvider> mStyledResourceProvider) {
    this.mApiProvider = mApiProvider;
    this.mBusProvider = mBusProvider;
    this.mStyledResourceProvider = mStyledResourceProvider;
  }

  public static MembersInjector<ProgramDialogFragment> create(Provider<ApiCalls> mApiProvider,
      Provider<MainThreadBus> mBusProvider,
      Provider<StyledResourceProvider> mStyledResourceProvider) {
    return new ProgramDialogFragment_MembersInjector(mApiProvider, mBusProvider, mStyledResourceProvider);
  }

  @Override
  public void injectMembers(ProgramDialogFragment instance) {
    // Fields are set in the order API, bus, then resource provider; each static setter can also be
    // called on its own for a single field.
    injectMApi(instance, mApiProvider.get());
    injectMBus(instance, mBusProvider.get());
    injectMStyledResourceProvider(instance, mStyledResourceProvider.get());
  }

  public static void injectMApi(ProgramDialogFragment instance, ApiCalls mApi) {
    instance.mApi = mApi;
  }

  public static void injectMBus(ProgramDialogFragment instance, MainThreadBus mBus) {
    instance.mBus = mBus;
  }

  @Named("activity")
  public static void injectMStyledResourceProvider(ProgramDialogFragment instance,
      StyledResourceProvider mStyledResourceProvider) {
    instance.mStyledResourceProvider = mStyledResourceProvider;
  }
}
