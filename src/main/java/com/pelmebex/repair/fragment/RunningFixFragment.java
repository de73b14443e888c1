package com.pelmebex.repair.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnItemClick;

import retrofit2.Response;

import com.alibaba.fastjson.JSON;
import com.pelmebex.repair.R;
import com.pelmebex.repair.adapter.FixListAdapter;
import com.pelmebex.repair.callback.TaskCallback;
import com.pelmebex.repair.base.BaseFragment;
import com.pelmebex.repair.model.OrderModel;
import com.pelmebex.repair.model.RequestParams;
import com.pelmebex.repair.model.Result;
import com.pelmebex.repair.util.Navigator;
import com.pelmebex.repair.widget.HomeRefreshHelper;
import com.pelmebex.repair.widget.EndlessScrollListener;
import com.pelmebex.repair.widget.PageListener;

import de.greenrobot.event.EventBus;

import java.util.List;

import me.pelsatix.android.util.ToastUtils;

/**
 * Lists the store's ongoing orders page by page, using the server's min_id as a cursor; any change
 * made from a list row reloads the list.
 */
public class RunningFixFragment extends BaseFragment implements View.OnClickListener, PageListener {
    @Bind(R.id.id_listview)
    ListView mListView;
    private HomeRefreshHelper stateView;
    private FixListAdapter adapter;
    /**
     * Paging cursor from the last list response. Zero requests the first page, and a non-positive
     * value also means no more pages.
     */
    private int minId;
    /**
     * Zero unless the arguments carry "storeId"; it is sent as store_id on every list request.
     */
    private int storeId;

    /**
     * Resets the cursor to zero before fetching, so the next response starts from the first page.
     */
    private void reload() {
        minId = 0;
        stateView.startRefresh();
        loadOrders();
    }

    /**
     * A non-empty page is added after the rows shown; onResponse clears them for a first page. A
     * null or empty page adds nothing, and the empty state shows only when no rows remain.
     */
    private void showOrders(List<OrderModel> datas) {
        if (datas != null && datas.size() > 0) {
            adapter.addItems(datas);
            adapter.notifyDataSetChanged();
            stateView.showContent();
        } else {
            stateView.showContent();
        }
    }

    private void auditOrder(int orderId) {
        RequestParams requestParams = new RequestParams();
        requestParams.addParam("auth", app.getCurrentUser().getAuth());
        requestParams.addParam("order_id", orderId + "");
        apiService.auditOrder(requestParams.query())
                .enqueue(new TaskCallback("AUDITED_ORDER_TASK", this));
    }

    /**
     * Every request sends the current minId, so reload and load-more differ only by the cursor
     * value.
     */
    private void loadOrders() {
        RequestParams requestParams = new RequestParams();
        requestParams.addParam("auth", app.getCurrentUser().getAuth());
        requestParams.addParam("type", "ongoing");
        requestParams.addParam("min_id", minId + "");
        requestParams.addParam("store_id", storeId + "");
        apiService.getOrderList(requestParams.query())
                .enqueue(new TaskCallback("ORDER_LIST_TASK", this));
    }

    private void finishOrder(int orderId) {
        RequestParams requestParams = new RequestParams();
        requestParams.addParam("auth", app.getCurrentUser().getAuth());
        requestParams.addParam("order_id", orderId + "");
        apiService.finishOrder(requestParams.query())
                .enqueue(new TaskCallback("FINISH_ORDER_TASK", this));
    }

    /**
     * The task string routes the response. The tags here must match the ones passed to
     * TaskCallback.
     */
    @Override
    public void onResponse(String task, Response<String> response) {
        Result result = Result.parse(response.body());
        if (result.isOk()) {
            if (task.equals("ORDER_LIST_TASK")) {
                // A first page (cursor 0) replaces the rows; a later page adds to them.
                if (minId == 0) adapter.clearItems();
                // Stores the cursor before showing rows, so hasMore sees the value for the page
                // just received.
                minId = result.getMin_id();
                showOrders(JSON.parseArray(result.getData(), OrderModel.class));
            } else if (task.equals("AUDITED_ORDER_TASK")) {
                // Audit and finish refresh from the first page through reload, so minId is reset.
                reload();
            } else if (task.equals("FINISH_ORDER_TASK")) {
                reload();
            }
        } else {
            // Any non-ok result shows the error state, even for audit or finish, then displays the
            // server message.
            stateView.showError();
            ToastUtils.show(activity, result.getMsg());
        }
    }

    @Override
    public void onFailure(String task, Throwable e) {
        super.onFailure(task, e);
        stateView.showError();
    }

    // The server signals further pages with a positive min_id.
    @Override
    public boolean hasMore(int currentPage) {
        return minId > 0;
    }

    @Override
    public void onLoadMore() {
        loadOrders();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        // The helper is attached before reload, so startRefresh has a view to act on.
        super.onActivityCreated(savedInstanceState);
        stateView.attach(mListView);
        stateView.setPageListener(this);
        stateView.setRefreshListener(this);
        mListView.setAdapter(adapter);
        mListView.setOnScrollListener(new EndlessScrollListener(this));
        reload();
    }

    // 3000 is the request code used when opening the comment screen.
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 3000 && resultCode == Activity.RESULT_OK) {
            reload();
        }
    }

    @Override
    public void onClick(View v) {
        reload();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Created in onCreate, before onActivityCreated uses them.
        stateView = new HomeRefreshHelper();
        adapter = new FixListAdapter(this);
        // Registered here and unregistered in onDestroy, so order events arrive while the view is
        // torn down too.
        EventBus.getDefault().register(this);
        Bundle bundle = getArguments();
        if (bundle != null) {
            storeId = bundle.getInt("storeId");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_repair_list, container, false);
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * Handles row button events by their action string. Any other action is ignored.
     */
    public void onEvent(OrderModel event) {
        switch (event.getButton().getAction()) {
            case "audited":
                auditOrder(event.getOrder_id());
                break;
            case "finish":
                finishOrder(event.getOrder_id());
                break;
            case "comment":
                // The request code must stay 3000 to match the check in onActivityResult.
                Navigator.toComment(activity, event.getOrder_id(), event.getProject_data(), 3000);
                break;
        }
    }

    @OnItemClick(R.id.id_listview)
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        OrderModel listVo = (OrderModel) parent.getItemAtPosition(position);
        Navigator.startOrderDetail(activity, listVo.getOrder_id());
    }
}
