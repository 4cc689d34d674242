/*
 * Builds one Retrofit client for the mobile API from an ApiConfig and hands out typed service
 * proxies. The constructor copies the shared base OkHttp client and adds the config's
 * GalvotorInterceptor, then a logging interceptor. It applies an SSL socket factory when the
 * config has one, and wires in the shared GSON converter and GalvotorCallAdapterFactory.
 * getService returns the single proxy made at construction, while each other service getter
 * creates a new proxy from the same Retrofit on every call. getInstance builds a fresh client each
 * time; nothing is cached between calls.
 */
package com.galvotor.api;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.galvotor.api.config.ApiConfig;
import com.galvotor.api.services.CommentService;
import com.galvotor.api.services.ConferenceService;
import com.galvotor.api.services.EventService;
import com.galvotor.api.services.ExhibitorService;
import com.galvotor.api.services.MeetingService;
import com.galvotor.api.services.NoteService;
import com.galvotor.api.services.PosterService;
import com.galvotor.api.services.RecommendationService;
import com.galvotor.api.services.UserService;
import com.galvotor.api.utils.JsonString;
import com.galvotor.api.utils.JsonStringDeserializer;

import java.util.Arrays;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.Protocol;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class Galvotor {
    /**
     * Base client that every Galvotor instance copies with newBuilder, so each copy keeps its
     * HTTP/1.1-only protocol list and its 60-second connect and read timeouts. Clients made by
     * OkHttp's newBuilder also share the base client's connection pool and dispatcher.
     */
    public static OkHttpClient OK_CLIENT = new OkHttpClient.Builder()
            .protocols(Arrays.asList(Protocol.HTTP_1_1))
            .connectTimeout(60000, TimeUnit.MILLISECONDS)
            .readTimeout(60000, TimeUnit.MILLISECONDS).build();
    /** Use this to serialize and deserialize all data coming back from and being sent to the mobile
        API. */
    public static Gson GSON = new GsonBuilder()
            .setFieldNamingStrategy(new LocaleAgnosticFieldNamingStrategy())
            .registerTypeAdapter(JsonString.class, new JsonStringDeserializer())
            .create();

    /** The interceptor for the Galvotor API */
    private GalvotorInterceptor mInterceptor;
    /** The API service endpoint */
    private String mEndpoint;
    /** Interface that defines the Galvotor API */
    private GalvotorService mService;
    /**
     * Package-visible Retrofit built once in the constructor; the service getters below call
     * create on it.
     */
    Retrofit mRetrofit;

    private Galvotor(ApiConfig config) {
        mInterceptor = new GalvotorInterceptor(config);
        mEndpoint = config.getEndpoint();
        Retrofit.Builder builder = new Retrofit.Builder();
        HttpLoggingInterceptor.Level logLevel = config.getLogLevel();

        // A config without a log level gets NONE, so the logging interceptor is always added but
        // logs nothing.
        if (logLevel == null) {
            logLevel = HttpLoggingInterceptor.Level.NONE;
        }

        HttpLoggingInterceptor logger = new HttpLoggingInterceptor();
        logger.setLevel(logLevel);
        // Interceptors run in the order they are added, so the logger sees each request after
        // GalvotorInterceptor has handled it.
        OkHttpClient.Builder clientBuilder = OK_CLIENT.newBuilder()
                .addInterceptor(mInterceptor)
                .addInterceptor(logger);

        // Without a factory from the config, the client keeps OkHttp's default TLS setup.
        if (config.getSSLSocketFactory() != null) {
            clientBuilder.sslSocketFactory(config.getSSLSocketFactory());
        }

        OkHttpClient client = clientBuilder.build();
        builder.addConverterFactory(GsonConverterFactory.create(GSON))
                .addCallAdapterFactory(new GalvotorCallAdapterFactory())
                .baseUrl(mEndpoint).client(client);
        mRetrofit = builder.build();
        mService = mRetrofit.create(GalvotorService.class);
    }

    /**
     * Creates a new {@link Galvotor} client for the given configuration.
     *
     * @param config api configuration
     *
     * @return new Galvotor instance
     */
    public static Galvotor getInstance(ApiConfig config) {
        // No caching: two calls with the same config give two separate clients, each with its own
        // interceptor and Retrofit.
        return new Galvotor(config);
    }

    public GalvotorInterceptor getInterceptor() {
        return mInterceptor;
    }

    public GalvotorService getService() {
        return mService;
    }

    public UserService getUserService() {
        return mRetrofit.create(UserService.class);
    }

    public ExhibitorService getExhibitorService() {
        return mRetrofit.create(ExhibitorService.class);
    }

    public EventService getEventService() {
        return mRetrofit.create(EventService.class);
    }

    public CommentService getCommentService() {
        return mRetrofit.create(CommentService.class);
    }

    public PosterService getPosterService() {
        return mRetrofit.create(PosterService.class);
    }

    public MeetingService getMeetingService() {
        return mRetrofit.create(MeetingService.class);
    }

    public NoteService getNoteService() {
        return mRetrofit.create(NoteService.class);
    }

    public ConferenceService getConferenceService() {
        return mRetrofit.create(ConferenceService.class);
    }

    public RecommendationService getRecommendationService() {
        return mRetrofit.create(RecommendationService.class);
    }
}
