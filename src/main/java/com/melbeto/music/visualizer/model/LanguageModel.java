/*
 * Holds one selectable language. Its name, code and flag name are fixed at construction, while
 * isSelected can be toggled to mark the current choice in a list.
 */
package com.melbeto.music.visualizer.model;

public class LanguageModel {

    private final String languageName;
    private final String languageCode;
    /**
     * The only mutable field; it is set through setSelected and read back with getIsSelected.
     */
    private boolean isSelected;

    private final String flagName;

    public LanguageModel(final String languageName, final String languageCode, final String flagName, final boolean isSelected) {
        this.languageName = languageName;
        this.languageCode = languageCode;
        this.flagName = flagName;
        this.isSelected = isSelected;
    }

    public String getFlagName() {
        return flagName;
    }

    public boolean getIsSelected() {
        return isSelected;
    }

    public String getLanguageCode() {
        return languageCode;
    }

    public String getLanguageName() {
        return languageName;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }
}
