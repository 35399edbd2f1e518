/*
 * Sets the two injected fields of MobileDataDialogFragment, the bus and then the timer, from
 * Dagger providers. injectMembers calls each provider's get() once per call and passes the result
 * to a static setter that writes the field directly.
 */
package cz.garrolix.android.fragment;

import cz.garrolix.android.mobile.core.util.MainThreadBus;
import cz.garrolix.android.util.SimpleRepeatedTimer;

import dagger.MembersInjector;

import javax.inject.Named;
import javax.inject.Provider;

public final class MobileDataDialogFragment_MembersInjector implements MembersInjector<MobileDataDialogFragment> {
  private final Provider<MainThreadBus> mBusProvider;

  private final Provider<SimpleRepeatedTimer> mMobileDataTimerProvider;

  /**
   * Stores both providers without querying them, so nothing is fetched until injectMembers runs.
   */
  public MobileDataDialogFragment_MembersInjector(Provider<MainThreadBus> mBusProvider,
      Provider<SimpleRepeatedTimer> mMobileDataTimerProvider) {
    this.mBusProvider = mBusProvider;
    this.mMobileDataTimerProvider = mMobileDataTimerProvider;
  }

  public static MembersInjector<MobileDataDialogFragment> create(
      Provider<MainThreadBus> mBusProvider,
      Provider<SimpleRepeatedTimer> mMobileDataTimerProvider) {
    return new MobileDataDialogFragment_MembersInjector(mBusProvider, mMobileDataTimerProvider);
  }

  @Override
  public void injectMembers(MobileDataDialogFragment instance) {
    injectMBus(instance, mBusProvider.get());
    injectMMobileDataTimer(instance, mMobileDataTimerProvider.get());
  }

  public static void injectMBus(MobileDataDialogFragment instance, MainThreadBus mBus) {
    instance.mBus = mBus;
  }

  @Named("mobileDataTimer")
  public static void injectMMobileDataTimer(MobileDataDialogFragment instance,
      SimpleRepeatedTimer mMobileDataTimer) {
    instance.mMobileDataTimer = mMobileDataTimer;
  }
}
