/*
 * Keeps the DRM client key and secret in step between the in-memory DrmInfoContainer and the
 * persisted DrmPreferences. initDrmInfo restores saved credentials into the container.
 * registerForDrm fetches new credentials from the API and writes them to both places.
 * isDrmRegistered reports whether the container currently holds both values.
 */
package cz.garrolix.android.util.drm;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import cz.garrolix.android.BuildConfig;
import cz.garrolix.android.preferences.DrmPreferences;
import cz.garrolix.android.mobile.core.util.StringUtil;
import cz.garrolix.android.util.Util;
import cz.garrolix.androidapi.ApiCalls;
import cz.garrolix.androidapi.RetryWithDelay;

import javax.inject.Inject;
import javax.inject.Singleton;

import rx.Subscription;

import timber.log.Timber;

@Singleton
public class DrmUtil {

    private final ApiCalls mApi;
    private final DrmPreferences mDrmPreferences;
    private final DrmInfoContainer mDrmInfoContainer;
    private final DrmInfoConverter mDrmInfoConverter;

    @Inject
    public DrmUtil(ApiCalls api, DrmPreferences drmPreferences,
                   DrmInfoContainer drmInfoContainer,
                   DrmInfoConverter drmInfoConverter) {
        mApi = api;
        mDrmPreferences = drmPreferences;
        mDrmInfoContainer = drmInfoContainer;
        mDrmInfoConverter = drmInfoConverter;
    }

    public boolean isDrmRegistered() {
        // A blank or missing key or secret counts as unregistered; only the container is checked,
        // not the preferences.
        return !StringUtil.isEmptyOrBlank(mDrmInfoContainer.getClientKey())
                && !StringUtil.isEmptyOrBlank(mDrmInfoContainer.getDrmSecret());
    }

    public Subscription registerForDrm(@Nullable OnSuccessListener onSuccessListener) {
         // A failure reaches the Timber warning only after the retries set by RetryWithDelay, and
         // the listener is not called then; the returned Subscription lets the caller cancel the
         // pending request.
         return mApi.registerForDrm(BuildConfig.DRM_TYPE)
                 .retryWhen(new RetryWithDelay(5, 1000))
                .compose(Util.applySchedulers())
                .subscribe(registerForDrmInfo -> {
                    // The container is filled first and then both credentials are persisted, so a
                    // later initDrmInfo can restore them; the listener runs only after both steps.
                    mDrmInfoConverter.toDrmInfoContainer(registerForDrmInfo, mDrmInfoContainer);
                    mDrmPreferences.setDrmClientKey(registerForDrmInfo.getClientKey());
                    mDrmPreferences.setDrmSecret(registerForDrmInfo.getDrmSecret());
                    if (onSuccessListener != null) {
                        onSuccessListener.onSuccess();
                    }
                }, throwable -> Timber.w(throwable,"DRM registration failed"));
    }

    public Subscription registerForDrm() {
        return registerForDrm(null);
    }

    /**
     * Copies the saved credentials into the container only when both are non-blank; otherwise the
     * container, including its register URL, is left unchanged.
     */
    public void initDrmInfo(@NonNull String registerUrl) {
        String drmClientKey = mDrmPreferences.getDrmClientKey();
        String drmSecret = mDrmPreferences.getDrmSecret();
        if (!StringUtil.isEmptyOrBlank(drmClientKey) && !StringUtil.isEmptyOrBlank(drmSecret)) {
            mDrmInfoContainer.setClientKey(drmClientKey);
            mDrmInfoContainer.setDrmSecret(drmSecret);
            mDrmInfoContainer.setRegisterUrl(registerUrl);
        }
    }

    public interface OnSuccessListener {

        void onSuccess();

    }
}
