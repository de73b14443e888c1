/*
 * Shows one order's detail as a single list built from a merge adapter. The list runs, in order:
 * store header view, project rows, worker rows, material and payment rows, then a button bar.
 * onCreate reads orderId, creates the adapters and registers with the greenrobot event bus, and
 * onActivityCreated assembles the list and requests the detail. Button taps arrive as OrderButton
 * events in onEvent. Audit, cancel, confirm and finish send a request whose success reloads the
 * detail, while pay and comment open other screens. onResponse dispatches every reply by its
 * request tag.
 */
package com.pelmebex.repair.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import butterknife.Bind;
import butterknife.ButterKnife;

import retrofit2.Response;

import com.alibaba.fastjson.JSON;
import com.pelmebex.repair.R;
import com.pelmebex.repair.adapter.RepairDetailAadapter;
import com.pelmebex.repair.adapter.RepairMaterialAdapter;
import com.pelmebex.repair.adapter.RepairWorkerAdapter;
import com.pelmebex.repair.base.BaseFragment;
import com.pelmebex.repair.callback.TaskCallback;
import com.pelmebex.repair.model.OrderBean;
import com.pelmebex.repair.model.OrderButton;
import com.pelmebex.repair.model.OrderDetail;
import com.pelmebex.repair.model.OrderPay;
import com.pelmebex.repair.model.RequestParams;
import com.pelmebex.repair.model.Result;
import com.pelmebex.repair.model.StoreDetailBean;
import com.pelmebex.repair.model.WorkerBean;
import com.pelmebex.repair.util.Navigator;
import com.pelmebex.repair.widget.UIButtonView;
import com.pelmebex.repair.widget.UIStoreView;

import java.util.List;

import me.pelsatix.android.util.ToastUtils;

public class RepairDetailFragment extends BaseFragment {

    /**
     * Read from the orderId argument; onCreate does not null-check getArguments, so the fragment
     * must be created with arguments.
     */
    private int orderId;
    /**
     * Joins header and footer views with the three adapters into one ListView adapter; the order
     * in which they are added sets the row order.
     */
    private com.commonsware.cwac.merge.MergeAdapter concatAdapter;
    private RepairWorkerAdapter workerAdapter;
    private RepairDetailAadapter detailAdapter;
    private RepairMaterialAdapter materialAdapter;

    private UIStoreView storeView;
    private UIButtonView buttonView;

    @Bind(R.id.id_listview)
    ListView mListView;

    /**
     * Last detail that was bound; it stays null until the first successful load, so pay and
     * comment do nothing before then.
     */
    private OrderDetail orderDetail;

    private void requestOrderDetail() {
        RequestParams params = new RequestParams();
        params.addParam("auth", app.getCurrentUser().getAuth());
        params.addParam("order_id", "" + orderId);
        // The GET_ORDER_TASK tag makes onResponse pass the data to bindOrderDetail.
        apiService.getOrderDetail(params.query()).enqueue(new TaskCallback("GET_ORDER_TASK", this));
    }

