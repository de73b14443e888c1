package com.pelmebex.repair.widget;

import android.view.View;

import com.pelmebex.repair.util.Navigator;

/**
 * A tap on an order item's image in UIItemView opens ViewPhotoActivity with the image's URL, which
 * UIItemView keeps as the view's tag. A view without a URL tag does nothing.
 */
public class ItemImageClickListener implements View.OnClickListener {

    public ItemImageClickListener(UIItemView owner) {
    }

    @Override
    public void onClick(View v) {
        Object url = v.getTag();
        if (url instanceof String) {
            Navigator.showPhoto(v.getContext(), (String) url);
        }
    }
}
