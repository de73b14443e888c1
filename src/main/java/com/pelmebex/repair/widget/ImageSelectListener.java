package com.pelmebex.repair.widget;

/**
 * Receives the image chosen through ImagePicker.
 */
public interface ImageSelectListener {

    /**
     * @param uri the chosen image's content or file URI, as text
     */
    void onImageSelected(String uri);
}
