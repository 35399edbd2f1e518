/*
 * Wraps one Android account and reads its name, its stored password and its device id through
 * AccountManager. Call setAccount first: every getter and toUser pass the held account to
 * Preconditions.checkNotNull before reading it. toUser copies those three values into a new User
 * and leaves deviceLabel and isDemo at their defaults.
 */
package cz.garrolix.android.mobile.core.account;

import static cz.garrolix.android.mobile.core.constants.Constants.ARG_DEVICE_ID;

import android.accounts.Account;
import android.accounts.AccountManager;

import cz.garrolix.android.mobile.core.entity.User;
import cz.garrolix.android.utils.Preconditions;

import javax.inject.Inject;

public class AccountInfo {

    private Account mAccount;
    private final AccountManager mAccountManager;

    @Inject
    public AccountInfo(AccountManager accountManager) {
        this.mAccountManager = accountManager;
    }

    public void setAccount(Account account) {
        this.mAccount = Preconditions.checkNotNull(account);
    }

    public String getUserName() {
        Preconditions.checkNotNull(mAccount);
        return mAccount.name;
    }

    public String getPassword() {
        Preconditions.checkNotNull(mAccount);
        return mAccountManager.getPassword(mAccount);
    }

    public String getDeviceId() {
        Preconditions.checkNotNull(mAccount);
        return mAccountManager.getUserData(mAccount, ARG_DEVICE_ID);
    }

    /**
     * Password and device id are read through AccountManager on each call, so the User reflects
     * what the account stores at that moment.
     */
    public User toUser() {
        Preconditions.checkNotNull(mAccount);
        User user = new User();
        user.userName = getUserName();
        user.password = getPassword();
        user.deviceId = getDeviceId();
        return user;
    }
}
