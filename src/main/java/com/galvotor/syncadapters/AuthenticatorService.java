/*
 * Binds the system to an AccountAuthenticator that onCreate creates once per service instance.
 * onBind therefore relies on onCreate having run first.
 */
package com.galvotor.syncadapters;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class AuthenticatorService extends Service {
    private AccountAuthenticator mAuthenticator;

    @Override
    public void onCreate() {
        mAuthenticator = new AccountAuthenticator(this);
    }

    @Override
    public IBinder onBind(Intent intent) {
        return mAuthenticator.getIBinder();
    }
}
