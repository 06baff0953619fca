package com.dranolix.util;

import android.content.Context;

import com.dranolix.global.AppConfig;
import com.google.gson.Gson;

import java.io.IOException;
import java.net.HttpURLConnection;

import retrofit.RestAdapter;
import retrofit.client.Request;
import retrofit.client.UrlConnectionClient;
import retrofit.converter.GsonConverter;

/**
 * Builds the Retrofit 1 services (com.dranolix.network.*Api) on AppConfig.ENDPOINT.
 * <p>
 * The RestAdapter is kept and rebuilt when AppConfig.ENDPOINT changes. Retrofit 1.9's OkClient
 * needs OkHttp 2, which is not here, so the HttpURLConnection client is used, with the 30 s
 * timeouts from AppConfig.
 */
public class RetrofitUtils {

    private static RestAdapter sRestAdapter;
    private static String sEndpoint;

    /**
     * 创建请求API
     */
    public static synchronized <T> T createApi(Context context, Class<T> api) {
        // Read on every call so a change of AppConfig.ENDPOINT is picked up.
        String endpoint = AppConfig.ENDPOINT;
        // Services created earlier stay on the old adapter and its old endpoint.
        if (sRestAdapter == null || !endpoint.equals(sEndpoint)) {
            sRestAdapter = new RestAdapter.Builder()
                    .setEndpoint(endpoint)
                    .setClient(new TimeoutClient())
                    .setConverter(new GsonConverter(new Gson()))
                    .build();
            sEndpoint = endpoint;
        }
        // Each call returns a new service object.
        return sRestAdapter.create(api);
    }

    private static class TimeoutClient extends UrlConnectionClient {
        @Override
        protected HttpURLConnection openConnection(Request request) throws IOException {
            HttpURLConnection connection = super.openConnection(request);
            // The timeouts are milliseconds, cast to the int that HttpURLConnection takes.
            connection.setConnectTimeout((int) AppConfig.HTTP_CONNECT_TIMEOUT);
            connection.setReadTimeout((int) AppConfig.HTTP_READ_TIMEOUT);
            return connection;
        }
    }
}
