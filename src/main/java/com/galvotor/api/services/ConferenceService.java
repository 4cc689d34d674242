package com.galvotor.api.services;

import com.galvotor.api.dto.ConferenceDTO;

import retrofit2.http.GET;
import retrofit2.http.Query;

public interface ConferenceService {

    /** The conference whose native app has this app id. */
    @GET("conference/member")
    ConferenceDTO member(@Query("app_id") String appId);
}
