package com.melbeto.music.visualizer.utils;

import com.melbeto.music.visualizer.api.APIService;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class OnlineMusicApiClient {
    // API CONFIG
    public final APIService apiService;

    /**
     * Each instance builds its own Retrofit and OkHttp client. Gson converts bodies, and Retrofit
     * requires the base URL to end with "/".
     */
    public OnlineMusicApiClient() {
        apiService = new Retrofit.Builder()
                .baseUrl("https://api.example/")
                .addConverterFactory(GsonConverterFactory.create())
                .client(createHttpClient())
                .build()
                .create(APIService.class);
    }

    public final OkHttpClient createHttpClient() {
        HttpLoggingInterceptor logging = new HttpLoggingInterceptor();
        // BODY level logs full request and response headers and bodies.
        logging.setLevel(HttpLoggingInterceptor.Level.BODY);
        return new OkHttpClient.Builder()
                .addInterceptor(logging)
                .build();
    }

    public APIService getApiService() {
        return apiService;
    }
}
