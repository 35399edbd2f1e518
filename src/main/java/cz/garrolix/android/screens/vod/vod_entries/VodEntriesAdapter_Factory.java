/*
 * Builds VodEntriesAdapter instances for dependency injection from three providers. get asks each
 * provider for a value on every call and passes the values to newInstance, so each call yields a
 * new adapter. create only wraps the providers. newInstance sits in the adapter's package because
 * the adapter's constructor is package-private.
 */
package cz.garrolix.android.screens.vod.vod_entries;

import android.view.LayoutInflater;

import com.squareup.picasso.Picasso;

import cz.garrolix.android.mobile.vod.util.Validator;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class VodEntriesAdapter_Factory implements Factory<VodEntriesAdapter> {
  private final Provider<LayoutInflater> layoutInflaterProvider;

  private final Provider<Validator> validatorProvider;

  private final Provider<Picasso> mPicassoProvider;

  public VodEntriesAdapter_Factory(Provider<LayoutInflater> layoutInflaterProvider,
      Provider<Validator> validatorProvider, Provider<Picasso> mPicassoProvider) {
    this.layoutInflaterProvider = layoutInflaterProvider;
    this.validatorProvider = validatorProvider;
    this.mPicassoProvider = mPicassoProvider;
  }

  @Override
  public VodEntriesAdapter get() {
    // Provider order here must match the constructor's parameters: inflater, validator, Picasso.
    return newInstance(layoutInflaterProvider.get(), validatorProvider.get(), mPicassoProvider.get());
  }

  public static VodEntriesAdapter_Factory create(Provider<LayoutInflater> layoutInflaterProvider,
      Provider<Validator> validatorProvider, Provider<Picasso> mPicassoProvider) {
    return new VodEntriesAdapter_Factory(layoutInflaterProvider, validatorProvider, mPicassoProvider);
  }

  public static VodEntriesAdapter newInstance(LayoutInflater layoutInflater, Validator validator,
      Picasso picasso) {
    return new VodEntriesAdapter(layoutInflater, validator, picasso);
  }
}
