/*
 * Wraps the Android AccountManager for the app's own account type and treats the first account of
 * that type as the only one. Each method looks the account up again, so results follow removal at
 * once. Reads return null without an account, and setUserData then does nothing.
 */
package com.galvotor.config;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.content.Context;

/**
 * The app's one account in the Android AccountManager: its password, auth token and user data.
 */
public class ZAccountManager {
    public static final String ACCOUNT_TYPE = "com.galvotor.aapsam2014";

    private final AccountManager mAccountManager;

    public ZAccountManager(Context context) {
        mAccountManager = AccountManager.get(context);
    }

    public Account getAccount() {
        Account[] accounts = mAccountManager.getAccountsByType(ACCOUNT_TYPE);
        // addAccount removes every account of the type before adding one, so the first is normally
        // the only one.
        return accounts.length > 0 ? accounts[0] : null;
    }

    public boolean addAccount(String name, String password) {
        for (Account account : mAccountManager.getAccountsByType(ACCOUNT_TYPE)) {
            // Clears every account of the type first, so a new login replaces the anonymous or a
            // previous account.
            mAccountManager.removeAccountExplicitly(account);
        }
        return mAccountManager.addAccountExplicitly(new Account(name, ACCOUNT_TYPE), password, null);
    }

    public void removeAccount() {
        Account account = getAccount();
        if (account != null) {
            mAccountManager.removeAccountExplicitly(account);
        }
    }

    public String getPassword() {
        Account account = getAccount();
        return account == null ? null : mAccountManager.getPassword(account);
    }

    public void setPassword(String password) {
        // Unlike the reads, the setters pass the looked-up account without a null check, so an
        // account must exist.
        mAccountManager.setPassword(getAccount(), password);
    }

    public String getToken() {
        Account account = getAccount();
        // peekAuthToken returns the cached token without asking an authenticator, and null once
        // the token has been invalidated.
        return account == null ? null : mAccountManager.peekAuthToken(account, ACCOUNT_TYPE);
    }

    public void setToken(String token) {
        mAccountManager.setAuthToken(getAccount(), ACCOUNT_TYPE, token);
    }

    public String getUserData(String key) {
        Account account = getAccount();
        return account == null ? null : mAccountManager.getUserData(account, key);
    }

    public void setUserData(String key, String value) {
        Account account = getAccount();
        if (account != null) {
            mAccountManager.setUserData(account, key, value);
        }
    }
}
