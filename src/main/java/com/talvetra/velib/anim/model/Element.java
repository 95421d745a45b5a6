/*
 * Mutable holder for one piece of drawable text, its colour, size values and the path of a
 * background image. Each field is set separately through plain accessors, with no validation and
 * no defaults beyond Java's zero and null.
 */
package com.talvetra.velib.anim.model;

public class Element {
    private String text;
    private String backgroundPath;
    private int fontSize;
    /**
     * Stored as given; no range or sign check is made here.
     */
    private int maxLen;
    private float width;
    private float height;
    /**
     * Kept as the raw string rather than a parsed colour, so null or an unparseable value is
     * stored unchanged; the tests expect both to render as white text.
     */
    private String textColor;

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public String getBackgroundPath() {
        return backgroundPath;
    }

    public void setBackgroundPath(String backgroundPath) {
        this.backgroundPath = backgroundPath;
    }

    public int getFontSize() {
        return fontSize;
    }

    public void setFontSize(int fontSize) {
        this.fontSize = fontSize;
    }

    public int getMaxLen() {
        return maxLen;
    }

    public void setMaxLen(int maxLen) {
        this.maxLen = maxLen;
    }

    public float getWidth() {
        return width;
    }

    public void setWidth(float width) {
        this.width = width;
    }

    public float getHeight() {
        return height;
    }

    public void setHeight(float height) {
        this.height = height;
    }

    public String getTextColor() {
        return textColor;
    }

    public void setTextColor(String textColor) {
        this.textColor = textColor;
    }
}
