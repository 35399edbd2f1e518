/*
 * Builds VodShoppingItemChannelAdapter instances from an inflater provider and a Picasso provider.
 * get() asks both providers for a value on each call and constructs a new adapter, create() wraps
 * the providers in a new factory, and newInstance() builds an adapter from values already in hand.
 */
package cz.garrolix.android.screens.vod.shopping;

import android.view.LayoutInflater;
import com.squareup.picasso.Picasso;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class VodShoppingItemChannelAdapter_Factory implements Factory<VodShoppingItemChannelAdapter> {
  private final Provider<LayoutInflater> inflaterProvider;

  private final Provider<Picasso> picassoProvider;

  public VodShoppingItemChannelAdapter_Factory(Provider<LayoutInflater> inflaterProvider, Provider<Picasso> picassoProvider) {
    this.inflaterProvider = inflaterProvider;
    this.picassoProvider = picassoProvider;
  }

  @Override
  public VodShoppingItemChannelAdapter get() {
    // Each get() yields a separate adapter even when the providers return the same inflater and
    // Picasso objects.
    return newInstance(inflaterProvider.get(), picassoProvider.get());
  }

  public static VodShoppingItemChannelAdapter_Factory create(Provider<LayoutInflater> inflaterProvider, Provider<Picasso> picassoProvider) {
    return new VodShoppingItemChannelAdapter_Factory(inflaterProvider, picassoProvider);
  }

  public static VodShoppingItemChannelAdapter newInstance(LayoutInflater inflater, Picasso picasso) {
    return new VodShoppingItemChannelAdapter(inflater, picasso);
  }
}