    /**
     * Each refresh after an action replaces the adapters' items with the reloaded ones.
     */
    private void bindOrderDetail(OrderDetail detail) {
        // A null detail leaves the view as it was.
        if (detail != null) {
            this.orderDetail = detail;
            // The buttons and store header are rebound on every load, whatever the sections below
            // contain.
            buttonView.setButtons(detail.getButton());
            storeView.setStoreDetail(detail.getStore_info());
            StoreDetailBean storeInfo = detail.getStore_info();
            List<OrderBean> projects = detail.getProject_data();
            // An empty or missing project list keeps the previously shown project rows.
            if (projects != null && projects.size() > 0) {
                detailAdapter.setItems(projects);
                detailAdapter.setPaperPhotoUrl(detail.getPaper());
                // storeInfo comes from getStore_info without a null check, so this line needs store
                // info whenever project data is present.
                detailAdapter.setWorkerName(storeInfo.getRemark());
                detailAdapter.notifyDataSetChanged();
            }
            WorkerBean workerBean = detail.getWorker();
            // The worker and payment sections are updated only when present; otherwise their
            // earlier rows stay.
            if (workerBean != null) {
                workerAdapter.setItems(workerBean.getList());
                workerAdapter.setWorker(workerBean);
                workerAdapter.notifyDataSetChanged();
            }
            OrderPay orderPay = detail.getPay_info();
            if (orderPay != null) {
                materialAdapter.setItems(orderPay.getDetail());
                materialAdapter.setOrderPay(orderPay);
                materialAdapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * The four action requests differ only in endpoint and tag; on success onResponse reloads the
     * detail, so the button bar and the sections are rebound from the server.
     */
    private void auditOrder() {
        RequestParams params = new RequestParams();
        params.addParam("auth", app.getCurrentUser().getAuth());
        params.addParam("order_id", "" + orderId);
        apiService.auditOrder(params.query()).enqueue(new TaskCallback("AUDITED_ORDER_TASK", this));
    }

    private void cancelOrder() {
        RequestParams params = new RequestParams();
        params.addParam("auth", app.getCurrentUser().getAuth());
        params.addParam("order_id", "" + orderId);
        apiService.cancelOrder(params.query()).enqueue(new TaskCallback("CANCEL_ORDER_TASK", this));
    }

    private void confirmOrder() {
        RequestParams params = new RequestParams();
        params.addParam("auth", app.getCurrentUser().getAuth());
        params.addParam("order_id", "" + orderId);
        apiService.confirmOrder(params.query()).enqueue(new TaskCallback("CONFIRM_ORDER_TASK", this));
    }

    private void finishOrder() {
        RequestParams params = new RequestParams();
        params.addParam("auth", app.getCurrentUser().getAuth());
        params.addParam("order_id", "" + orderId);
        apiService.finishOrder(params.query()).enqueue(new TaskCallback("FINISH_ORDER_TASK", this));
    }

    @Override
    public void onResponse(String tag, Response<String> response) {
        String json = response.body();
        Result result = Result.parse(json);
        // A failed result for any tag only shows the server message; the detail is not reloaded.
        if (result.isOk()) {
            if (tag.equals("GET_ORDER_TASK")) {
                // The OrderDetail is parsed here, and a parse that yields null is ignored by
                // bindOrderDetail.
                bindOrderDetail(JSON.parseObject(result.getData(), OrderDetail.class));
            } else if (tag.equals("AUDITED_ORDER_TASK")) {
                requestOrderDetail();
            } else if (tag.equals("CANCEL_ORDER_TASK")) {
                requestOrderDetail();
            } else if (tag.equals("CONFIRM_ORDER_TASK")) {
                requestOrderDetail();
            } else if (tag.equals("FINISH_ORDER_TASK")) {
                requestOrderDetail();
            }
        } else {
            ToastUtils.show(activity, result.getMsg());
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The header and footer views need the activity context. They are added around the
        // adapters before setAdapter, giving the order store, projects, workers, materials,
        // buttons.
        storeView = new UIStoreView(activity);
        buttonView = new UIButtonView(activity);
        concatAdapter.addView(storeView);
        concatAdapter.addAdapter(detailAdapter);
        concatAdapter.addAdapter(workerAdapter);
        concatAdapter.addAdapter(materialAdapter);
        concatAdapter.addView(buttonView);
        mListView.setAdapter(concatAdapter);
        requestOrderDetail();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 3000 is the request code given to toComment in onEvent, so a successful return from the
        // comment screen reloads the detail.
        if (resultCode == Activity.RESULT_OK && requestCode == 3000) {
            requestOrderDetail();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered in onCreate and unregistered in onDestroy, so button events arrive for the
        // fragment's whole life, including while its view is torn down.
        de.greenrobot.event.EventBus.getDefault().register(this);
        Bundle arguments = getArguments();
        orderId = arguments.getInt("orderId");
        concatAdapter = new com.commonsware.cwac.merge.MergeAdapter();
        workerAdapter = new RepairWorkerAdapter(activity);
        detailAdapter = new RepairDetailAadapter(activity);
        materialAdapter = new RepairMaterialAdapter(activity);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_repair_list, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroy() {
        de.greenrobot.event.EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * Called by the greenrobot event bus for each posted OrderButton; the action string picks the
     * step, and unknown actions are ignored.
     */
    public void onEvent(OrderButton button) {
        switch (button.getAction()) {
            case "audited":
                auditOrder();
                break;
            case "cancel":
                cancelOrder();
                break;
            case "confirm":
                confirmOrder();
                break;
            case "finish_customer":
                finishOrder();
                break;
            case "pay":
                // Uses the order id from the loaded detail rather than the orderId field, so
                // nothing happens before the first load.
                if (orderDetail != null) Navigator.toPay(activity, orderDetail.getOrder_id());
                break;
            case "comment":
                // Passes the project list and request code 3000 so onActivityResult can reload the
                // detail afterwards.
                if (orderDetail != null)
                    Navigator.toComment(activity, orderDetail.getOrder_id(), orderDetail.getProject_data(), 3000);
                break;
        }
    }
}
