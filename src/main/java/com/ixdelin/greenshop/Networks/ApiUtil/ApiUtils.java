package com.ixdelin.greenshop.Networks.ApiUtil;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Builds the server's Retrofit service. The system property api.url, when set, takes the place
 * of the given base URL, so a run or test can point the app at a server on this machine.
 */
public class ApiUtils {

    public static ApiService getApiService(String baseUrl) {
        return new Retrofit.Builder()
                .baseUrl(System.getProperty("api.url", baseUrl))
                .addConverterFactory(GsonConverterFactory.create())
                .build()
                .create(ApiService.class);
    }
}
