/*
 * Wraps the PIN lock and unlock API calls in RxJava subscriptions that share the same scheduler
 * composition. On success, each path saves the main device playlist, posts a PinLockEvent with the
 * new lock state on the main-thread bus, and then calls its listener; every listener may be null.
 * Locking takes two steps: the lock request, then a refetch of the playlist. Unlocking saves the
 * playlist that the unlock call returns. lockIfUnlocked first asks for the lock state and chains
 * into lock only when the pins are unlocked.
 */
package cz.garrolix.android.util;

import cz.garrolix.android.mobile.core.event.PinLockEvent;
import cz.garrolix.android.mobile.core.util.MainThreadBus;
import cz.garrolix.androidapi.ApiCalls;

import io.reactivex.disposables.Disposable;

import javax.inject.Inject;
import javax.inject.Singleton;

import timber.log.Timber;

@Singleton
public class PinLockUtil {

    private final ApiCalls mApi;
    private final MainThreadBus mBus;
    private final ApiWrapper mApiWrapper;

    @Inject
    PinLockUtil(ApiCalls api, MainThreadBus bus, ApiWrapper apiWrapper) {
        mApi = api;
        mBus = bus;
        mApiWrapper = apiWrapper;
    }

    /**
     * Lock all pins and refresh the main device playlist
     * @param onLockListener
     * @param onErrorListener
     */
    public Disposable lock(final OnLockListener onLockListener, final OnErrorListener onErrorListener) {
        // The value emitted by the lock call is not used; the playlist is fetched again below.
        return mApi.pinLockLegacy()
                .compose(cz.garrolix.android.mobile.core.util.Util.applySchedulers())
                .subscribe(
                        playlist -> {
                            Timber.d("Locked");
                            // This inner subscription's Disposable is not returned. Disposing what
                            // lock returns once the lock has succeeded does not stop the refetch.
                            mApiWrapper.getMainDevicePlaylist()
                                    .compose(cz.garrolix.android.mobile.core.util.Util.applySchedulers())
                                    .subscribe(
                                            newPlaylist -> {
                                                Util.saveMainDevicePlaylistData(newPlaylist);

                                                // The event is posted only after the playlist is
                                                // saved, so subscribers that read the saved data see
                                                // the new playlist. true means locked.
                                                mBus.post(new PinLockEvent(true));

                                                if (onLockListener != null) {
                                                    onLockListener.onLock();
                                                }

                                            },
                                            throwable -> {
                                                // A failed refetch reaches the same error listener
                                                // as a failed lock, even though the lock itself
                                                // already succeeded.
                                                Timber.d("Main device playlist refetch failed");
                                                if (onErrorListener != null) {
                                                    onErrorListener.onError(throwable);
                                                }
                                            }
                                    );
                        },
                        throwable -> {
                            Timber.d("PIN lock failed");
                            if (onErrorListener != null) {
                                onErrorListener.onError(throwable);
                            }
                        }
                );
    }

    /**
     * Unlock pins with the given PIN
     * @param unlockStbPin
     * @param onUnlockListener
     * @param onErrorListener
     */
    public Disposable unlock(final String unlockStbPin, final OnUnlockListener onUnlockListener, final OnErrorListener onErrorListener) {
        // The unlock response carries the playlist itself, so no second request is made.
        return mApi.pinUnlockLegacyMobile(unlockStbPin)
                .compose(cz.garrolix.android.mobile.core.util.Util.applySchedulers())
                .subscribe(
                        playlist -> {
                            Timber.d("Unlocked");
                            Util.saveMainDevicePlaylistData(playlist);

                            // false marks the pins as unlocked for bus subscribers.
                            mBus.post(new PinLockEvent(false));

                            if (onUnlockListener != null) {
                                onUnlockListener.onUnlock();
                            }
                        },
                        throwable -> {
                            Timber.w("PIN unlock failed");
                            if (onErrorListener != null) {
                                onErrorListener.onError(throwable);
                            }
                        }
                );
    }

    /**
     * Lock all pins if the pins are unlocked
     * @param onLockListener
     * @param onErrorListener
     * @param onSubscribeListener
     */
    public Disposable lockIfUnlocked(final OnLockListener onLockListener, final OnErrorListener onErrorListener, final OnSubscribeListener onSubscribeListener) {
        // The returned Disposable covers only this state query. The lock started from it is handed
        // out through onSubscribeListener instead.
        return mApi.isPinLocked()
                .compose(cz.garrolix.android.mobile.core.util.Util.applySchedulers())
                .subscribe(
                        isLocked -> {
                            Timber.d("is locked: " + isLocked);

                            // When the pins are already locked, nothing further happens and no
                            // listener is called. A failed query is only logged.
                            if (!isLocked) {
                                Disposable disposable = lock(onLockListener, onErrorListener);
                                if (onSubscribeListener != null) {
                                    onSubscribeListener.onSubscribe(disposable);
                                }
                            }
                        },
                        throwable -> Timber.d("is pin locked failed")
                );
    }

    /**
     * Callback interfaces. Each method above checks its listener for null before calling it.
     */
    public interface OnLockListener { public void onLock(); }
    public interface OnUnlockListener { public void onUnlock(); }
    public interface OnErrorListener { public void onError(Throwable e); }
    public interface OnSubscribeListener { public void onSubscribe(Disposable d); }
}
