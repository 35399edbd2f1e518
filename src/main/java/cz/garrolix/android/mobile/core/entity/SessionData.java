/*
 * Holds in-memory session flags: logged in or logging in, a login attempt counter, availability of
 * a web view and a partner logo, and a first-check flag. Every flag starts false and the counter
 * at zero, except the first-check flag, which starts true. As a Dagger singleton, one instance is
 * shared across the component that provides it; nothing here is persisted or synchronized.
 */
package cz.garrolix.android.mobile.core.entity;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class SessionData {

    private boolean mIsLoggedIn = false;

    private boolean mIsLoggingIn = false;

    /**
     * Only ever counts up from zero, with nothing capping it; resetAttemptCount is the only way
     * back.
     */
    private int mAttemptCount = 0;

    private boolean mWebViewAvailable = false;

    private boolean mPartnerLogoAvailable = false;

    private boolean mFirstCheck = true;

    @Inject
    public SessionData() {
    }

    public boolean isLoggedIn() {
        return mIsLoggedIn;
    }

    public void setLoggedIn(boolean mIsLoggedIn) {
        this.mIsLoggedIn = mIsLoggedIn;
    }

    public boolean isLoggingIn() {
        return mIsLoggingIn;
    }

    public void setLoggingIn(boolean mIsLoggingIn) {
        this.mIsLoggingIn = mIsLoggingIn;
    }

    public void resetAttemptCount() {
        mAttemptCount = 0;
    }

    public void incrementAttemptCount() {
        mAttemptCount++;
    }

    public int getAttemptCount() {
        return mAttemptCount;
    }

    public boolean isWebViewAvailable() {
        return mWebViewAvailable;
    }

    public void setWebViewAvailable(boolean mWebViewAvailable) {
        this.mWebViewAvailable = mWebViewAvailable;
    }

    public boolean isPartnerLogoAvailable() {
        return mPartnerLogoAvailable;
    }

    public void setPartnerLogoAvailable(boolean mPartnerLogoAvailable) {
        this.mPartnerLogoAvailable = mPartnerLogoAvailable;
    }

    public boolean isFirstCheck() {
        return mFirstCheck;
    }

    public void setFirstCheck(boolean mFirstCheck) {
        this.mFirstCheck = mFirstCheck;
    }

}
