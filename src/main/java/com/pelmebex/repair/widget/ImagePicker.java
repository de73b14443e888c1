package com.pelmebex.repair.widget;

import android.app.Activity;
import android.content.ClipData;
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
     * @param multiple whether several images may be chosen at once; each is handed on
     */
    public void pickImage(boolean multiple) {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("image/*");
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, multiple);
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
        if (data.getData() != null) {
            listener.onImageSelected(data.getData().toString());
            return;
        }
        // Several images come back as clip data instead of one data URI.
        ClipData clipData = data.getClipData();
        if (clipData != null) {
            for (int i = 0; i < clipData.getItemCount(); i++) {
                listener.onImageSelected(clipData.getItemAt(i).getUri().toString());
            }
        }
    }
}
