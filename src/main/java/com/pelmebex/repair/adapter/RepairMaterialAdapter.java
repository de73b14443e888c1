/*
 * Lists the materials used in a repair between a title row and a total row. getCount adds those
 * two rows only when there is at least one material. getItemViewType gives position 0 type 0, the
 * last position type 2 and the rest type 1, and bindItem shifts item positions back by one.
 * Example: three materials give a count of 5; positions 1 to 3 show items 0 to 2 and position 4
 * shows the total.
 */
package com.pelmebex.repair.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.pelmebex.repair.R;
import com.pelmebex.repair.model.MaterialModel;
import com.pelmebex.repair.model.OrderPay;
import com.pelmebex.repair.util.NumberUtils;

import me.pelsatix.android.adapter.BaseListAdapter;

public class RepairMaterialAdapter extends BaseListAdapter<MaterialModel, RepairMaterialAdapterViewHolder> {

    private Context context;
    private OrderPay orderPay;

    public RepairMaterialAdapter(Context context) {
        super(context);
        this.context = context;
    }

    @Override
    public View newView(LayoutInflater inflater, ViewGroup parent, int viewType) {
        if (viewType == 0) {
            return inflater.inflate(R.layout.widget_repair_title_view, parent, false);
        }
        return inflater.inflate(R.layout.fragment_repair_detail_material_list_item_view, parent, false);
    }

    @Override
    public RepairMaterialAdapterViewHolder createViewHolder(View view, int viewType) {

        // Title and total rows get no holder; bindItem finds their text views directly.
        if (viewType == 1) {
            return new RepairMaterialAdapterViewHolder(view);
        }

        return null;
    }

    @Override
    public void bindItem(View view, RepairMaterialAdapterViewHolder holder, int position, int viewType) {

        if (viewType == 0) {
            TextView headerView = ButterKnife.findById(view,  R.id.id_item_title); // 注意 Header 使用
            headerView.setText("维修消费明细");
        }
        else if (viewType == 2) {
            TextView totalView = ButterKnife.findById(view, R.id.id_material_name);
            // orderPay must be set through setOrderPay before the total row is bound.
            String price = "￥" + orderPay.getPay_fee();
            String totalText = context.getResources().getString(R.string.str_repair_detail_material_total_text, price);

            // The price text, including the currency sign, is passed to NumberUtils.highlight as
            // the part to mark within the sentence.
            totalView.setText(NumberUtils.highlight(totalText, price));
        }
        else {
            // Position 1 is the first material, so the one-row title offset is subtracted.
            MaterialModel materialModel = getItem(position - 1);  // 注意 Header 使用


            holder.mMaterialName.setText(materialModel.getName());
            holder.mMaterialNumber.setText("x" + materialModel.getCount());
            holder.mMaterialPrice.setText("￥"+  materialModel.getPrice());
        }
    }

    public void setOrderPay(OrderPay orderPay) {
        this.orderPay = orderPay;
    }

    @Override
    public int getCount() {

        int count = super.getCount();
        // An empty list shows nothing at all, not even the title or total row.
        if(count == 0){
            return 0;
        }
        else {
            //头部Header数量1个
            count += 1;

            //末尾header数量1个
            count += 1;
        }

        return  count;
    }

    @Override
    public int getItemViewType(int position) {
        int lastPosition = getCount()  - 1;

        int itemViewType = 1; //默认

        if (position == 0) { // 0代表Header
            itemViewType = 0;
        }
        else if (position == lastPosition) { //lastPosition 代表末尾Header
            itemViewType = 2;
        }

        return itemViewType;
    }

    @Override
    public int getViewTypeCount() {
        return 3;
    }
}
