/*
 * Loads a template description from text: the constructor reads it, parses it with Gson into a
 * temporary instance and copies every field onto itself. The fields cover the thumb and background
 * effect ids, audio and thumbnail URLs and file names, and three shader models. When the read
 * yields null or empty text, nothing is parsed and every field keeps its default: 0 for the ids
 * and null for the rest.
 */
package com.melbeto.music.visualizer.model;

import com.melbeto.music.visualizer.model.shader.ParticleShaderModel;
import com.melbeto.music.visualizer.model.shader.TransitionShaderModel;
import com.melbeto.music.visualizer.model.shader.VisualizerShaderModel;
import com.melbeto.music.visualizer.utils.StorageUtils;
import com.google.gson.Gson;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;

import java.io.Serializable;
import java.lang.reflect.Type;

public class TemplateSourceModel implements Serializable {

    private int thumbEffectId;
    private int backgroundEffectId;
    private String audioUrl;
    private String audioFileName;
    private String thumbUrl;
    private String thumbFileName;

    @Expose
    @SerializedName("visualizerSource")
    private VisualizerShaderModel visualizerShader;

    @Expose
    @SerializedName("particleSource")
    private ParticleShaderModel particleShader;

    @Expose
    @SerializedName("transitionSource")
    private TransitionShaderModel transitionShader;

    /**
     * The argument goes to StorageUtils.readTextFile, and the text it returns is what gets parsed.
     */
    public TemplateSourceModel(String json) {
        // A plain Gson instance ignores @Expose, so every field is read whether annotated or not.
        Gson gson = new Gson();
        Type type = new TypeToken<TemplateSourceModel>() {
        }.getType();
        String data = StorageUtils.readTextFile(json);
        if (data != null && !data.isEmpty()) {
            // Gson fills a separate instance without running this constructor, and its fields are
            // then copied onto this one.
            TemplateSourceModel templateSourceModel = gson.fromJson(data, type);
            audioUrl = templateSourceModel.getAudioUrl();
            audioFileName = templateSourceModel.getAudioFileName();
            thumbUrl = templateSourceModel.getThumbUrl();
            thumbFileName = templateSourceModel.getThumbFileName();
            visualizerShader = templateSourceModel.getVisualizerShader();
            particleShader = templateSourceModel.getParticleShader();
            transitionShader = templateSourceModel.getTransitionShader();
            // Ids missing from the JSON arrive as 0.
            thumbEffectId = templateSourceModel.getThumbEffectId();
            backgroundEffectId = templateSourceModel.getBackgroundEffectId();
        }
    }

    public String getAudioFileName() {
        return audioFileName;
    }

    public String getAudioUrl() {
        return audioUrl;
    }

    public int getBackgroundEffectId() {
        return backgroundEffectId;
    }

    public ParticleShaderModel getParticleShader() {
        return particleShader;
    }

    public int getThumbEffectId() {
        return thumbEffectId;
    }

    public String getThumbFileName() {
        return thumbFileName;
    }

    public String getThumbUrl() {
        return thumbUrl;
    }

    public TransitionShaderModel getTransitionShader() {
        return transitionShader;
    }

    public VisualizerShaderModel getVisualizerShader() {
        return visualizerShader;
    }


}
