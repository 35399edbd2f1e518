package cz.garrolix.android.util;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class DrawableProvider {

    private final Context mContext;

    @Inject
    DrawableProvider(Context context) {
        mContext = context;
    }

    /**
     * ContextCompat picks the lookup for the running API level and may return null. An unknown
     * resId throws Resources.NotFoundException.
     */
    public Drawable getDrawable(int resId) {
        return ContextCompat.getDrawable(mContext, resId);
    }

}
