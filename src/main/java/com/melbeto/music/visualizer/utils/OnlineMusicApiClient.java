package com.melbeto.music.visualizer.utils;

import com.melbeto.music.visualizer.api.APIService;

import android.os.Handler;
import android.os.Looper;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class OnlineMusicApiClient {
    // API CONFIG
    public final APIService apiService;

    /**
     * Each instance builds its own Retrofit and OkHttp client. Gson converts bodies, and Retrofit
     * requires the base URL to end with "/". Answers come on the main thread, as the screens that
     * ask expect, whichever runtime Retrofit thinks it is on.
     */
    public OnlineMusicApiClient() {
        Handler mainThread = new Handler(Looper.getMainLooper());
        apiService = new Retrofit.Builder()
                .baseUrl(ServerUrls.of("https://api.example/"))
                .callbackExecutor(mainThread::post)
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
