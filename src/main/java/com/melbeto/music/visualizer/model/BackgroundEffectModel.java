/*
 * Describes one background effect: a numeric id, display name, thumbnail name, premium and
 * downloaded flags, and three content strings. It is Serializable, so it can be placed in a Bundle
 * or Intent extra. Every member is a plain getter or setter with no checks.
 */
package com.melbeto.music.visualizer.model;

import java.io.Serializable;

public class BackgroundEffectModel implements Serializable {

    private int id;
    private String name;
    private String thumbName;
    /**
     * Premium gating flag; it defaults to false, as does isDownloaded, since neither is
     * initialised.
     */
    private boolean isPremium;
    /**
     * The three content strings are stored exactly as given and stay null until their setters run.
     */
    private String contentEffect;
    private String contentFunction;
    private String contentVariable;
    private boolean isDownloaded;

    public boolean isDownloaded() {
        return isDownloaded;
    }

    public String getContentEffect() {
        return contentEffect;
    }

    public String getContentFunction() {
        return contentFunction;
    }

    public String getContentVariable() {
        return contentVariable;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getThumbName() {
        return thumbName;
    }

    public boolean isPremium() {
        return isPremium;
    }

    public void setContentEffect(String contentEffect) {
        this.contentEffect = contentEffect;
    }

    public void setContentFunction(String contentFunction) {
        this.contentFunction = contentFunction;
    }

    public void setContentVariable(String contentVariable) {
        this.contentVariable = contentVariable;
    }

    public void setDownloaded(boolean downloaded) {
        isDownloaded = downloaded;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPremium(boolean premium) {
        isPremium = premium;
    }

    public void setThumbName(String thumbName) {
        this.thumbName = thumbName;
    }
}
