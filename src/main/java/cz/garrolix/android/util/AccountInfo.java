/*
 * Holds the selected Account and reads its name, password and device id through AccountManager;
 * setAccount must come first, since every getter and toUser pass mAccount through
 * Preconditions.checkNotNull before using it.
 */
package cz.garrolix.android.util;

import android.accounts.Account;
import android.accounts.AccountManager;

import cz.garrolix.android.entity.User;

import javax.inject.Inject;

public class AccountInfo {

    private Account mAccount;

    private final AccountManager mAccountManager;

    @Inject
    public AccountInfo(AccountManager accountManager) {
        mAccountManager = accountManager;
    }

    public void setAccount(Account account) {
        mAccount = Preconditions.checkNotNull(account);
    }


    public String getUserName() {
        Preconditions.checkNotNull(mAccount);
        return mAccount.name;
    }

    public String getPassword() {
        Preconditions.checkNotNull(mAccount);
        return mAccountManager.getPassword(mAccount);
    }

    /**
     * Read from the account's user data under the same key that AccountManagerUtil writes when
     * adding or updating an account, so the two strings must stay equal.
     */
    public String getDeviceId() {
        Preconditions.checkNotNull(mAccount);
        return mAccountManager.getUserData(mAccount, "cz.garrolix.account.ARG_DEVICE_ID");
    }

    public User toUser() {
        Preconditions.checkNotNull(mAccount);
        User user = new User();
        user.userName = getUserName();
        user.password = getPassword();
        user.deviceId = getDeviceId();
        return user;
    }
}
