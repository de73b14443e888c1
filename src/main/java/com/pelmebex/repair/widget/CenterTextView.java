/*
 * Shifts the canvas before normal TextView drawing so that a left drawable plus its text sit
 * centered horizontally, or a top drawable plus its text sit centered vertically.
 */
package com.pelmebex.repair.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * TextView that centers its left or top compound drawable together with the text.
 */
public class CenterTextView extends TextView {


    public CenterTextView(Context context) {
        super(context);
    }

    public CenterTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CenterTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float width = this.getWidth();
        float height = this.getHeight();
        float fontLen = 0.0F;
        float picLen = 0.0F;
        float offsetX = 0.0F;
        float offsetY = 0.0F;
        float drawablePadding = 0.0F;
        Drawable[] drawables = this.getCompoundDrawables();
        Rect textBounds;
        String text;
        // The left drawable is index 0. The whole text is measured as one line, so offsetX =
        // (width - (icon + text + padding)) / 2. For example, width 200, icon 24, text 100 and
        // padding 8 give 34.
        if (drawables != null && drawables[0] != null) {
            fontLen = this.getPaint().measureText(this.getText().toString());
            drawablePadding = this.getCompoundDrawablePadding();
            picLen = drawables[0].getIntrinsicWidth();
            offsetX = (width - (picLen + fontLen + drawablePadding)) / 2.0F;
            canvas.translate(offsetX, 0.0F);
        }

        // The top drawable is index 1. It uses the glyph bounds height, not the line height. For
        // example, height 120, icon 40, text 20 and padding 10 give offsetY 25.
        if (drawables != null && drawables[1] != null) {
            textBounds = new Rect();
            text = this.getText().toString();
            this.getPaint().getTextBounds(text, 0, text.length(), textBounds);
            drawablePadding = this.getCompoundDrawablePadding();
            picLen = drawables[1].getIntrinsicHeight();
            offsetY = (height - (picLen + textBounds.height() + drawablePadding)) / 2.0F;
            canvas.translate(0.0F, offsetY);
        }

        // The parent draws on the already translated canvas, so drawable and text move together;
        // both offsets apply when left and top drawables are both set.
        super.onDraw(canvas);
    }

}
