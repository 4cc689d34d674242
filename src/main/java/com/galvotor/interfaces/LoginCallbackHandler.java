/*
 * Reports a login's outcome: success, failure with a message, or cancellation.
 */
package com.galvotor.interfaces;

public interface LoginCallbackHandler {
    public void onAuthentication();

    public void onAuthenticationFailed(String message);

    public void onAuthenticationCancelled();
}
