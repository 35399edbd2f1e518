/*
 * Fills the six injected fields of a VodEntryFragment: the view model factory, the event bus, the
 * web service URL helper, the buttons adapter, a VodEntriesAdapter for related entries and
 * Picasso. injectMembers takes one value from each provider and assigns the fields in a fixed
 * order through the static inject methods. Each of those methods can also set one field on its
 * own. Because the fields are written directly, they must stay non-private and in this package.
 */
package cz.garrolix.android.screens.vod.vod_entry;

import androidx.lifecycle.ViewModelProvider;

import com.squareup.picasso.Picasso;

import cz.garrolix.android.mobile.core.util.MainThreadBus;
import cz.garrolix.android.mobile.core.util.WebServiceUrlUtil;
import cz.garrolix.android.screens.vod.vod_entries.VodEntriesAdapter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class VodEntryFragment_MembersInjector implements MembersInjector<VodEntryFragment> {
  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  private final Provider<MainThreadBus> busProvider;

  private final Provider<WebServiceUrlUtil> webServiceUrlUtilProvider;

  private final Provider<VodEntryFABAdapter> buttonsAdapterProvider;

  private final Provider<VodEntriesAdapter> relatedEntriesAdapterProvider;

  private final Provider<Picasso> picassoProvider;

  /**
   * Parameter order matches the field order and the order of the calls in injectMembers, and
   * create passes the parameters through unchanged.
   */
  public VodEntryFragment_MembersInjector(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
      Provider<MainThreadBus> busProvider, Provider<WebServiceUrlUtil> webServiceUrlUtilProvider,
      Provider<VodEntryFABAdapter> buttonsAdapterProvider,
      Provider<VodEntriesAdapter> relatedEntriesAdapterProvider,
      Provider<Picasso> picassoProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
    this.busProvider = busProvider;
    this.webServiceUrlUtilProvider = webServiceUrlUtilProvider;
    this.buttonsAdapterProvider = buttonsAdapterProvider;
    this.relatedEntriesAdapterProvider = relatedEntriesAdapterProvider;
    this.picassoProvider = picassoProvider;
  }

  public static MembersInjector<VodEntryFragment> create(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
      Provider<MainThreadBus> busProvider, Provider<WebServiceUrlUtil> webServiceUrlUtilProvider,
      Provider<VodEntryFABAdapter> buttonsAdapterProvider,
      Provider<VodEntriesAdapter> relatedEntriesAdapterProvider,
      Provider<Picasso> picassoProvider) {
    return new VodEntryFragment_MembersInjector(viewModelFactoryProvider, busProvider, webServiceUrlUtilProvider, buttonsAdapterProvider, relatedEntriesAdapterProvider, picassoProvider);
  }

  @Override
  public void injectMembers(VodEntryFragment instance) {
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
    injectBus(instance, busProvider.get());
    injectWebServiceUrlUtil(instance, webServiceUrlUtilProvider.get());
    injectButtonsAdapter(instance, buttonsAdapterProvider.get());
    // The related-entries list uses the same adapter class as the entries screen. Whether each
    // fragment gets its own instance depends on the provider passed in.
    injectRelatedEntriesAdapter(instance, relatedEntriesAdapterProvider.get());
    // This Picasso is injected separately from the one inside the related-entries adapter, and
    // whether both are the same instance depends on their providers.
    injectPicasso(instance, picassoProvider.get());
  }

  public static void injectViewModelFactory(VodEntryFragment instance,
      ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }

  public static void injectBus(VodEntryFragment instance, MainThreadBus bus) {
    instance.bus = bus;
  }

  public static void injectWebServiceUrlUtil(VodEntryFragment instance,
      WebServiceUrlUtil webServiceUrlUtil) {
    instance.webServiceUrlUtil = webServiceUrlUtil;
  }

  public static void injectButtonsAdapter(VodEntryFragment instance,
      VodEntryFABAdapter buttonsAdapter) {
    instance.buttonsAdapter = buttonsAdapter;
  }

  public static void injectRelatedEntriesAdapter(VodEntryFragment instance,
      VodEntriesAdapter relatedEntriesAdapter) {
    instance.relatedEntriesAdapter = relatedEntriesAdapter;
  }

  public static void injectPicasso(VodEntryFragment instance, Picasso picasso) {
    instance.picasso = picasso;
  }
}
