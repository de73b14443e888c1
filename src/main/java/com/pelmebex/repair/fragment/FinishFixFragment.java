/*
 * Shows a store's finished repair orders as a paged list. onCreate reads storeId, and
 * onActivityCreated wires the refresh helper and the endless scroll listener and then sends the
 * first request. Each successful response stores the server's min_id as a cursor and appends the
 * parsed orders. The scroll listener asks hasMore, which stays true while the cursor is positive,
 * and onLoadMore requests the next page from that cursor. onClick shows the refresh state and
 * requests again from the current cursor without clearing the rows already shown.
 */
package com.pelmebex.repair.fragment;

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
import com.pelmebex.repair.base.BaseFragment;
import com.pelmebex.repair.callback.TaskCallback;
import com.pelmebex.repair.model.OrderModel;
import com.pelmebex.repair.model.RequestParams;
import com.pelmebex.repair.model.Result;
import com.pelmebex.repair.util.Navigator;
import com.pelmebex.repair.widget.EndlessScrollListener;
import com.pelmebex.repair.widget.HomeRefreshHelper;
import com.pelmebex.repair.widget.PageListener;

import java.util.List;

import me.pelsatix.android.util.ToastUtils;

public class FinishFixFragment extends BaseFragment implements View.OnClickListener, PageListener {

    /**
     * Read from the storeId argument in onCreate; stays 0 when no arguments were given.
     */
    private int storeId;

    /**
     * Paging cursor taken from the last successful response; hasMore reads 0 or below as the end
     * of the list.
     */
    private int minId;
    private FixListAdapter adapter;
    /**
     * Owns the loading, content and error states shown over the list.
     */
    private HomeRefreshHelper listLoader;

    @Bind(R.id.id_listview)
    ListView mListView;

    /**
     * Requires a logged-in user, since getCurrentUser().getAuth() is read without a null check; min_id is
     * 0 on the first request.
     */
    private void requestOrders() {
        RequestParams params = new RequestParams();
        params.addParam("auth", app.getCurrentUser().getAuth());
        params.addParam("type", "finished");
        params.addParam("min_id", "" + minId);
        params.addParam("store_id", "" + storeId);
        apiService.getOrderList(params.query()).enqueue(new TaskCallback("", this));
    }

    /**
     * An empty or null page ends loading rather than failing; it shows the empty state only when
     * no rows were loaded before.
     */
    private void showOrders(List<OrderModel> models) {
        if (models != null && models.size() > 0) {
            adapter.addItems(models);
            adapter.notifyDataSetChanged();
            listLoader.showContent();
        } else {
            listLoader.showContent();
        }
    }

    @Override
    public void onResponse(String tag, Response<String> response) {
        String json = response.body();
        Result result = Result.parse(json);
        if (result.isOk()) {
            // The cursor is updated before the rows are parsed, so a page without rows still moves
            // it; for example, a min_id of 0 makes hasMore false and stops further loads.
            minId = result.getMin_id();
            List<OrderModel> models = JSON.parseArray(result.getData(), OrderModel.class);
            showOrders(models);
        } else {
            // A server-side error shows the error state and the server's message, and leaves the
            // cursor unchanged.
            listLoader.showError();
            ToastUtils.show(activity, result.getMsg());
        }
    }

    @Override
    public void onFailure(String tag, Throwable throwable) {
        super.onFailure(tag, throwable);
        // Network or parse failure shows the error state; the cursor stays, so a retry resumes
        // from the same page.
        listLoader.showError();
    }

    @Override
    public boolean hasMore(int page) {
        // The page number is not used; paging depends only on the cursor.
        return minId > 0;
    }

    @Override
    public void onLoadMore() {
        requestOrders();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The helper is attached and given both listeners before startRefresh, so the refresh
        // state applies to this list.
        listLoader.attach(mListView);
        listLoader.setRefreshListener(this);
        listLoader.setPageListener(this);
        listLoader.startRefresh();
        mListView.setAdapter(adapter);
        // EndlessScrollListener calls back into hasMore and onLoadMore as the list nears its end.
        mListView.setOnScrollListener(new EndlessScrollListener(this));
        requestOrders();
    }

    @Override
    public void onClick(View v) {
        listLoader.startRefresh();
        requestOrders();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        listLoader = new HomeRefreshHelper();
        // Created in onCreate so the adapter survives view recreation and keeps its rows.
        adapter = new FixListAdapter(this);
        Bundle bundle = getArguments();
        if (bundle != null) {
            storeId = bundle.getInt("storeId");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_repair_list, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @OnItemClick(R.id.id_listview)
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        // The adapter view returns the adapter's OrderModel for that row, and its order id opens
        // the detail screen.
        OrderModel model = (OrderModel) adapterView.getItemAtPosition(position);
        Navigator.startOrderDetail(activity, model.getOrder_id());
    }
}
