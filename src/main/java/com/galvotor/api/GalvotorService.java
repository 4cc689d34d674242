/*
 * Declares the conference API calls for Retrofit. Every method returns Response<T>, so
 * GalvotorCallAdapterFactory runs the request at once on the calling thread and returns the whole
 * response. It throws GalvotorError for a non-2xx status and a RuntimeException on I/O failure.
 * GalvotorInterceptor adds the Accept version, user agent and token headers to each call. Paged
 * lists share one shape: a page plus an optional updated_since, which is left out of the URL when
 * null.
 */
package com.galvotor.api;

import com.google.gson.JsonObject;
import com.galvotor.api.dto.AccountTagDTO;
import com.galvotor.api.dto.ActionTypeDisabledDTO;
import com.galvotor.api.dto.CheckInDTO;
import com.galvotor.api.dto.ConferenceDTO;
import com.galvotor.api.dto.CreativeDTO;
import com.galvotor.api.dto.EventDTO;
import com.galvotor.api.dto.ExhibitorDTO;
import com.galvotor.api.dto.FeatureDTO;
import com.galvotor.api.dto.FeedDTO;
import com.galvotor.api.dto.LeadDTO;
import com.galvotor.api.dto.LeaderboardDTO;
import com.galvotor.api.dto.MeetingDTO;
import com.galvotor.api.dto.MenuItemDTO;
import com.galvotor.api.dto.MessageDTO;
import com.galvotor.api.dto.NoteDTO;
import com.galvotor.api.dto.NotificationDTO;
import com.galvotor.api.dto.OnboardingUserDTO;
import com.galvotor.api.dto.PosterDTO;
import com.galvotor.api.dto.RpxProviderDTO;
import com.galvotor.api.dto.SurveyDTO;
import com.galvotor.api.dto.UiSectionDTO;
import com.galvotor.api.dto.UserDTO;
import com.galvotor.api.forms.LoginForm;

import java.util.List;
import java.util.Map;

import okhttp3.ResponseBody;
import retrofit2.Response;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.Streaming;

/**
 * The mobile API of one conference. Paths are relative to the endpoint of the ApiConfig; list calls
 * take a page starting at 1 and answer an empty list past the last page.
 */
public interface GalvotorService {

    /** The explicit Accept-Encoding keeps OkHttp from unzipping: the body is the gzip itself. */
    @Streaming
    @Headers("Accept-Encoding: gzip")
    @GET("native_app/db/{version}")
    Response<ResponseBody> downloadDB(@Path("version") int version);

    /**
     * Map keys are sent exactly as written, because Gson applies no field naming strategy to map
     * keys.
     */
    @POST("user")
    Response<UserDTO> createUser(@Body Map<String, Object> body);

    /**
     * The id fills the {id} path segment, and only the keys put in the map are sent.
     */
    @PUT("user/member/{id}")
    Response<UserDTO> updateUser(@Path("id") long id, @Body Map<String, Object> body);

    /**
     * LoginForm is serialized as the JSON body. A non-2xx answer surfaces as GalvotorError, whose
     * isUnauthorizedError reports a 401.
     */
    @POST("user/login")
    Response<UserDTO> login(@Body LoginForm form);

    @POST("user/login/token")
    Response<UserDTO> loginWithToken(@Body Map<String, Object> body);

    @GET("user/me")
    Response<UserDTO> currentUser();

    @GET("exhibitor/mine")
    Response<List<ExhibitorDTO>> myExhibitors();

    @GET("menu_items")
    Response<List<MenuItemDTO>> menuItems();

    @GET("ui_sections")
    Response<List<UiSectionDTO>> uiSections();

    @GET("account_tags")
    Response<List<AccountTagDTO>> accountTags();

    /**
     * Besides page and updated_since, this list filters by type. Retrofit omits any null query
     * value, so a null type sends no type filter.
     */
    @GET("creatives")
    Response<List<CreativeDTO>> creatives(@Query("page") int page, @Query("type") String type,
                                          @Query("updated_since") String updatedSince);

