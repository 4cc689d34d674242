/*
 * Retrofit endpoints to create, update and delete notes; the create and update bodies are maps
 * such as NoteForm.getBody().
 */
package com.galvotor.api.services;

import com.galvotor.api.dto.NoteDTO;

import java.util.Map;

import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;

public interface NoteService {

    @POST("note")
    NoteDTO create(@Body Map<String, Object> body);

    @PUT("note/member/{id}")
    NoteDTO update(@Path("id") long id, @Body Map<String, Object> body);

    @DELETE("note/member/{id}")
    Void delete(@Path("id") long id);
}
