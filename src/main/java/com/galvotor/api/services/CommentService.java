/*
 * Retrofit endpoints for comments: list an exhibitor's lead comments, and create, update or delete
 * one by id, with bodies passed as plain maps such as CommentForm.getBody().
 */
package com.galvotor.api.services;

import com.galvotor.api.dto.CommentDTO;

import java.util.List;
import java.util.Map;

import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface CommentService {

    /**
     * Retrofit omits a null query value, so a null exhibitorId sends no exhibitor_id parameter.
     */
    @GET("comment/leads")
    List<CommentDTO> leadComments(@Query("exhibitor_id") Long exhibitorId);

    @POST("comment")
    CommentDTO create(@Body Map<String, Object> body);

    @PUT("comment/member/{id}")
    CommentDTO update(@Path("id") long id, @Body Map<String, Object> body);

    @DELETE("comment/member/{id}")
    Void delete(@Path("id") long id);
}
