/*
 * Lists repair workers under a title row, optionally followed by a last row showing the arrival
 * time of the worker given to setWorker. getCount adds these extra rows to the user count,
 * getItemViewType picks the row kind from the position, and newView, createViewHolder and bindItem
 * inflate and fill each kind. The worker must be set before the list holds any users, since
 * getCount and getItemViewType then read its arrival time.
 */
package com.pelmebex.repair.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.pelmebex.repair.R;
import com.pelmebex.repair.model.UserBean;
import com.pelmebex.repair.model.WorkerBean;

import me.pelsatix.android.adapter.BaseListAdapter;

public class RepairWorkerAdapter extends BaseListAdapter<UserBean,RepairWorkerAdapter$ViewHolder> {

    private static final int TYPE_TITLE = 0;
    private static final int TYPE_ITEM = 1;
    private static final int TYPE_ARRIVAL_TIME =2;

    private WorkerBean worker;

    public RepairWorkerAdapter(Context context) {
        super(context);
    }

    @Override
    public View newView(LayoutInflater inflater, ViewGroup group, int viewType) {
        // Only the title row has its own layout; user rows and the arrival row share the worker
        // row layout.
        if (viewType == TYPE_TITLE){
            return inflater.inflate(R.layout.widget_repair_title_view, group, false);
        }else {
            return inflater.inflate(R.layout.fragment_repair_detial_worker_list_item_view, group, false);
        }
    }

    @Override
    public RepairWorkerAdapter$ViewHolder createViewHolder(View view, int viewType) {

        // Only user rows get a holder; title and arrival rows get null and are filled in bindItem
        // without one.
        if (viewType == TYPE_ITEM){
            return new RepairWorkerAdapter$ViewHolder(view);
        }

        return null;
    }

    @Override
    public void bindItem(View view, RepairWorkerAdapter$ViewHolder holder, int position, int viewType) {
        if (viewType == TYPE_TITLE){
            ((TextView) view).setText("维修信息");
        }else if (viewType == TYPE_ARRIVAL_TIME){
            // With no holder for this row, the label and name views are looked up directly in the
            // shared worker layout.
            TextView textLabel = (TextView) view.findViewById(R.id.id_worker_label);
            TextView textName = (TextView) view.findViewById(R.id.id_worker_name);
            textLabel.setText("预计勘察时间");
            textName.setText(worker.getArrival_time());
        }else {
            // the title row comes first, so list items are shifted by one
            UserBean user = getItem(position - 1);
            holder.textName.setText(user.getName());
        }
    }

    public void setWorker(WorkerBean worker) {
        this.worker = worker;
    }

    @Override
    public int getCount() {
        int count = super.getCount();
        // An empty user list gives no rows at all, not even the title; with 3 users and an arrival
        // time set, the count is 3 + 1 + 1 = 5.
        if (count == 0){
            count = 0;
        }else {
            count ++;
            if (!TextUtils.isEmpty(worker.getArrival_time())){
                count ++;
            }
        }
        return count;
    }

    @Override
    public int getItemViewType(int position) {

        if (position == 0){
            return TYPE_TITLE;
        }else {
            // Only the last row is the arrival row, and only when an arrival time exists; with 5
            // rows, position 4 qualifies and positions 1 to 3 are users.
            if (position == getCount() - 1 && !TextUtils.isEmpty(worker.getArrival_time())){
                return TYPE_ARRIVAL_TIME;
            }else {
                return TYPE_ITEM;
            }
        }
    }

    @Override
    public int getViewTypeCount() {
        // Three kinds let recycled views be matched separately to title, user and arrival rows.
        return 3;
    }
}
