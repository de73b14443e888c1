package com.pelmebex.repair.widget;

import android.view.View;

import com.pelmebex.repair.util.Navigator;

/**
 * A tap on an image of the strip in UIImageView opens ViewPhotoActivity with the image's URL, which
 * UIImageView keeps as the view's tag. A view without a URL tag does nothing.
 */
public class ImageClickListener implements View.OnClickListener {

    public ImageClickListener(UIImageView owner) {
    }

    @Override
    public void onClick(View v) {
        Object url = v.getTag();
        if (url instanceof String) {
            Navigator.showPhoto(v.getContext(), (String) url);
        }
    }
}
