/*
 * Retrofit endpoints for the posters on the user's own list: read them as ItemDTOs, add one by id
 * with a source, or remove one.
 */
package com.galvotor.api.services;

import com.galvotor.api.dto.ItemDTO;

import java.util.List;

import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface PosterService {

    @GET("role/posters")
    List<ItemDTO> mine();

    @POST("role/posters/{id}")
    Void add(@Path("id") long id, @Query("source") String source);

    @DELETE("role/posters/{id}")
    Void remove(@Path("id") long id);
}
