// Stand-in for the Cast SDK's device discovery (play-services-cast-framework; no cast device here): publishes the one stand-in cast device as a MediaRouter route.
package com.google.android.gms.cast.framework;

import android.content.Context;
import android.content.IntentFilter;

import androidx.mediarouter.media.MediaRouteDescriptor;
import androidx.mediarouter.media.MediaRouteProvider;
import androidx.mediarouter.media.MediaRouteProviderDescriptor;
import androidx.mediarouter.media.MediaRouter;

/**
 * The route carries the receiver application's cast category, so choosers using
 * CastContext.getMergedSelector list it. Selecting it starts a session, unselecting ends it
 * ("stop casting" also unloads the device's media).
 */
final class CastRouteProvider extends MediaRouteProvider {

    private static final String ROUTE_ID = "stand-in-cast-device";
    private static final String ROUTE_NAME = "Cast device (stand-in)";

    private final String mCategory;
    private final SessionManager mSessionManager;

    CastRouteProvider(Context context, String category, SessionManager sessionManager) {
        super(context);
        mCategory = category;
        mSessionManager = sessionManager;
        publish(MediaRouter.RouteInfo.CONNECTION_STATE_DISCONNECTED);
    }

    void publish(int connectionState) {
        IntentFilter filter = new IntentFilter();
        filter.addCategory(mCategory);
        MediaRouteDescriptor route = new MediaRouteDescriptor.Builder(ROUTE_ID, ROUTE_NAME)
                .addControlFilter(filter)
                .setPlaybackType(MediaRouter.RouteInfo.PLAYBACK_TYPE_REMOTE)
                .setDeviceType(MediaRouter.RouteInfo.DEVICE_TYPE_TV)
                .setConnectionState(connectionState)
                .setCanDisconnect(true)
                .setEnabled(true)
                .build();
        setDescriptor(new MediaRouteProviderDescriptor.Builder().addRoute(route).build());
    }

    /** This provider's route as MediaRouter knows it, or null before MediaRouter has it. */
    MediaRouter.RouteInfo findRoute(MediaRouter router) {
        for (MediaRouter.RouteInfo route : router.getRoutes()) {
            if (route.getProviderInstance() == this) {
                return route;
            }
        }
        return null;
    }

    @Override
    public RouteController onCreateRouteController(String routeId) {
        if (!ROUTE_ID.equals(routeId)) {
            return null;
        }
        return new RouteController() {
            @Override
            public void onSelect() {
                mSessionManager.onRouteSelected();
            }

            @Override
            public void onUnselect(int reason) {
                mSessionManager.onRouteUnselected(reason == MediaRouter.UNSELECT_REASON_STOPPED);
            }
        };
    }
}
