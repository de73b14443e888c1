/*
 * Builds a horizontal header bar with dividers between its items, inflating a fixed layout into
 * itself and binding clicks through ButterKnife. onClick dispatches on the clicked view's id to
 * Navigator: want-fix opens with the code 2000, fix-progress opens directly, and service-contact
 * uses this view's tag as a phone number. The caller must set the tag before the contact item is
 * clicked.
 */
package com.pelmebex.repair.widget;

import android.content.Context;
import android.support.v7.widget.LinearLayoutCompat;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.pelmebex.repair.R;
import com.pelmebex.repair.util.Navigator;

public class UIHeaderView extends LinearLayoutCompat {
    public UIHeaderView(Context context) {
        this(context, null);
    }

    public UIHeaderView(Context context, AttributeSet attrs) {
        super(context, attrs);

        setupView(context);
    }

    @OnClick({R.id.id_want_fix, R.id.id_fix_progress, R.id.id_service_contact})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.id_want_fix:
                Navigator.openWantFix(view.getContext(), 2000);
                break;
            case R.id.id_fix_progress:
                Navigator.openFixProgress(view.getContext());
                break;
            case R.id.id_service_contact:
                // The tag must be non-null here, or toString throws; an empty string skips
                // navigation.
                String servicePhone = getTag().toString();
                if (!TextUtils.isEmpty(servicePhone)) {
                    Navigator.openServiceContact(view.getContext(), servicePhone);
                }
                break;
        }
    }

    public void setupView(Context context) {
        // 数量的布局是水平方向的
        setOrientation(LinearLayoutCompat.HORIZONTAL);

        // 数量布局之间的间隔
        setShowDividers(SHOW_DIVIDER_MIDDLE);
        // The divider drawable is shown only between items, as SHOW_DIVIDER_MIDDLE requests.
        setDividerDrawable(this.getResources().getDrawable(R.drawable.ll_divide_shape));

        setBackgroundResource(R.drawable.bg_header_shape);

        // 直接将已经写好的模板布局文件添加到当前的布局中
        View.inflate(context, R.layout.widget_homepage_header_repair_view, this);

        // 绑定子组件的点击事件
        ButterKnife.bind(this);
    }
}
