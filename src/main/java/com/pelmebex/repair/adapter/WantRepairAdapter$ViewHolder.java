/*
 * Holds the views of one repair request row and turns a click on its photo or remove view into an
 * ItemActionEvent, carrying the row position and an action string, posted on the default EventBus.
 */
package com.pelmebex.repair.adapter;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.pelmebex.repair.R;
import com.pelmebex.repair.widget.UINumberView;

import de.greenrobot.event.EventBus;

class WantRepairAdapter$ViewHolder {

    @Bind(R.id.id_want_repair_remark)
    EditText mRemarkEditText;
    @Bind(R.id.id_want_repair_number)
    UINumberView mNumberView;
    @Bind(R.id.id_want_repair_image)
    ImageView mPhotoView;
    @Bind(R.id.id_want_repair_remove)
    TextView textRemoveView;

    public WantRepairAdapter$ViewHolder(View view) {
        ButterKnife.bind(this, view);
    }

    @OnClick({R.id.id_want_repair_image,R.id.id_want_repair_remove})
    public void uploadPhoto(View view){

        String action = null;

        // The photo view maps to upload and the remove view to remove; the handler is attached
        // only to these two ids.
        switch (view.getId()){

            case R.id.id_want_repair_image:
                action = "upload";
                break;
            case R.id.id_want_repair_remove:
                action = "remove";
                break;

        }

        // the tag holds the item position set by the adapter
        int pos = Integer.parseInt(view.getTag().toString());
        // Parsing the tag's text recovers the Integer position set by WantRepairAdapter.bindItem;
        // a photo click on row 2 gives an event with 2 and upload.
        ItemActionEvent event = new ItemActionEvent(pos,action);

        // The holder changes no data itself; whatever subscribes on the default bus carries out
        // the action.
        EventBus.getDefault().post(event);


    }
    
}
