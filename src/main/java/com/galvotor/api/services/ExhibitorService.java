package com.galvotor.api.services;

import com.galvotor.api.dto.ExhibitorDTO;
import com.galvotor.api.dto.ItemDTO;
import com.galvotor.api.dto.LeadDTO;

import java.util.List;
import java.util.Map;

import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface ExhibitorService {

    @GET("exhibitor/member/{id}")
    ExhibitorDTO member(@Path("id") long id);

    @GET("role/exhibitors")
    List<ItemDTO> following();

    @POST("role/exhibitors/{id}")
    Void follow(@Path("id") long id, @Query("source") String source);

    @DELETE("role/exhibitors/{id}")
    Void unfollow(@Path("id") long id);

    /** Adds the user as a lead of the exhibitor the signed-in user works for. */
    @POST("role/leads/{id}")
    LeadDTO addLead(@Path("id") long userId);

    /** Adds the user with this email as a lead; 404 when no user has it. */
    @POST("role/leads")
    LeadDTO addLeadByEmail(@Query("email") String email);

    /** Creates a user from the form's fields and adds it as a lead. */
    @POST("role/leads")
    LeadDTO createLead(@Body Map<String, Object> body);
}
