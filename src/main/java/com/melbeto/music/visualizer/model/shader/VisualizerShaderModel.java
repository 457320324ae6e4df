/*
 * Loads a visualizer shader piece from a JSON text file: its id, its style and its GLSL variable,
 * function and body sections. ShaderModel places the body inside drawVisualizer and the other two
 * sections in the shared parts.
 */
package com.melbeto.music.visualizer.model.shader;

import com.melbeto.music.visualizer.utils.StorageUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.Serializable;
import java.lang.reflect.Type;

public class VisualizerShaderModel implements Serializable {
    private int id;
    private String style;
    private String contentVariable;
    private String contentFunction;
    private String contentVisualizer;

    /**
     * Same load pattern as the other shader models: Gson parses into a temporary instance using
     * field names as keys. The fields are copied over only when the file text is non-null and
     * non-empty.
     */
    public VisualizerShaderModel(String path){
        Gson gson = new Gson();
        Type visualizerModelType = new TypeToken<VisualizerShaderModel>(){}.getType();
        String content = StorageUtils.readTextFile(path);
        if (content != null && !content.isEmpty()){
            VisualizerShaderModel visualizerModel = gson.fromJson(content, visualizerModelType);
            id = visualizerModel.getId();
            style = visualizerModel.getStyle();
            contentVariable = visualizerModel.getContentVariable();
            contentFunction = visualizerModel.getContentFunction();
            contentVisualizer = visualizerModel.getContentVisualizer();
        }
    }

    /**
     * Returns the stored value as is, so a section missing from the JSON comes back null rather
     * than empty, unlike in the particle and transition models.
     */
    public String getContentFunction() {
        return contentFunction;
    }

    public String getContentVariable() {
        return contentVariable;
    }

    public String getContentVisualizer() {
        return contentVisualizer;
    }

    public int getId() {
        return id;
    }

    public String getStyle() {
        return style;
    }

    public void setContentFunction(String contentFunction) {
        this.contentFunction = contentFunction;
    }

    public void setContentVariable(String contentVariable) {
        this.contentVariable = contentVariable;
    }

    public void setContentVisualizer(String contentVisualizer) {
        this.contentVisualizer = contentVisualizer;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setStyle(String style) {
        this.style = style;
    }
}
