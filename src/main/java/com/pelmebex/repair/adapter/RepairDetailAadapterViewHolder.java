/*
 * Binds the views of one detail entry row by id and handles taps on its photo.
 */
package com.pelmebex.repair.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.pelmebex.repair.R;
import com.pelmebex.repair.util.Navigator;
import com.pelmebex.repair.widget.UIImageView;

class RepairDetailAadapterViewHolder {
    @Bind(R.id.id_item_title) TextView mDetailTitleView;
    @Bind(R.id.id_detail_remark) TextView mDetailRemark;
    @Bind(R.id.id_detail_number) TextView mDetailNumber;
    @Bind(R.id.id_detail_repair_photo) ImageView mDetailPhoto;
    @Bind(R.id.id_detail_repair_view) View mDetailPhotoView;

    @Bind(R.id.id_detail_repair_before_view) View mDetailBeforeView;
    @Bind(R.id.id_detail_repair_before_photo) UIImageView mDetailBeforePhoto;
    @Bind(R.id.id_detail_repair_after_view) View mDetailAfterView;
    @Bind(R.id.id_detail_repair_after_photo) UIImageView mDetailAfterPhoto;
    public RepairDetailAadapterViewHolder(View itemView) {
        ButterKnife.bind(this, itemView);
    }

    /**
     * Reads the image URL that bindItem stored in the photo's tag and opens it through
     * Navigator.showPhoto; bindItem sets that tag only when the entry has an image URL, and
     * otherwise hides the photo's container.
     */
    @OnClick(R.id.id_detail_repair_photo)
    public void viewPhoto(View view) {
        Navigator.showPhoto(view.getContext(), view.getTag().toString());
    }

}
