/*
 * Loads a background transition piece from a JSON text file: its id and its GLSL variable,
 * function and transition sections, which ShaderModel splices into the shader. The getters return
 * empty strings for absent sections, and ShaderModel then falls back to its default half-way
 * texture switch.
 */
package com.melbeto.music.visualizer.model.shader;

import com.melbeto.music.visualizer.utils.StorageUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.Serializable;
import java.lang.reflect.Type;

public class TransitionShaderModel implements Serializable {
    private int id;
    private String contentVariable;
    private String contentFunction;
    private String contentTransition;

    /**
     * Copies fields from a temporary instance that Gson parses using field names as keys. With
     * null or empty file text, every section stays null and id stays 0.
     */
    public TransitionShaderModel(String path){
        Gson gson = new Gson();
        Type backgroundTransitionModelType = new TypeToken<TransitionShaderModel>(){}.getType();
        String content = StorageUtils.readTextFile(path);
        if (content != null && !content.isEmpty()){
            TransitionShaderModel backgroundTransitionModel = gson.fromJson(content, backgroundTransitionModelType);
            id = backgroundTransitionModel.getId();
            contentVariable = backgroundTransitionModel.getContentVariable();
            contentFunction = backgroundTransitionModel.getContentFunction();
            contentTransition = backgroundTransitionModel.getContentTransition();
        }
    }

    public String getContentFunction() {
        return contentFunction != null ? contentFunction : "";
    }

    /**
     * An empty result here makes ShaderModel keep its default transition.
     */
    public String getContentTransition() {
        return contentTransition != null ? contentTransition : "";
    }

    public String getContentVariable() {
        return contentVariable != null ? contentVariable : "";
    }

    public int getId() {
        return id;
    }

    public void setContentFunction(String contentFunction) {
        this.contentFunction = contentFunction;
    }

    public void setContentTransition(String contentTransition) {
        this.contentTransition = contentTransition;
    }

    public void setContentVariable(String contentVariable) {
        this.contentVariable = contentVariable;
    }

    public void setId(int id) {
        this.id = id;
    }
}
