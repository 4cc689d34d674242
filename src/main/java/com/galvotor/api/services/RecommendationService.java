package com.galvotor.api.services;

import com.galvotor.db.models.Recommendation;

import retrofit2.http.PUT;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface RecommendationService {

    /** Accepts or rejects one recommendation of the signed-in user; answers it in its new state. */
    @PUT("recommendations/{id}")
    Recommendation update(@Path("id") long id, @Query("reject") boolean reject);
}
