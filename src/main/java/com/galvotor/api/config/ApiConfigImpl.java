/*
 * Holds the endpoint, user agent, token and log level in plain fields that stay null until their
 * setters are called. Nothing here is validated or synchronized.
 */
package com.galvotor.api.config;

import javax.net.ssl.SSLSocketFactory;

import okhttp3.logging.HttpLoggingInterceptor;

/**
 * A plain ApiConfig filled through its setters, for clients that talk to a fixed endpoint.
 */
public class ApiConfigImpl implements ApiConfig {
    private String mEndpoint;
    private String mUserAgent;
    private String mToken;
    /**
     * A null log level, the initial state, means no HTTP logging under the ApiConfig contract.
     */
    private HttpLoggingInterceptor.Level mLogLevel;

    @Override
    public String getEndpoint() {
        return mEndpoint;
    }

    public void setEndpoint(String endpoint) {
        mEndpoint = endpoint;
    }

    @Override
    public String getUserAgent() {
        return mUserAgent;
    }

    public void setUserAgent(String userAgent) {
        mUserAgent = userAgent;
    }

    @Override
    public String getToken() {
        return mToken;
    }

    public void setToken(String token) {
        mToken = token;
    }

    @Override
    public boolean isAnonymousUser() {
        // Always false, so GalvotorInterceptor adds the token header whenever a non-null token is
        // set.
        return false;
    }

    @Override
    public HttpLoggingInterceptor.Level getLogLevel() {
        return mLogLevel;
    }

    public void setLogLevel(HttpLoggingInterceptor.Level logLevel) {
        mLogLevel = logLevel;
    }

    @Override
    public SSLSocketFactory getSSLSocketFactory() {
        // No setter exists for this, so clients built from this config always get OkHttp's default
        // TLS setup.
        return null;
    }
}
