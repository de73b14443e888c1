/*
 * Shows a list of PayModel.PayType choices, one row per type with its name, a selection button and
 * a payment icon. BaseListAdapter drives newView, createViewHolder and bindItem for each row. The
 * checked flag lives on each PayType model, so the selection survives view recycling.
 */
package com.pelmebex.repair.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.pelmebex.repair.R;
import com.pelmebex.repair.model.PayModel;

import me.pelsatix.android.adapter.BaseListAdapter;

public class PayTypeListAdapter extends BaseListAdapter<PayModel.PayType, PayTypeListAdapterViewHolder> {


    public PayTypeListAdapter(Context context) {
        super(context);
    }

    @Override
    public View newView(LayoutInflater inflater, ViewGroup parent, int viewType) {
        return inflater.inflate(R.layout.widget_repair_pay_type_view, parent, false);
    }

    @Override
    public PayTypeListAdapterViewHolder createViewHolder(View view, int viewType) {
        return new PayTypeListAdapterViewHolder(view);
    }

    /**
     * Only resets the model flags; visible rows show the change the next time they are bound.
     */
    public void clearChecked() {
        for (PayModel.PayType payType : getItems()) {
           payType.setChecked(false);
        }
    }

    @Override
    public void bindItem(View view, PayTypeListAdapterViewHolder holder, int position, int viewType) {
        PayModel.PayType payType = getItem(position);
        holder.mPayNameTextView.setText(payType.getName());
        holder.mPayButton.setTag(payType.getAction());
        holder.mPayButton.setSelected(payType.isChecked());

        // Any action other than "alipay" or "wxpay" leaves 0, which clears the left drawable so a
        // recycled row does not keep another type's icon.
        int resourceId = 0;
        if (payType.getAction().equals("alipay")) {
            resourceId = R.drawable.ic_alipay;
        } else if (payType.getAction().equals("wxpay")){
            resourceId = R.drawable.ic_wxpay;
        }
        holder.mPayNameTextView.setCompoundDrawablesWithIntrinsicBounds(resourceId, 0, 0, 0);
    }
}
