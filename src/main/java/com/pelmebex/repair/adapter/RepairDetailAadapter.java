/*
 * Shows an order's detail entries followed by one extra closing row with the worker name and an
 * optional paper photo. getCount adds that row, getItemViewType marks the last position as type 0
 * and every other as type 1, and newView, createViewHolder and bindItem branch on that type. The
 * closing row reads workerName and paperPhotoUrl, so the setters must be called before the list is
 * bound. Example: three entries give a count of 4; positions 0 to 2 are entries and position 3 is
 * the closing row.
 */
package com.pelmebex.repair.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.pelmebex.repair.R;
import com.pelmebex.repair.model.OrderBean;
import com.pelmebex.repair.widget.UIImageView;

import me.pelsatix.android.adapter.BaseListAdapter;

public class RepairDetailAadapter extends BaseListAdapter<OrderBean, RepairDetailAadapterViewHolder> {

    /**
     * Shown in the closing row; when null or empty the paper section is hidden.
     */
    private String paperPhotoUrl;
    private String workerName;

    public RepairDetailAadapter(Context context) {
        super(context);
    }

    @Override
    public View newView(LayoutInflater inflater, ViewGroup parent, int viewType) {
        if (viewType == 0) {
            return inflater.inflate(R.layout.fragment_repair_detail_remark_list_item_view, parent, false);
        }
        return inflater.inflate(R.layout.fragment_repair_detail_item_list_view, parent, false);
    }

    @Override
    public RepairDetailAadapterViewHolder createViewHolder(View view, int viewType) {
        // Only entry rows get a holder; the closing row's views are looked up directly in
        // bindItem.
        if (viewType == 1) {
            return new RepairDetailAadapterViewHolder(view);
        }
        return null;
    }

    @Override
    public void bindItem(View view, RepairDetailAadapterViewHolder holder, int position, int viewType) {
        if (viewType == 1) {
            OrderBean repairDetail = getItem(position);

            holder.mDetailRemark.setText(repairDetail.getTitle());
            holder.mDetailNumber.setText("" +  repairDetail.getNum());

            holder.mDetailTitleView.setText("报修信息");
            // The section title appears only above the first entry.
            holder.mDetailTitleView.setVisibility(position== 0 ? View.VISIBLE: View.GONE);
            // All photo sections are hidden first so a recycled row does not keep images from an
            // earlier entry; each is shown again only if this entry has data for it.
            holder.mDetailPhotoView.setVisibility(View.GONE);
            holder.mDetailBeforeView.setVisibility(View.GONE);
            holder.mDetailAfterView.setVisibility(View.GONE);
            if (!TextUtils.isEmpty(repairDetail.getImgurl())) {
                holder.mDetailPhotoView.setVisibility(View.VISIBLE);
                // The URL stored as the tag is what the holder's photo click handler passes to
                // Navigator.showPhoto.
                holder.mDetailPhoto.setTag(repairDetail.getImgurl());
                Glide.with(view.getContext()).load(repairDetail.getImgurl())
                        .placeholder(R.drawable.ic_default_avatar)
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .thumbnail(0.2f)
                        .into(holder.mDetailPhoto);
            }
            if (repairDetail.getLook() != null && repairDetail.getLook().size() > 0) {
                holder.mDetailBeforePhoto.setImageList(repairDetail.getLook());
                holder.mDetailBeforeView.setVisibility(View.VISIBLE);
            }
            if (repairDetail.getFinish() != null && repairDetail.getFinish().size() > 0) {
                holder.mDetailAfterPhoto.setImageList(repairDetail.getFinish());
                holder.mDetailAfterView.setVisibility(View.VISIBLE);
            }
        }
        else {
            // This row has no holder, so its views are found by id on every bind.
            TextView workerNameView = ButterKnife.findById(view, R.id.id_worker_name);
            View paperView = ButterKnife.findById(view, R.id.id_detail_repair_paper_view);
            UIImageView paperPhotoView = ButterKnife.findById(view, R.id.id_detail_repair_paper_photo);
            workerNameView.setText(workerName);
            if (!TextUtils.isEmpty(paperPhotoUrl)) {
                paperView.setVisibility(View.VISIBLE);
                paperPhotoView.setImageUrls(paperPhotoUrl);
            } else {
                paperView.setVisibility(View.GONE);
            }
        }


    }

    public void setPaperPhotoUrl(String paperPhotoUrl) {
        this.paperPhotoUrl = paperPhotoUrl;
    }

    public void setWorkerName(String workerName) {
        this.workerName = workerName;
    }

    @Override
    public int getCount() {
        //末尾ExtraLable数量1个
        return super.getCount() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        // With an empty list getCount is 1, so position 0 is the closing row.
        int lastPosition = getCount()  - 1;
        return position == lastPosition ? 0: 1;
    }

    @Override
    public int getViewTypeCount() {
        return 2;
    }

}
