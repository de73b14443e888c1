/*
 * A vertical list of label and value rows built from pay info entries. The inflater is created
 * during construction, and setPayInfoList inflates one row per entry and appends it.
 */
package com.pelmebex.repair.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelmebex.repair.R;
import com.pelmebex.repair.model.PayModel;

import java.util.List;

public class UIPayInfoView extends LinearLayout {

    private LayoutInflater inflater;

    public UIPayInfoView(Context context) {
        this(context, null);
    }

    public UIPayInfoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setupView(context);
    }

    private View createInfoView(PayModel.PayInfo info) {
        // attachToRoot is false, so the row gets this layout's params but is added only by the
        // caller.
        View itemView = inflater.inflate(R.layout.widget_repair_pay_info_view, this, false);
        final TextView textLabel = (TextView) itemView.findViewById(R.id.id_textLabel);
        final TextView textValue = (TextView) itemView.findViewById(R.id.id_textValue);
        textLabel.setText(info.getKey());
        textValue.setText(info.getValue());
        return itemView;
    }

    public void setPayInfoList(List<PayModel.PayInfo> payInfoList) {
        // A non-empty list replaces every existing row. A null or empty list hides the view but
        // keeps the old rows, and a later non-empty list does not make the view visible again.
        if(payInfoList != null && !payInfoList.isEmpty()) {
            removeAllViews();
            for(PayModel.PayInfo info:payInfoList) {
                addView(createInfoView(info));
            }
        }else {
            setVisibility(GONE);
        }
    }

    public void setupView(Context context) {
        setOrientation(LinearLayout.VERTICAL);
        inflater = LayoutInflater.from(context);

    }
}
