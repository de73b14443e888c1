package com.pelmebex.repair.model;

/**
 * Notice text with its jump target.
 */
public class IndexNotice {
    private JumpModel jump;
    private String text;

    public JumpModel getJump() {
        return jump;
    }

    public String getText() {
        return text;
    }

    public void setJump(JumpModel jump) {
        this.jump = jump;
    }

    public void setText(String text) {
        this.text = text;
    }
}
