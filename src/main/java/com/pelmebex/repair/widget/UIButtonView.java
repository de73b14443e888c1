/*
 * Renders a vertical stack of buttons, one per OrderButton, each inflated from a shared item
 * layout with a background chosen from the button's style string. setButtons rebuilds all children
 * on each call and hides the whole view when given nothing. Each button keeps its OrderButton as
 * its tag and sends clicks to a ButtonClickListener built from this view and that button. The
 * inflater used by createButton is set in setupView from the constructor, so it exists before any
 * call to setButtons.
 */
package com.pelmebex.repair.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import com.pelmebex.repair.R;
import com.pelmebex.repair.model.OrderButton;

import java.util.List;

public class UIButtonView extends LinearLayout {
    private LayoutInflater inflater;

    public UIButtonView(Context context) {
        this(context, null);
    }

    public UIButtonView(Context context, AttributeSet attrs) {
        super(context, attrs);

        setupView(context);
    }

    private int backgroundForStyle(String style) {
        int background = R.drawable.bg_button_red;
        // Unknown styles keep the red default, and "blue_green" and "white_red" also map to red;
        // for example "white_gray" gives the gray drawable. A null style throws
        // NullPointerException from the string switch.
        switch (style) {
            case "blue_green":
            case "red":
            case "white_red":
                background = R.drawable.bg_button_red;
                break;
            case "green":
                background = R.drawable.bg_button_green;
                break;
            case "white_gray":
            case "gray":
                background = R.drawable.bg_button_gray;
                break;
            case "blue":
                background = R.drawable.bg_button_blue;
                break;
        }
        return background;
    }

    private View createButton(OrderButton button) {
        // Passing false keeps the inflated button detached so that setButtons can add it; this
        // view still supplies the layout params.
        Button buttonView = (Button) inflater.inflate(R.layout.adapter_repair_detail_button_list_item_view,
                this, false);

        buttonView.setBackgroundResource(backgroundForStyle(button.getStyle()));
        buttonView.setText(button.getText());
        buttonView.setTag(button);
        buttonView.setOnClickListener(new ButtonClickListener(this, button));

        return buttonView;
    }

    public void setButtons(List<OrderButton> buttons) {
        // Null or empty input only hides the view, and old buttons stay attached until the next
        // non-empty call removes them.
        if (buttons == null || buttons.size() == 0) {
            setVisibility(View.GONE);
        } else {
            removeAllViews();
            setVisibility(View.VISIBLE);

            for (OrderButton button : buttons) {
                addView(createButton(button));
            }
        }
    }

    public void setupView(Context context) {
        // 按钮是垂直方向布局
        setOrientation(LinearLayout.VERTICAL);

        inflater = LayoutInflater.from(context);
    }
}
