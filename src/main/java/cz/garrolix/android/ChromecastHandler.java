/*
 * Connects the app to Cast session events and mirrors them into the shared ChromecastPlayer and
 * the global casting flag. init must run first: it builds the session listener once and pulls the
 * CastContext from the provider. Without init the resume, pause and terminate hooks do nothing
 * because the context stays null. The hooks add, remove or end sessions on that context using the
 * same listener instance. Started or resumed sessions wire the session's RemoteMediaClient into
 * the player and set casting to true. Ended or failed sessions clear the client, set casting to
 * false and notify the optional callbacks.
 */
package cz.garrolix.android;

import com.google.android.gms.cast.framework.CastContext;
import com.google.android.gms.cast.framework.CastSession;
import com.google.android.gms.cast.framework.SessionManagerListener;

import cz.garrolix.android.mobile.core.containers.CastingStatus;
import cz.garrolix.android.mobile.media.player.ChromecastPlayer;

import javax.inject.Inject;
import javax.inject.Provider;
import javax.inject.Singleton;

import timber.log.Timber;

/**
 * Singleton scope means one listener, one stored session and a single slot per callback for the
 * whole app; setting a callback replaces whatever was set before.
 */
@Singleton
public class ChromecastHandler {
    private SessionManagerListener<CastSession> mSessionManagerListener = null;
    private final ChromecastPlayer mChromecastPlayer;
    private CastSession mCastSession;
    private ChromecastConnectedCallback mChromecastConnectedCallback = null;
    private ChromecastDisconnectedCallback mChromecastDisconnectedCallback = null;
    private CastContext mCastContext;
    /**
     * The provider is held rather than a CastContext, so the context is only obtained when init
     * runs, not when this handler is constructed.
     */
    private final Provider<CastContext> mCastContextProvider;

    public CastContext getCastContext() {
        return mCastContext;
    }

    @Inject
    public ChromecastHandler(ChromecastPlayer chromecastPlayer,
                             Provider<CastContext> mCastContextProvider) {
        this.mChromecastPlayer = chromecastPlayer;
        this.mCastContextProvider = mCastContextProvider;
    }

    /**
     * The listener is created before the context is fetched, so it already exists when a resume
     * hook registers it.
     */
    public void init() {
        createSessionManagerListenerIfNeeded();
        this.mCastContext = mCastContextProvider.get();
    }

    public ChromecastPlayer getChromecastPlayer() {
        return mChromecastPlayer;
    }

    public void setChromecastConnectedCallback(ChromecastConnectedCallback chromecastConnectedCallback) {
        this.mChromecastConnectedCallback = chromecastConnectedCallback;
    }

    public void setChromecastDisconnectedCallback(ChromecastDisconnectedCallback mChromecastDisconnectedCallback) {
        this.mChromecastDisconnectedCallback = mChromecastDisconnectedCallback;
    }

    public interface ChromecastConnectedCallback {
        /**
         * Receives true whenever a non-null session was started or resumed, and false when the
         * session argument was null.
         */
        void onChromecastConnected(boolean resumedSessionAfterTermination);
    }

    public interface ChromecastDisconnectedCallback {
        void onChromecastDisconnected();
    }

    /**
     * Guard keeps exactly one listener object; add and remove on the session manager must be given
     * this same instance for removal to match the earlier registration.
     */
    private void createSessionManagerListenerIfNeeded() {
        if (mSessionManagerListener != null) {
            return;
        }
        mSessionManagerListener = new SessionManagerListener<CastSession>() {
            @Override
            public void onSessionEnded(CastSession session, int error) {
                Timber.d("session ended");
                onApplicationDisconnected();
            }

            @Override
            public void onSessionResumed(CastSession session, boolean wasSuspended) {
                Timber.d("session resumed");
                onApplicationConnected(session);
            }

            @Override
            public void onSessionResumeFailed(CastSession session, int error) {
                Timber.d("session resumed failed number of error " + session + error);
                onApplicationDisconnected();
            }

            @Override
            public void onSessionStarted(CastSession session, String sessionId) {
                Timber.d("session started");
                onApplicationConnected(session);
            }

            @Override
            public void onSessionStartFailed(CastSession session, int error) {
                Timber.d("session started failed");
                onApplicationDisconnected();
            }

            // The transitional events (ending, resuming, starting, suspended) are ignored; only
            // the final outcome of a session changes state here.
            @Override
            public void onSessionEnding(CastSession session) {

            }

            @Override
            public void onSessionResuming(CastSession session, String sessionId) {

            }

            @Override
            public void onSessionStarting(CastSession session) {

            }

            @Override
            public void onSessionSuspended(CastSession session, int reason) {

            }

            // With a null session only the connected callback runs, with false; the player and the
            // casting flag are left untouched.
            private void onApplicationConnected(CastSession castSession) {
                Timber.i("MainActivity.onApplicationConnected(): chromecast argument: session: %s", castSession);
                mCastSession = castSession;
                if (mCastSession != null) {
                    mChromecastPlayer.setRemoteMediaClient(mCastSession.getRemoteMediaClient());
                    CastingStatus.INSTANCE.setCasting(true);
                    Timber.d("RemoteMediaClient mediaInfo " + mCastSession.getRemoteMediaClient().getMediaInfo());
                    if (mChromecastConnectedCallback != null) {
                        mChromecastConnectedCallback.onChromecastConnected(true);
                    }
                } else if (mChromecastConnectedCallback != null) {
                    mChromecastConnectedCallback.onChromecastConnected(false);
                }
            }

            // Runs for an ended session as well as a failed start or resume, so the player loses
            // its remote client and casting is cleared in all three cases.
            private void onApplicationDisconnected() {
                CastingStatus.INSTANCE.setCasting(false);
                Timber.i("MainActivity.onApplicationDisconnected():  Chromecast");
                mChromecastPlayer.setRemoteMediaClient(null);
                if (mChromecastDisconnectedCallback != null) {
                    mChromecastDisconnectedCallback.onChromecastDisconnected();
                }
            }
        };
    }

    /**
     * Also creates the listener lazily, so it returns a usable listener even if init has not been
     * called.
     */
    public SessionManagerListener<CastSession> getSessionManagerListener() {
        createSessionManagerListenerIfNeeded();
        return mSessionManagerListener;
    }

    /**
     * Meant to pair with onChromecastPaused: each registers or unregisters the same listener, so
     * repeated resume and pause cycles do not pile up listeners.
     */
    public void onChromecastResumed() {
        if (mCastContext != null) {
            mCastContext.getSessionManager().addSessionManagerListener(
                    getSessionManagerListener(), CastSession.class);
        }
    }

    public void onChromecastPaused() {
        if (mCastContext != null) {
            mCastContext.getSessionManager().removeSessionManagerListener(getSessionManagerListener(), CastSession.class);
        }
    }

    /**
     * Passing true asks the session manager to stop the app running on the Cast receiver as well
     * as end the local session.
     */
    public void onChromecastTerminated() {
        if (mCastContext != null) {
            mCastContext.getSessionManager().endCurrentSession(true);
        }
    }
}
