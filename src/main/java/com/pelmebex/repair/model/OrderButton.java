package com.pelmebex.repair.model;

/**
 * An order's action button as the server sends it: the text shown, the style that picks its colors
 * (e.g. "white_red", "white_green") and the action it triggers (e.g. "audited", "finish", "pay").
 */
public class OrderButton {

    private String text;
    private String style;
    private String action;

    public String getAction() {
        return action;
    }

    public String getStyle() {
        return style;
    }

    public String getText() {
        return text;
    }

    public void setAction(String action) {
        this.action = action;
    }

    public void setStyle(String style) {
        this.style = style;
    }

    public void setText(String text) {
        this.text = text;
    }
}
