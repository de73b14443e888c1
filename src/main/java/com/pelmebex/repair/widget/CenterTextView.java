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
        float dx = (float)this.getWidth();
        float dy = this.getHeight();
        float fontLen = 0.0F;
        float picLen = 0.0F;
        float fdx = 0.0F;
        float fdy = 0.0F;
        float drapLen = 0.0F;
        Drawable[] d = this.getCompoundDrawables();
        Rect rc;
        String txt;
        if (d != null && d[0] != null) {
            fontLen = this.getPaint().measureText(this.getText().toString());
            drapLen = (float)this.getCompoundDrawablePadding();
            picLen = (float)d[0].getIntrinsicWidth();
            fdx = (dx - (picLen + fontLen + drapLen)) / 2.0F;
            canvas.translate(fdx, 0.0F);
        }

        if (d != null && d[1] != null) {
            rc = new Rect();
            txt = this.getText().toString();
            this.getPaint().getTextBounds(txt, 0, txt.length(), rc);
            drapLen = (float)this.getCompoundDrawablePadding();
            picLen = (float)d[1].getIntrinsicHeight();
            fdy = (dy - (picLen + (float)rc.height() + drapLen)) / 2.0F;
            canvas.translate(0.0F, fdy);
        }

        super.onDraw(canvas);
    }

}
