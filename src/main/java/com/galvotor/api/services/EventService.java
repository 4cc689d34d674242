/*
 * Retrofit endpoints to fetch one event by id and to read the user's RSVP schedule, add an event
 * to it with a source, or remove one.
 */
package com.galvotor.api.services;

import com.galvotor.api.dto.EventDTO;
import com.galvotor.api.dto.ItemDTO;

import java.util.List;

import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface EventService {

    @GET("event/member/{id}")
    EventDTO member(@Path("id") long id);

    /**
     * The schedule comes back as ItemDTOs, not full events.
     */
    @GET("event/rsvp")
    List<ItemDTO> schedule();

    @POST("event/rsvp/{id}")
    Void addToSchedule(@Path("id") long id, @Query("source") String source);

    @DELETE("event/rsvp/{id}")
    Void removeFromSchedule(@Path("id") long id);
}
