package com.galvotor.api.config;

import javax.net.ssl.SSLSocketFactory;

import okhttp3.logging.HttpLoggingInterceptor;

/**
 * What a Galvotor client needs to know to reach the API: where it is, who asks, and how to log.
 */
public interface ApiConfig {
    /** Base URL of the API. */
    String getEndpoint();

    String getUserAgent();

    /** Auth token sent with each request; null sends none. */
    String getToken();

    /** An anonymous user sends no token. */
    boolean isAnonymousUser();

    /** Null means no HTTP logging. */
    HttpLoggingInterceptor.Level getLogLevel();

    /** Null keeps OkHttp's default. */
    SSLSocketFactory getSSLSocketFactory();
}
