/*
 * Builds android Account objects from a name and a type, given either directly or read from a
 * bundle under AccountManager's name and type keys, with both values passed through
 * Preconditions.checkNotNull.
 */
package cz.garrolix.android.mobile.core.account;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.os.Bundle;

import cz.garrolix.android.utils.Preconditions;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class AccountRetriever {

    @Inject
    public AccountRetriever() { }

    public Account getAccount(String accountName, String accountType) {
        return new Account(Preconditions.checkNotNull(accountName), Preconditions.checkNotNull(accountType));
    }

    /**
     * Reads the two AccountManager keys from the bundle; if either key is absent, that null goes
     * on to the null check in the two-string overload.
     */
    public Account getAccount(Bundle accountManagerFutureBundle) {
        Bundle accountManagerFutureBundleNonNull = Preconditions.checkNotNull(accountManagerFutureBundle);
        String accountName = accountManagerFutureBundleNonNull.getString(AccountManager.KEY_ACCOUNT_NAME);
        String accountType = accountManagerFutureBundleNonNull.getString(AccountManager.KEY_ACCOUNT_TYPE);
        return getAccount(accountName, accountType);
    }

}
