package cz.garrolix.android.flavor;

import cz.garrolix.android.FlavorCustomizationsBase;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * This flavor's hooks: it keeps every default of FlavorCustomizationsBase, so social sign-in stays
 * hidden and no drawer tab has an active icon of its own.
 */
@Singleton
public class FlavorCustomizations extends FlavorCustomizationsBase {

    @Inject
    public FlavorCustomizations() {
    }
}
