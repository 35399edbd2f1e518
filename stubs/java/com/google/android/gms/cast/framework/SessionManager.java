// Stand-in for the Cast SDK's SessionManager (play-services-cast-framework; no cast device here): the session with the stand-in cast device and the app's listeners.
package com.google.android.gms.cast.framework;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;

import androidx.mediarouter.media.MediaRouter;

import com.google.android.gms.cast.framework.media.RemoteMediaClient;
import com.google.android.gms.common.api.CommonStatusCodes;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;

/**
 * A session starts when the user picks the device's route and ends when the route is unselected
 * or endCurrentSession is called. The device remembers an open session, so a new run of the app
 * resumes it (onSessionResuming, onSessionResumed). Listeners are called on the main thread.
 */
public class SessionManager {

    private static final String KEY_SESSION = "session_id";

    private final Context mContext;
    private final SharedPreferences mMemory;
    private final RemoteMediaClient mClient;
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final Map<SessionManagerListener<?>, Class<?>> mListeners = new LinkedHashMap<>();
    private CastRouteProvider mRouteProvider;

    /**
     * Apps can't read this field, since the Cast SDK's getCurrentCastSession and getCurrentSession
     * are absent, so the session reaches them only through listener callbacks.
     */
    private CastSession mSession;
    private boolean mConnecting;

    SessionManager(Context context, SharedPreferences memory, RemoteMediaClient client) {
        mContext = context;
        mMemory = memory;
        mClient = client;
    }

    void setRouteProvider(CastRouteProvider routeProvider) {
        mRouteProvider = routeProvider;
    }

    public <T> void addSessionManagerListener(SessionManagerListener<T> listener, Class<T> sessionClass) {
        if (listener == null) {
            throw new IllegalArgumentException("SessionManagerListener can't be null");
        }
        mListeners.put(listener, sessionClass);
    }

    public <T> void removeSessionManagerListener(SessionManagerListener<T> listener, Class<T> sessionClass) {
        // The class argument is ignored, so the listener is dropped whatever class it was added
        // with.
        mListeners.remove(listener);
    }

    /** Unselects the device's route (or, without one selected, ends the session directly). */
    public void endCurrentSession(boolean stopCasting) {
        if (mSession == null) {
            return;
        }
        MediaRouter router = MediaRouter.getInstance(mContext);
        if (router.getSelectedRoute().getProviderInstance() == mRouteProvider) {
            router.unselect(stopCasting ? MediaRouter.UNSELECT_REASON_STOPPED
                    : MediaRouter.UNSELECT_REASON_DISCONNECTED);
        } else {
            endSession(stopCasting);
        }
    }

    int getCastState() {
        if (mSession == null) {
            return CastState.NOT_CONNECTED;
        }
        return mConnecting ? CastState.CONNECTING : CastState.CONNECTED;
    }

    void onRouteSelected() {
        if (mSession != null) {
            // a resumed session already owns the route
            return;
        }
        CastSession session = new CastSession(UUID.randomUUID().toString(), mClient);
        mSession = session;
        mConnecting = true;
        mRouteProvider.publish(MediaRouter.RouteInfo.CONNECTION_STATE_CONNECTING);
        dispatch(l -> l.onSessionStarting(session));
        mHandler.post(() -> {
            if (mSession != session) {
                return;
            }
            mConnecting = false;
            remember(session);
            mRouteProvider.publish(MediaRouter.RouteInfo.CONNECTION_STATE_CONNECTED);
            dispatch(l -> l.onSessionStarted(session, session.getSessionId()));
        });
    }

    void onRouteUnselected(boolean stopCasting) {
        endSession(stopCasting);
    }

    /** Resumes the session the device still holds from an earlier run of the app, if any. */
    void resumeRememberedSession() {
        String sessionId = mMemory.getString(KEY_SESSION, null);
        if (sessionId == null || mSession != null) {
            return;
        }
        CastSession session = new CastSession(sessionId, mClient);
        mSession = session;
        mConnecting = true;
        dispatch(l -> l.onSessionResuming(session, sessionId));
        MediaRouter router = MediaRouter.getInstance(mContext);
        MediaRouter.RouteInfo route = mRouteProvider.findRoute(router);
        if (route == null) {
            mSession = null;
            mConnecting = false;
            remember(null);
            dispatch(l -> l.onSessionResumeFailed(session, CommonStatusCodes.ERROR));
            return;
        }
        router.selectRoute(route);
        mConnecting = false;
        mRouteProvider.publish(MediaRouter.RouteInfo.CONNECTION_STATE_CONNECTED);
        dispatch(l -> l.onSessionResumed(session, false));
    }

    private void endSession(boolean stopCasting) {
        CastSession session = mSession;
        if (session == null) {
            return;
        }
        dispatch(l -> l.onSessionEnding(session));
        if (stopCasting) {
            mClient.stop();
        }
        mSession = null;
        mConnecting = false;
        remember(null);
        mRouteProvider.publish(MediaRouter.RouteInfo.CONNECTION_STATE_DISCONNECTED);
        dispatch(l -> l.onSessionEnded(session, CommonStatusCodes.SUCCESS));
    }

    private void remember(CastSession session) {
        mMemory.edit().putString(KEY_SESSION, session != null ? session.getSessionId() : null).apply();
    }

    @SuppressWarnings("unchecked")
    private void dispatch(Event event) {
        for (Map.Entry<SessionManagerListener<?>, Class<?>> entry : new ArrayList<>(mListeners.entrySet())) {
            if (entry.getValue() == null || entry.getValue().isAssignableFrom(CastSession.class)) {
                event.send((SessionManagerListener<CastSession>) entry.getKey());
            }
        }
    }

    private interface Event {
        void send(SessionManagerListener<CastSession> listener);
    }
}
