package com.melbeto.music.visualizer.api;

import com.melbeto.music.visualizer.model.json.AudioOnlineModel;
import com.melbeto.music.visualizer.model.json.ThumbImageModel;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

/**
 * The content server's catalogue calls, relative to the base URL of OnlineMusicApiClient.
 */
public interface APIService {

    @GET("getdata")
    Call<ThumbImageModel> getAllThumbImage(@Query("action") String action, @Query("key") String key);

    @GET("music")
    Call<AudioOnlineModel> getAllMusicType(@Query("client_id") String clientId, @Query("key") String key);
}
