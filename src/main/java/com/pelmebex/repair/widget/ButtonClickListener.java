package com.pelmebex.repair.widget;

import android.view.View;

import com.pelmebex.repair.model.OrderButton;

import de.greenrobot.event.EventBus;

/**
 * An order button's tap: posts the button on greenrobot's EventBus, where the order detail
 * (RepairDetailFragment.onEvent(OrderButton)) acts on its action.
 */
public class ButtonClickListener implements View.OnClickListener {

    private final OrderButton button;

    public ButtonClickListener(UIButtonView buttonView, OrderButton button) {
        this.button = button;
    }

    @Override
    public void onClick(View v) {
        EventBus.getDefault().post(button);
    }
}
