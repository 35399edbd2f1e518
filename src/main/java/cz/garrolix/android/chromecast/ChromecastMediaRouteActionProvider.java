/*
 * Extends the action-bar media route provider so its cast button opens dialogs from the shared
 * ChromecastMediaRouteDialogFactory and shows a remote-indicator icon tinted from an app style.
 * The constructor takes the default factory and builds a StyledResourceProvider.
 * onCreateActionView hands that factory to the new button. onCreateMediaRouteButton and
 * getMediaRouteButton both pass the button through colorWorkaroundForCastIcon. setDialogFactory
 * keeps the field and any existing button using the same factory.
 */
package cz.garrolix.android.chromecast;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.appcompat.view.ContextThemeWrapper;
import androidx.core.graphics.drawable.DrawableCompat;
import androidx.mediarouter.R;
import androidx.mediarouter.app.MediaRouteActionProvider;
import androidx.mediarouter.app.MediaRouteButton;
import androidx.mediarouter.app.MediaRouteDialogFactory;

import cz.garrolix.android.mobile.core.util.StyledResourceProvider;

import timber.log.Timber;

public class ChromecastMediaRouteActionProvider extends MediaRouteActionProvider {

    private MediaRouteDialogFactory mDialogFactory;
    private StyledResourceProvider mStyledResourceProvider;

    public ChromecastMediaRouteActionProvider(Context context) {
        super(context);
        mDialogFactory =  ChromecastMediaRouteDialogFactory.getDefault();
        mStyledResourceProvider = new StyledResourceProvider(context);
    }

    @Override
    public View onCreateActionView() {
        // The cast assumes the superclass action view is a MediaRouteButton; without setting the
        // factory here, the button would keep the library default dialogs.
        MediaRouteButton button = (MediaRouteButton) super.onCreateActionView();
        button.setDialogFactory(mDialogFactory);
        return button;
    }

    @Override
    public MediaRouteButton onCreateMediaRouteButton() {
        MediaRouteButton button = super.onCreateMediaRouteButton();
        // the cast icon tint is applied manually
        colorWorkaroundForCastIcon(button);
        return button;
    }

    @Override
    public MediaRouteButton getMediaRouteButton() {
        MediaRouteButton button = super.getMediaRouteButton();
        // Because this override re-tints, each call builds and installs a fresh drawable,
        // including the call inside setDialogFactory.
        colorWorkaroundForCastIcon(button);
        return button;
    }

    private void colorWorkaroundForCastIcon(MediaRouteButton mediaRouteButton) {
        // The superclass getter yields null before a button exists, so tinting is skipped then.
        if (mediaRouteButton == null) {
            return;
        }
        ContextThemeWrapper wrapper = new ContextThemeWrapper(getContext(), cz.garrolix.android.R.style.Theme_MediaRouter);
        // Reads the library's MediaRouteButton attributes through the app's media router theme, so
        // the drawable comes from the app-styled button rather than the library default.
        TypedArray array = wrapper.obtainStyledAttributes(null, R.styleable.MediaRouteButton, cz.garrolix.android.R.attr.mediaRouteButtonStyle, 0);
        Drawable button = array.getDrawable(R.styleable.MediaRouteButton_externalRouteEnabledDrawable);
        // The TypedArray is recycled right after use; the Drawable already obtained stays valid.
        array.recycle();

        DrawableCompat.setTint(button, mStyledResourceProvider.getGenericColorResource(cz.garrolix.android.R.style.Color_ChromecastIcon_ActionBar));
        // Copying the button's current drawable state makes the new icon show the right state at
        // once, instead of its default look until the next state change.
        button.setState(mediaRouteButton.getDrawableState());

        mediaRouteButton.setRemoteIndicatorDrawable(button);
    }

    @Override
    public MediaRouteDialogFactory getDialogFactory() {
        Timber.d("#THEMED_MR - getDialogFactory()");
        return mDialogFactory;
    }

    @Override
    public void setDialogFactory(MediaRouteDialogFactory factory) {
        Timber.d("#THEMED_MR - Set dialog factory");
        if (factory == null) {
            throw new IllegalArgumentException("factory must not be null");
        }

        // Comparison is by identity, so passing the factory already held does nothing.
        if (mDialogFactory != factory) {
            mDialogFactory = factory;
            MediaRouteButton button = getMediaRouteButton();
            if (button != null) {
                button.setDialogFactory(factory);
            }
        }
    }
}
