/*
 * Retrofit declarations for the content catalogue. Each method returns a Call that the caller
 * enqueues or executes. The six getdata methods share one path and differ only in the JSON model
 * they parse. The music call uses its own path and takes a client id.
 */
package com.melbeto.music.visualizer.api;

import com.melbeto.music.visualizer.model.json.AudioOnlineModel;
import com.melbeto.music.visualizer.model.json.ParticleOnlineModel;
import com.melbeto.music.visualizer.model.json.PhotoOnlineModel;
import com.melbeto.music.visualizer.model.json.StickerModel;
import com.melbeto.music.visualizer.model.json.ThumbImageModel;
import com.melbeto.music.visualizer.model.json.TransitionOnlineModel;
import com.melbeto.music.visualizer.model.json.VisualizerOnlineModel;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

/**
 * The content server's catalogue calls, relative to the base URL of OnlineMusicApiClient.
 */
public interface APIService {

    /**
     * Every getdata call hits the same path, so the action value is what selects which list the
     * server returns. The model type only decides how the reply is parsed.
     */
    @GET("getdata")
    Call<ThumbImageModel> getAllThumbImage(@Query("action") String action, @Query("key") String key);

    @GET("getdata")
    Call<VisualizerOnlineModel> getAllVisualizer(@Query("action") String action, @Query("key") String key);

    @GET("getdata")
    Call<ParticleOnlineModel> getAllParticle(@Query("action") String action, @Query("key") String key);

    @GET("getdata")
    Call<TransitionOnlineModel> getAllTransition(@Query("action") String action, @Query("key") String key);

    @GET("getdata")
    Call<StickerModel> getAllSticker(@Query("action") String action, @Query("key") String key);

    @GET("getdata")
    Call<PhotoOnlineModel> getAllPhoto(@Query("action") String action, @Query("key") String key);

    /**
     * Unlike the getdata calls, this one sends a client_id query in place of action.
     */
    @GET("music")
    Call<AudioOnlineModel> getAllMusicType(@Query("client_id") String clientId, @Query("key") String key);
}
