/*
 * Manages device accounts of one injected account type through AccountManager. It adds an account
 * with its password and device id, updates both, checks whether any account exists and removes all
 * of them. Accounts are looked up by user name plus that type through the account retriever. The
 * device id lives in account user data under a fixed key.
 */
package cz.garrolix.android.util;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.os.Build;
import android.os.Bundle;

import javax.inject.Inject;
import javax.inject.Named;
import javax.inject.Singleton;

import timber.log.Timber;

@Singleton
public class AccountManagerUtil {

    private final AccountManager mAccountManager;
    private final AccountRetriever mAccountRetriever;
    private final AndroidVersionUtil mAndroidVersionUtil;
    private final String mAccountType;

    @Inject
    AccountManagerUtil(AccountManager accountManager, AccountRetriever accountRetriever,
                       AndroidVersionUtil androidVersionUtil, @Named("accountType") String accountType) {
        mAccountManager = accountManager;
        mAccountRetriever = accountRetriever;
        mAndroidVersionUtil = androidVersionUtil;
        mAccountType = accountType;
    }

    /**
     * API 22 and up take the overload with an Activity argument, while older releases only have
     * the three-argument form; with null callbacks both calls return without waiting and their
     * result is ignored.
     */
    private void removeAccount(Account account) {
        if (mAndroidVersionUtil.isAtLeast(Build.VERSION_CODES.LOLLIPOP_MR1)) {
            mAccountManager.removeAccount(account, null, null, null);
        } else {
            mAccountManager.removeAccount(account, null, null);
        }
    }

    public void removeAllAccounts() throws SecurityException {
        Account[] accounts = mAccountManager.getAccountsByType(mAccountType);
        for (Account account : accounts) {
            removeAccount(account);
        }
    }

    private Account getAccount(String userName) {
        return mAccountRetriever.getAccount(userName, mAccountType);
    }

    public boolean addAccount(String userName, String password, String deviceId) {
        boolean good = false;

        Timber.d("adding account");
        Account account = getAccount(userName);
        // addAccountExplicitly returns false if the account already exists or cannot be added; the
        // device id is then not written and the method returns false.
        boolean result = mAccountManager.addAccountExplicitly(account, password, new Bundle());
        Timber.d("addAccountExplicitly result: "+result);
        if (result) {
            mAccountManager.setUserData(account, "cz.garrolix.account.ARG_DEVICE_ID", deviceId);
            good = true;
        }
        return good;
    }

    public void updateAccount(String userName, String password, String deviceId) {
        Timber.d("changing account password");
        Account account = getAccount(userName);
        mAccountManager.setPassword(account, password);

        //update deviceId in account
        mAccountManager.setUserData(account, "cz.garrolix.account.ARG_DEVICE_ID", deviceId);
    }

    public boolean accountExists() {
        Account[] accounts = mAccountManager.getAccountsByType(mAccountType);
        return accounts != null && accounts.length >= 1;
    }
}
