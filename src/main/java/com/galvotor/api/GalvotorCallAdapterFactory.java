package com.galvotor.api;

import java.io.IOException;
import java.lang.annotation.Annotation;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import retrofit2.Call;
import retrofit2.CallAdapter;
import retrofit2.Response;
import retrofit2.Retrofit;

/**
 * Runs each call at once on the calling thread. A method declared to return Response<T> gets the
 * response, any other method gets the body. A non-2xx answer throws GalvotorError with the
 * body; an I/O failure throws a RuntimeException around the IOException.
 */
public class GalvotorCallAdapterFactory extends CallAdapter.Factory {

    @Override
    public CallAdapter<?, ?> get(Type returnType, Annotation[] annotations, Retrofit retrofit) {
        final boolean wantsResponse = getRawType(returnType) == Response.class;
        final Type bodyType = wantsResponse
                ? getParameterUpperBound(0, (ParameterizedType) returnType) : returnType;

        return new CallAdapter<Object, Object>() {
            @Override
            public Type responseType() {
                return bodyType;
            }

            @Override
            public Object adapt(Call<Object> call) {
                try {
                    Response<Object> response = call.execute();
                    if (!response.isSuccessful()) {
                        throw new GalvotorError(response.code(), response.errorBody().string());
                    }
                    return wantsResponse ? response : response.body();
                } catch (IOException e) {
                    throw new RuntimeException(e);
                }
            }
        };
    }
}
