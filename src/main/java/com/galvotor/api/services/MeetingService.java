package com.galvotor.api.services;

import retrofit2.http.PUT;
import retrofit2.http.Path;

public interface MeetingService {

    @PUT("meeting/member/{id}/accept")
    Void accept(@Path("id") long id);

    @PUT("meeting/member/{id}/decline")
    Void decline(@Path("id") long id);
}
