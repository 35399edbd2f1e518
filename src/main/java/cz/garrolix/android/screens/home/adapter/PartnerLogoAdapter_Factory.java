/*
 * Dagger factory for PartnerLogoAdapter, which needs no dependencies; one shared factory serves
 * all callers, and each get() returns a new adapter.
 */
package cz.garrolix.android.screens.home.adapter;

import dagger.internal.Factory;

public final class PartnerLogoAdapter_Factory implements Factory<PartnerLogoAdapter> {
  @Override
  public PartnerLogoAdapter get() {
    return newInstance();
  }

  public static PartnerLogoAdapter_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static PartnerLogoAdapter newInstance() {
    return new PartnerLogoAdapter();
  }

  /**
   * Class initialisation runs once, so concurrent first calls to create() see one instance.
   */
  private static final class InstanceHolder {
    private static final PartnerLogoAdapter_Factory INSTANCE = new PartnerLogoAdapter_Factory();
  }
}
