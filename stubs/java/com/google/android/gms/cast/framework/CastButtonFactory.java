// Stand-in for the Cast SDK's CastButtonFactory (play-services-cast-framework; no cast device here): points a menu's media-route action provider at the cast routes.
package com.google.android.gms.cast.framework;

import android.content.Context;
import android.view.Menu;
import android.view.MenuItem;

import androidx.core.view.ActionProvider;
import androidx.core.view.MenuItemCompat;
import androidx.mediarouter.app.MediaRouteActionProvider;

public final class CastButtonFactory {

    private CastButtonFactory() {
    }

    /** Throws IllegalArgumentException when the item is missing or has no MediaRouteActionProvider. */
    public static MenuItem setUpMediaRouteButton(Context context, Menu menu, int menuResourceId) {
        MenuItem item = menu.findItem(menuResourceId);
        if (item == null) {
            throw new IllegalArgumentException("menu doesn't contain a menu item whose ID is " + menuResourceId + ".");
        }
        ActionProvider provider = MenuItemCompat.getActionProvider(item);
        if (!(provider instanceof MediaRouteActionProvider)) {
            throw new IllegalArgumentException("The menu item's action provider is not a MediaRouteActionProvider.");
        }
        ((MediaRouteActionProvider) provider).setRouteSelector(
                CastContext.getSharedInstance(context).getMergedSelector());
        return item;
    }
}
