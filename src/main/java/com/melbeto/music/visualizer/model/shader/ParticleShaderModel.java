/*
 * Loads a particle shader piece from a JSON text file: its id, its style and three GLSL text
 * sections. ShaderModel splices the variable and function sections into shared parts of the shader
 * and the particle section into drawParticle.
 */
package com.melbeto.music.visualizer.model.shader;

import com.melbeto.music.visualizer.utils.StorageUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.Serializable;
import java.lang.reflect.Type;

public class ParticleShaderModel implements Serializable {
    private int id;
    private String style;
    private String contentVariable;
    private String contentFunction;
    private String contentParticle;

    /**
     * Parses the file into a temporary instance and copies each field across; JSON keys must match
     * the field names, since none are annotated. If readTextFile gives null or empty text, id
     * stays 0 and every text stays null, and the content getters turn those nulls into empty
     * strings.
     */
    public ParticleShaderModel(String path){
        Gson gson = new Gson();
        Type particleModelType = new TypeToken<ParticleShaderModel>(){}.getType();
        String content = StorageUtils.readTextFile(path);
        if (content != null && !content.isEmpty()){
            ParticleShaderModel particleShaderModel = gson.fromJson(content, particleModelType);
            id = particleShaderModel.getId();
            style = particleShaderModel.getStyle();
            contentVariable = particleShaderModel.getContentVariable();
            contentFunction = particleShaderModel.getContentFunction();
            contentParticle = particleShaderModel.getContentParticle();
        }
    }

    public String getContentFunction() {
        return contentFunction != null ? contentFunction : "";
    }

    public String getContentParticle() {
        return contentParticle != null ? contentParticle : "";
    }

    public String getContentVariable() {
        return contentVariable != null ? contentVariable : "";
    }

    public int getId() {
        return id;
    }

    public String getStyle() {
        // Unlike the content getters, this one may return null.
        return style;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setContentFunction(String contentFunction) {
        this.contentFunction = contentFunction;
    }

    public void setContentParticle(String contentParticle) {
        this.contentParticle = contentParticle;
    }

    public void setStyle(String style) {
        this.style = style;
    }

    public void setContentVariable(String contentVariable) {
        this.contentVariable = contentVariable;
    }
}
