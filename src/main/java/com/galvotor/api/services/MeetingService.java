/*
 * Retrofit endpoints for meetings: accept or decline one by id with a body-less PUT, or create and
 * update one from a map body.
 */
package com.galvotor.api.services;

import com.galvotor.api.dto.MeetingDTO;

import java.util.Map;

import retrofit2.http.Body;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;

public interface MeetingService {

    @PUT("meeting/member/{id}/accept")
    Void accept(@Path("id") long id);

    @PUT("meeting/member/{id}/decline")
    Void decline(@Path("id") long id);

    @POST("meeting")
    MeetingDTO create(@Body Map<String, Object> body);

    @PUT("meeting/member/{id}")
    MeetingDTO update(@Path("id") long id, @Body Map<String, Object> body);
}
