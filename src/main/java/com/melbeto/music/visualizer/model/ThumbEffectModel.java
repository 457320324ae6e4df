/*
 * Describes one thumbnail effect with an effect id, a thumbnail image id, a name, function and
 * effect content strings, a thumbnail URL and a thumbnail resource name. Every field is settable,
 * and the class is Serializable.
 */
package com.melbeto.music.visualizer.model;

import java.io.Serializable;

public class ThumbEffectModel implements Serializable {

    /**
     * The ids start at 0 and the strings start empty, except thumbName, which stays null until
     * setThumbName runs.
     */
    private int idEffect = 0;
    private int idThumbImage = 0;
    private String name = "";
    private String contentFunction = "";
    private String contentEffect = "";
    private String thumbImageUrl = "";
    private String thumbName;

    public String getContentEffect() {
        return contentEffect;
    }

    public String getContentFunction() {
        return contentFunction;
    }

    public int getIdEffect() {
        return idEffect;
    }

    public int getIdThumbImage() {
        return idThumbImage;
    }

    public String getName() {
        return name;
    }

    /**
     * Returns thumbName, which is written through setThumbName rather than a setter named after
     * this getter.
     */
    public String getThumbImageResourceName() {
        return thumbName;
    }

    public String getThumbImageUrl() {
        return thumbImageUrl;
    }

    public void setContentEffect(String contentEffect) {
        this.contentEffect = contentEffect;
    }

    public void setContentFunction(String contentFunction) {
        this.contentFunction = contentFunction;
    }

    public void setIdEffect(int idEffect) {
        this.idEffect = idEffect;
    }

    public void setIdThumbImage(int idImage) {
        this.idThumbImage = idImage;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setThumbImageUrl(String thumbImageUrl) {
        this.thumbImageUrl = thumbImageUrl;
    }

    public void setThumbName(String thumbName) {
        this.thumbName = thumbName;
    }
}
