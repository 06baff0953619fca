package com.dranolix.retrofit;

import com.dranolix.global.AppConfig;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Retrofit 2 + RxJava 2 client for {@link ApiService}, on AppConfig.ENDPOINT.
 * <p>
 * The service is rebuilt whenever AppConfig.ENDPOINT differs from the one it was built on. The
 * ApiService paths are relative ("api/..."), so they resolve under the endpoint the same way the
 * Retrofit 1 services' "/api/..." paths do.
 */
public class RetrofitClient {

    private static final RetrofitClient sInstance = new RetrofitClient();

    /**
     * One OkHttp client, with timeouts in milliseconds, is shared by every rebuilt service, so its
     * connection pool carries over when the endpoint changes.
     */
    private final OkHttpClient mOkHttpClient = new OkHttpClient.Builder()
            .connectTimeout(AppConfig.HTTP_CONNECT_TIMEOUT, TimeUnit.MILLISECONDS)
            .readTimeout(AppConfig.HTTP_READ_TIMEOUT, TimeUnit.MILLISECONDS)
            .build();
    private ApiService mApiService;
    private String mEndpoint;

    private RetrofitClient() {
    }

    public static RetrofitClient getInstance() {
        return sInstance;
    }

    /**
     * synchronized, so two threads can neither build two services nor see mApiService and
     * mEndpoint out of step.
     */
    public synchronized ApiService createApi() {
        String endpoint = AppConfig.ENDPOINT;
        // ENDPOINT is read on every call. Callers still holding an older ApiService keep using the
        // older endpoint.
        if (mApiService == null || !endpoint.equals(mEndpoint)) {
            mApiService = new Retrofit.Builder()
                    .baseUrl(endpoint.endsWith("/") ? endpoint : endpoint + "/")
                    .client(mOkHttpClient)
                    .addConverterFactory(GsonConverterFactory.create())
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .build()
                    .create(ApiService.class);
            mEndpoint = endpoint;
        }
        return mApiService;
    }
}
