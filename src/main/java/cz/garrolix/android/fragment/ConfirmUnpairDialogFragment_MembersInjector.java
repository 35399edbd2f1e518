/*
 * Sets ConfirmUnpairDialogFragment's mBus from a Provider. injectMembers calls get() once per
 * injection, and the static injectMBus assigns a given bus directly. The fragment needs this done
 * before its OK button posts the confirmation event.
 */
package cz.garrolix.android.fragment;

import cz.garrolix.android.mobile.core.util.MainThreadBus;

import dagger.MembersInjector;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "cast",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class ConfirmUnpairDialogFragment_MembersInjector implements MembersInjector<ConfirmUnpairDialogFragment> {
  private final Provider<MainThreadBus> mBusProvider;

  public ConfirmUnpairDialogFragment_MembersInjector(Provider<MainThreadBus> mBusProvider) {
    this.mBusProvider = mBusProvider;
  }

  public static MembersInjector<ConfirmUnpairDialogFragment> create(
      Provider<MainThreadBus> mBusProvider) {
    return new ConfirmUnpairDialogFragment_MembersInjector(mBusProvider);
  }

  @Override
  public void injectMembers(ConfirmUnpairDialogFragment instance) {
    injectMBus(instance, mBusProvider.get());
  }

  public static void injectMBus(ConfirmUnpairDialogFragment instance, MainThreadBus mBus) {
    instance.mBus = mBus;
  }
}
