package com.pelmebex.repair.widget;

import android.app.Activity;
import android.content.Intent;

/**
 * Picks an image through the system picker for the activity it serves, which passes every
 * activity result on to onActivityResult; the chosen image's URI goes to the ImageSelectListener.
 */
public class ImagePicker {

    /**
     * The picker's own request code, kept apart from the codes the screens use (1000 to 4000).
     */
    public static final int REQUEST_PICK_IMAGE = 6001;

    private final Activity activity;
    private ImageSelectListener listener;

    public ImagePicker(Activity activity) {
        this.activity = activity;
    }

    public void setOnImageSelectListener(ImageSelectListener listener) {
        this.listener = listener;
    }

    /**
     * Starts the system picker for images.
     *
     * @param multiple every caller passes false: one image is chosen and handed on
     */
    public void pickImage(boolean multiple) {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("image/*");
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        activity.startActivityForResult(intent, REQUEST_PICK_IMAGE);
    }

    /**
     * Handles only its own request code with RESULT_OK; every other result is left alone.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode != REQUEST_PICK_IMAGE || resultCode != Activity.RESULT_OK
                || data == null || listener == null) {
            return;
        }
        listener.onImageSelected(data.getData().toString());
    }
}
