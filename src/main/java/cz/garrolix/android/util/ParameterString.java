/*
 * Binds a Resources instance to one string resource id, so callers later format that string by
 * passing only its format arguments.
 */
package cz.garrolix.android.util;

import android.content.res.Resources;

import javax.inject.Inject;

/**
 * Helper for strings with parameters
 */
public class ParameterString {

    private final Resources mResources;
    private final int mStringId;

    @Inject
    public ParameterString(Resources resources, int stringId) {
        mResources = resources;
        mStringId = stringId;
    }

    public String getString(Object... args) {
        return mResources.getString(mStringId, args);
    }

}
