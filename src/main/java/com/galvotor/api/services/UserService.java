/*
 * Retrofit endpoints to fetch users by id, by a scanned badge client id or by a list of ids, and
 * to read, follow and unfollow the user's contacts.
 */
package com.galvotor.api.services;

import com.galvotor.api.dto.ItemDTO;
import com.galvotor.api.dto.UserDTO;

import java.util.List;

import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface UserService {

    /**
     * LeadEditorTask calls this after creating a lead, passing the lead's id.
     */
    @GET("user/member/{id}")
    UserDTO member(@Path("id") long id);

    /** The user whose badge carries the scanned client id. */
    @GET("user/member")
    UserDTO member(@Query("client_id") String clientId, @Query("source") String source);

    /** Users by comma-separated ids. */
    @GET("user")
    List<UserDTO> list(@Query("ids") String ids);

    /**
     * Contacts come back as ItemDTOs, like the event schedule and the posters list.
     */
    @GET("role/contacts")
    List<ItemDTO> contacts();

    @POST("role/contacts/{id}")
    Void follow(@Path("id") long id, @Query("source") String source);

    @DELETE("role/contacts/{id}")
    Void unfollow(@Path("id") long id);
}
