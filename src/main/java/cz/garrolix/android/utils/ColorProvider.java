/*
 * Turns a color resource id into its int color value through ContextCompat, using the injected
 * Context.
 */
package cz.garrolix.android.utils;

import android.content.Context;
import androidx.core.content.ContextCompat;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class ColorProvider {

    private final Context mContext;

    @Inject
    ColorProvider(Context context) {
        mContext = context;
    }

    public int getColor(int resId) {
        return ContextCompat.getColor(mContext, resId);
    }

}
