/*
 * Shows the status history of one order in a list. onCreate reads orderId and creates the adapter,
 * and onActivityCreated sets the adapter and requests the statuses. A successful reply tagged
 * GET_ORDER_TASK is parsed into OrderStatus entries and shown; a failed reply only shows the
 * server's message.
 */
package com.pelmebex.repair.fragment;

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
import com.pelmebex.repair.adapter.RepairStatusAdapter;
import com.pelmebex.repair.base.BaseFragment;
import com.pelmebex.repair.callback.TaskCallback;
import com.pelmebex.repair.model.OrderStatus;
import com.pelmebex.repair.model.RequestParams;
import com.pelmebex.repair.model.Result;

import java.util.List;

import me.pelsatix.android.util.ToastUtils;

public class RepairStatusFragment extends BaseFragment {

    /**
     * Read from the orderId argument; onCreate does not null-check getArguments, so the fragment
     * must be created with arguments.
     */
    private int orderId;
    /**
     * Created in onCreate, so it survives view recreation and its items persist.
     */
    private RepairStatusAdapter statusAdapter;
    @Bind(R.id.id_listview)
    ListView mListView;

    private void requestStatus() {
        RequestParams params = new RequestParams();
        params.addParam("auth", app.getCurrentUser().getAuth());
        params.addParam("order_id", "" + orderId);
        // Uses the same tag as the detail screen's load request; only this fragment's own callback
        // receives it, so the names do not clash.
        apiService.getOrderStatus(params.query()).enqueue(new TaskCallback("GET_ORDER_TASK", this));
    }

    /**
     * Items are replaced, so a request made again for a new view shows each entry once.
     */
    private void showStatus(List<OrderStatus> list) {
        // An empty or null list keeps whatever the adapter showed before.
        if (list != null && list.size() > 0) {
            statusAdapter.setItems(list);
            statusAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onResponse(String tag, Response<String> response) {
        String json = response.body();
        Result result = Result.parse(json);
        if (result.isOk()) {
            if (tag.equals("GET_ORDER_TASK")) {
                showStatus(JSON.parseArray(result.getData(), OrderStatus.class));
            }
        } else {
            ToastUtils.show(activity, result.getMsg());
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The adapter is set before the request, so the reply only needs to fill it.
        mListView.setAdapter(statusAdapter);
        requestStatus();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle arguments = getArguments();
        orderId = arguments.getInt("orderId");
        statusAdapter = new RepairStatusAdapter(activity);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_repair_list, container, false);
        ButterKnife.bind(this, view);
        return view;
    }
}
