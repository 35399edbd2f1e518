/*
 * Adds, updates, counts and removes the app's Android accounts of one configured type, and stores
 * each device id as account user data under ARG_DEVICE_ID. AccountRetriever builds each account
 * from a user name and that type, so addAccount and updateAccount reach the same account for the
 * same name.
 */
package cz.garrolix.android.mobile.core.account;

import static cz.garrolix.android.mobile.core.constants.Constants.ARG_DEVICE_ID;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.os.Build;
import android.os.Bundle;

import cz.garrolix.android.utils.AndroidVersionUtil;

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
    AccountManagerUtil(AccountManager accountManager,
                       AccountRetriever accountRetriever,
                       AndroidVersionUtil androidVersionUtil,
                       @Named("accountType") String accountType) {
        this.mAccountManager = accountManager;
        this.mAccountRetriever = accountRetriever;
        this.mAndroidVersionUtil = androidVersionUtil;
        this.mAccountType = accountType;
    }

    /**
     * From API 22 the four-argument removeAccount is used, and older releases fall back to the
     * deprecated three-argument form; neither gets a callback, and the returned future is ignored,
     * so removal is not awaited.
     */
    @SuppressWarnings("deprecation")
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

    /**
     * Returns false and writes no device id when addAccountExplicitly refuses the account, for
     * example because it already exists; the device id is set only after a successful add.
     */
    public boolean addAccount(String userName, String password, String deviceId) {
        Timber.d("adding account");

        Account account = getAccount(userName);

        boolean addResult = mAccountManager.addAccountExplicitly(account, password, new Bundle());
        Timber.d("addAccountExplicitly result: " + addResult);

        if (!addResult) {
            return false;
        }
        mAccountManager.setUserData(account, ARG_DEVICE_ID, deviceId);
        return true;
    }

    /**
     * Unlike addAccount, this never adds the account; it only overwrites the password and the
     * device id on the account built for this name.
     */
    public void updateAccount(String userName, String password, String deviceId) {
        Timber.d("changing account password");
        Account account = getAccount(userName);
        mAccountManager.setPassword(account, password);
        mAccountManager.setUserData(account, ARG_DEVICE_ID, deviceId);
    }

    /**
     * True when at least one account of the configured type exists; a null array counts as none.
     */
    public boolean accountExists() {
        Account[] accounts = mAccountManager.getAccountsByType(mAccountType);
        return accounts != null && accounts.length >= 1;
    }
}
