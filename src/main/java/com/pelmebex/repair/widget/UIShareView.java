/*
 * Reads its text, colors and text size from ShareView styled attributes. It measures the text
 * bounds at construction, and again in onMeasure when a dimension is not exact. It then draws the
 * text centred with a horizontal rule filling each side. The paint and bounds are built only
 * outside the layout editor, and onMeasure and onDraw use them without checks. The shareText
 * attribute has to be set, because its length is read.
 */
package com.pelmebex.repair.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import com.pelmebex.repair.R;

/**
 * 居中显示文字，文字两侧画横线
 */
public class UIShareView extends View {

    private Paint paint;
    /**
     * Gap in pixels between each rule and the text.
     */
    private int spacing = 20;
    private String text;
    private int textColor;
    private int textSize;
    private int lineColor;
    private Rect textBounds;

    public UIShareView(Context context) {
        this(context,null);
    }

    public UIShareView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public UIShareView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        final TypedArray  a = context.obtainStyledAttributes(attrs, R.styleable.ShareView,defStyleAttr,0);
        text = a.getString(R.styleable.ShareView_shareText);
        lineColor = a.getColor(R.styleable.ShareView_shareLineColor, Color.GRAY);
        textColor = a.getColor(R.styleable.ShareView_shareTextColor, Color.BLACK);
        // The default is 16sp, converted to pixels for the current display.
        textSize = a.getDimensionPixelSize(R.styleable.ShareView_shareTextSize,(int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP,16, context.getResources().getDisplayMetrics()));
        // recycle releases the TypedArray, so every attribute must be read before this call.
        a.recycle();
        initPaint();
    }

    private void initPaint() {
        // Inside the layout editor, paint and textBounds stay null.
        if(!isInEditMode()) {
            paint = new Paint();
            paint.setAntiAlias(true);
            paint.setTextSize(textSize);
            textBounds = new Rect();
            // textBounds receives the tight box around the glyphs, which onDraw uses to centre the
            // text.
            paint.getTextBounds(text, 0, text.length(), textBounds);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        final int width = getMeasuredWidth();
        final int height = getMeasuredHeight();
        paint.setColor(textColor);
        // Horizontal centring: with width 300 and text 100 wide, x is 100, so the text spans 100
        // to 200.
        final int x = (width-textBounds.width())/2;
        // Baseline: with height 60 and text 20 high, y is (20+60)/2 = 40, which is half the text
        // height below the centre of 30.
        final int y = (textBounds.height()+height)/2;
        canvas.drawText(text, x, y, paint);
        // Both rules sit 5 pixels below the vertical centre.
        final int y0 = (height/2)+5;
        canvas.save();
        paint.setColor(lineColor);
        paint.setStrokeWidth(1);
        // The left rule runs from the left edge to spacing before the text, and the right rule
        // from spacing after the text to the right edge; with the numbers above they end at 80 and
        // start at 220.
        canvas.drawLine(0, y0, x-spacing, y0 , paint);
        canvas.drawLine(x+textBounds.width()+spacing,y0,width,y0,paint);
        canvas.restore();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = 0, height = 0;
        final int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        final int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        final int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        final int heightSize = MeasureSpec.getSize(heightMeasureSpec);
        // In AT_MOST and UNSPECIFIED modes widthSize is ignored, and the width wraps the text plus
        // horizontal padding.
        if (widthMode != MeasureSpec.EXACTLY) {
            paint.setTextSize(textSize);
            paint.getTextBounds(text, 0, text.length(), textBounds);
            width = textBounds.width()+getPaddingLeft()+getPaddingRight();
        }else {
            width = widthSize;
        }

        if(heightMode != MeasureSpec.EXACTLY) {
            paint.setTextSize(textSize);
            paint.getTextBounds(text, 0, text.length(), textBounds);
            height = textBounds.height()+getPaddingTop() + getPaddingBottom();
        } else {
            height = heightSize;
        }

        // Ten extra pixels are added in every mode, so even an EXACTLY height comes out 10 larger
        // than requested.
        height += 10;
        setMeasuredDimension(width, height);
    }
}