    /**
     * Campaigns and placements come back as raw JsonObjects, so callers read their fields by key
     * rather than through a DTO.
     */
    @GET("campaigns")
    Response<List<JsonObject>> campaigns(@Query("page") int page, @Query("updated_since") String updatedSince);

    @GET("placements")
    Response<List<JsonObject>> placements(@Query("page") int page, @Query("updated_since") String updatedSince);

    /** Texts by i18n key. */
    @GET("translations")
    Response<Map<String, String>> translations();

    @GET("theme")
    Response<JsonObject> theme();

    @GET("actions/disabled")
    Response<List<ActionTypeDisabledDTO>> disabledActionTypes();

    @GET("rpx_providers")
    Response<List<RpxProviderDTO>> rpxProviders();

    @GET("flows")
    Response<List<JsonObject>> flows();

    /**
     * Paged, but unlike the other paged lists it has no updated_since filter.
     */
    @GET("check_in")
    Response<List<CheckInDTO>> checkIns(@Query("page") int page);

    @POST("check_in")
    Response<CheckInDTO> createCheckIn(@Body CheckInDTO checkIn);

    /**
     * Response<Void> has no body to read; the status alone signals success, and a non-2xx status
     * still throws GalvotorError.
     */
    @POST("achievement/unlock/{id}")
    Response<Void> unlockAchievement(@Path("id") long id);

    @GET("notification/myfeed")
    Response<List<FeedDTO>> feedEntries();

    /** The notifications of changed data after the action time, oldest first. */
    @GET("notification")
    Response<List<NotificationDTO>> notifications(@Query("updated_since") String updatedSince);

    @GET("user")
    Response<List<UserDTO>> users(@Query("page") int page, @Query("updated_since") String updatedSince);

    /**
     * The Long is boxed so that a null exhibitorId leaves exhibitor_id out of the query string.
     */
    @GET("role/leads")
    Response<List<LeadDTO>> leads(@Query("exhibitor_id") Long exhibitorId);

    @GET("message")
    Response<List<MessageDTO>> messages(@Query("page") int page, @Query("updated_since") String updatedSince);

    @POST("message")
    Response<MessageDTO> sendMessage(@Body MessageDTO message);

    @PUT("message/member/{id}/archive")
    Response<Void> archiveMessage(@Path("id") long id);

    @GET("event")
    Response<List<EventDTO>> events(@Query("page") int page, @Query("updated_since") String updatedSince);

    @GET("exhibitor")
    Response<List<ExhibitorDTO>> exhibitors(@Query("page") int page, @Query("updated_since") String updatedSince);

    @GET("leaderboard")
    Response<List<LeaderboardDTO>> leaderboard();

    @GET("feature")
    Response<List<FeatureDTO>> features(@Query("page") int page, @Query("updated_since") String updatedSince);

    @GET("meeting")
    Response<List<MeetingDTO>> meetings(@Query("page") int page, @Query("updated_since") String updatedSince);

    @GET("note")
    Response<List<NoteDTO>> notes(@Query("page") int page, @Query("updated_since") String updatedSince);

    @GET("poster")
    Response<List<PosterDTO>> posters(@Query("page") int page, @Query("updated_since") String updatedSince);

    @GET("survey")
    Response<List<SurveyDTO>> surveys();

    @GET("conference/current")
    Response<ConferenceDTO> currentConference();

    @PUT("message/member/{id}/read")
    Response<Void> readMessage(@Path("id") long id);

    /**
     * The email is sent as a URL query parameter, which Retrofit URL-encodes, so characters such
     * as + arrive intact.
     */
    @GET("user/onboarding")
    Response<OnboardingUserDTO> onboardingLookup(@Query("email") String email);

    @POST("user/password/reset")
    Response<Void> requestResetPassword(@Body Map<String, Object> body);

    /**
     * Answers with a UserDTO, unlike the Void password-reset request above.
     */
    @PUT("user/password")
    Response<UserDTO> setPassword(@Body Map<String, Object> body);
}
