/*
 * Builds VodShoppingItemsAdapter instances from an inflater provider and a VodStringUtil provider.
 * get() asks both providers for a value on each call and constructs a new adapter, create() wraps
 * the providers in a new factory, and newInstance() builds an adapter from values already in hand.
 */
package cz.garrolix.android.screens.vod.shopping;

import android.view.LayoutInflater;
import cz.garrolix.android.util.VodStringUtil;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class VodShoppingItemsAdapter_Factory implements Factory<VodShoppingItemsAdapter> {
  private final Provider<LayoutInflater> inflaterProvider;

  private final Provider<VodStringUtil> vodStringUtilProvider;

  public VodShoppingItemsAdapter_Factory(Provider<LayoutInflater> inflaterProvider, Provider<VodStringUtil> vodStringUtilProvider) {
    this.inflaterProvider = inflaterProvider;
    this.vodStringUtilProvider = vodStringUtilProvider;
  }

  @Override
  public VodShoppingItemsAdapter get() {
    // Each get() yields a separate adapter, even if the providers return shared inflater and
    // helper objects.
    return newInstance(inflaterProvider.get(), vodStringUtilProvider.get());
  }

  public static VodShoppingItemsAdapter_Factory create(Provider<LayoutInflater> inflaterProvider, Provider<VodStringUtil> vodStringUtilProvider) {
    return new VodShoppingItemsAdapter_Factory(inflaterProvider, vodStringUtilProvider);
  }

  public static VodShoppingItemsAdapter newInstance(LayoutInflater inflater, VodStringUtil vodStringUtil) {
    return new VodShoppingItemsAdapter(inflater, vodStringUtil);
  }
}
