package cz.garrolix.android.utils;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;

import androidx.core.content.ContextCompat;
import androidx.vectordrawable.graphics.drawable.VectorDrawableCompat;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class DrawableProvider {

    private final Context mContext;
    private final Resources mResources;

    @Inject
    DrawableProvider(Context context, Resources resources) {
        mContext = context;
        mResources = resources;
    }

    /**
     * ContextCompat picks the lookup for the running API level and may return null. An unknown
     * resId throws Resources.NotFoundException.
     */
    public Drawable getDrawable(int resId) {
        return ContextCompat.getDrawable(mContext, resId);
    }

    /**
     * Vector drawables (also below API 21, where the platform can't inflate them), drawn with the
     * app's theme. Null when resId is no vector drawable.
     */
    public VectorDrawableCompat getVectorDrawable(int resId) {
        return VectorDrawableCompat.create(mResources, resId, mContext.getTheme());
    }

}
