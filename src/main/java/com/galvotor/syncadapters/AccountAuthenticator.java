/*
 * Gives the system an authenticator for the app's account type that does no work of its own.
 * addAccount and confirmCredentials return null, and every other override throws
 * UnsupportedOperationException. AuthenticatorService creates one and hands out its binder.
 */
package com.galvotor.syncadapters;

import android.accounts.AbstractAccountAuthenticator;
import android.accounts.Account;
import android.accounts.AccountAuthenticatorResponse;
import android.content.Context;
import android.os.Bundle;

/**
 * Owns the app's account type (config.ZAccountManager.ACCOUNT_TYPE). The app itself adds the
 * account when a user signs in (Session.login) and keeps its token, so nothing is asked of the
 * authenticator.
 */
public class AccountAuthenticator extends AbstractAccountAuthenticator {

    /**
     * The context is only passed up to AbstractAccountAuthenticator; this class keeps no state of
     * its own.
     */
    public AccountAuthenticator(Context context) {
        super(context);
    }

    @Override
    public Bundle editProperties(AccountAuthenticatorResponse response, String accountType) {
        throw new UnsupportedOperationException();
    }

    @Override
    public Bundle addAccount(AccountAuthenticatorResponse response, String accountType, String authTokenType, String[] requiredFeatures, Bundle options) {
        // Returns no Bundle, so no result or intent is passed back to the caller from here.
        return null;
    }

    @Override
    public Bundle confirmCredentials(AccountAuthenticatorResponse response, Account account, Bundle options) {
        // As with addAccount, no Bundle is produced; the app itself checks credentials at sign-in.
        return null;
    }

    @Override
    public Bundle getAuthToken(AccountAuthenticatorResponse response, Account account, String authTokenType, Bundle options) {
        // Tokens are not issued through the AccountManager, so a request for one throws instead of
        // returning a Bundle.
        throw new UnsupportedOperationException();
    }

    @Override
    public String getAuthTokenLabel(String authTokenType) {
        throw new UnsupportedOperationException();
    }

    @Override
    public Bundle updateCredentials(AccountAuthenticatorResponse response, Account account, String authTokenType, Bundle options) {
        throw new UnsupportedOperationException();
    }

    @Override
    public Bundle hasFeatures(AccountAuthenticatorResponse response, Account account, String[] features) {
        throw new UnsupportedOperationException();
    }
}
