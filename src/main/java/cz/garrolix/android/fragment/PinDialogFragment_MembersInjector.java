/*
 * Fills a PinDialogFragment's bus, PIN-lock helper and toast factory from three providers. The
 * fragment invokes it from onCreate, before super.onCreate, so the fields are set before the view
 * or the click handlers use them. The providers are only stored until injectMembers runs. The
 * static setters assign a single field directly.
 */
package cz.garrolix.android.fragment;

import cz.garrolix.android.mobile.core.util.MainThreadBus;
import cz.garrolix.android.util.PinLockUtil;
import cz.garrolix.android.utils.ToastFactory;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PinDialogFragment_MembersInjector implements MembersInjector<PinDialogFragment> {
  private final Provider<MainThreadBus> mBusProvider;

  private final Provider<PinLockUtil> mPinLockUtilProvider;

  private final Provider<ToastFactory> mToastFactoryProvider;

  public PinDialogFragment_MembersInjector(
      Provider<MainThreadBus> mBusProvider,
      Provider<PinLockUtil> mPinLockUtilProvider,
      Provider<ToastFactory> mToastFactoryProvider) {
    this.mBusProvider = mBusProvider;
    this.mPinLockUtilProvider = mPinLockUtilProvider;
    this.mToastFactoryProvider = mToastFactoryProvider;
  }

  public static MembersInjector<PinDialogFragment> create(
      Provider<MainThreadBus> mBusProvider,
      Provider<PinLockUtil> mPinLockUtilProvider,
      Provider<ToastFactory> mToastFactoryProvider) {
    return new PinDialogFragment_MembersInjector(
        mBusProvider, mPinLockUtilProvider, mToastFactoryProvider);
  }

  /**
   * Asks each provider once per call. Running it again on the same fragment replaces all three
   * fields with whatever the providers return next.
   */
  @Override
  public void injectMembers(PinDialogFragment instance) {
    injectMBus(instance, mBusProvider.get());
    injectMPinLockUtil(instance, mPinLockUtilProvider.get());
    injectMToastFactory(instance, mToastFactoryProvider.get());
  }

  /**
   * Plain field writes with no checks; a null passed here is stored as is.
   */
  public static void injectMBus(PinDialogFragment instance, MainThreadBus mBus) {
    instance.mBus = mBus;
  }

  public static void injectMPinLockUtil(
      PinDialogFragment instance, PinLockUtil mPinLockUtil) {
    instance.mPinLockUtil = mPinLockUtil;
  }

  public static void injectMToastFactory(
      PinDialogFragment instance, ToastFactory mToastFactory) {
    instance.mToastFactory = mToastFactory;
  }
}
