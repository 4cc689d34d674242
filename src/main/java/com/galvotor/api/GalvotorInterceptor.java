package com.galvotor.api;

import com.galvotor.api.config.ApiConfig;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Adds the headers every API request carries: the JSON version, the user agent and, unless the
 * user is anonymous, the auth token.
 */
public class GalvotorInterceptor implements Interceptor {
    private ApiConfig mConfig;

    public GalvotorInterceptor(ApiConfig config) {
        mConfig = config;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request.Builder builder = chain.request().newBuilder()
                .header("Accept", "application/json;version=7")
                .header("User-Agent", mConfig.getUserAgent());
        String token = mConfig.getToken();
        // OkHttp refuses a null header value, so a missing token sends no header.
        if (!mConfig.isAnonymousUser() && token != null) {
            builder.header("X-Galvotor-Auth-Token", token);
        }
        return chain.proceed(builder.build());
    }
}
