/*
 * Lists the stores of the saved city page by page and returns the tapped store to the caller as
 * the "storeBean" result. resetAndLoad starts from min_id 0 with refreshing set, so the first
 * reply replaces the adapter's items. The EndlessScrollListener reaches this activity through
 * PageListener: hasMore and onLoadMore fetch further pages, which are appended, from the min_id of
 * the last reply. A title tap picks another city and reloads; the menu item opens the store
 * editor, and its OK result reloads too.
 */
package com.pelmebex.repair.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnItemClick;

import retrofit2.Response;

import com.alibaba.fastjson.JSON;
import com.pelmebex.repair.R;
import com.pelmebex.repair.adapter.StoreListAdapter;
import com.pelmebex.repair.callback.TaskCallback;
import com.pelmebex.repair.base.BaseActivity;
import com.pelmebex.repair.util.CityStorage;
import com.pelmebex.repair.util.Navigator;
import com.pelmebex.repair.util.NumberUtils;
import com.pelmebex.repair.model.City;
import com.pelmebex.repair.model.RequestParams;
import com.pelmebex.repair.model.Result;
import com.pelmebex.repair.model.StoreModel;
import com.pelmebex.repair.widget.EndlessScrollListener;
import com.pelmebex.repair.widget.PageListener;

import java.util.List;

import me.pelsatix.android.util.ToastUtils;

public class StoreListActivity extends BaseActivity
    implements PageListener {

    @Bind(R.id.id_listview) ListView mListView;

    private City city;
    private StoreListAdapter adapter;

    /**
     * Cursor sent as min_id; 0 asks for the first page, and each good reply replaces it with the
     * server's min_id.
     */
    private int minId;
    /**
     * True from resetAndLoad until the next reply is shown; it chooses replacing over appending.
     */
    private boolean refreshing;

    @OnItemClick(R.id.id_listview)
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        StoreModel storeModel = (StoreModel) parent.getItemAtPosition(position);
        Intent intent = new Intent();
        // The store goes in as an intent extra, so StoreModel must be Parcelable or Serializable.
        intent.putExtra("storeBean", storeModel);
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The city has to be loaded before setTitle and before any request, since loadStores reads
        // its id and province id.
        city = CityStorage.loadCity(this);
        setTitle(NumberUtils.getCityName(city));
        setRightDrawable(R.drawable.ic_arrow_down);
        this.setContentView(R.layout.activity_store_list);
        ButterKnife.bind(this);

        adapter = new StoreListAdapter(this);
        mListView.setAdapter(adapter);
        // The scroll listener reports to this activity as its PageListener.
        mListView.setOnScrollListener(new EndlessScrollListener(this));

        resetAndLoad();
    }

    /**
     * A null or empty first page clears the shown stores; a later one keeps them.
     */
    private void showStores(List<StoreModel> storeModels) {
        if (storeModels != null && storeModels.size() > 0) {
            // For example, after resetAndLoad a reply of 20 stores replaces the list, and the next
            // scroll page of 20 makes 40 shown.
            if (refreshing) {
                refreshing = false;
                adapter.setItems(storeModels);
            } else {
                adapter.addItems(storeModels);
            }
            adapter.notifyDataSetChanged();
        } else if (refreshing) {
            refreshing = false;
            adapter.clearItems();
            adapter.notifyDataSetChanged();
        }
    }

    private void resetAndLoad() {
        // Resetting cursor and flag together makes the next reply replace the list, for a new city
        // as well as after an edit.
        minId = 0;
        refreshing = true;
        loadStores();
    }

    private void loadStores() {
        RequestParams params = new RequestParams();
        params.addParam("auth", app.getCurrentUser().getAuth());
        // city must be non-null here, since both its ids are read for every page.
        params.addParam("city", "" + city.getId());
        params.addParam("province", "" + city.getProvinceId());
        params.addParam("min_id", "" + minId);
        // Only one kind of request goes out, so the tag stays empty and onResponse does no
        // routing.
        apiService.getStoreList(params.query()).enqueue(new TaskCallback("", this));
    }

    @Override
    public void onResponse(String tag, Response<String> response) {
        Result result = Result.parse(response.body());
        if (result.isOk()) {
            // Saved before the page is shown. hasMore reads it to decide whether more pages exist.
            minId = result.getMin_id();
            List<StoreModel> storeModels = JSON.parseArray(result.getData(), StoreModel.class);
            showStores(storeModels);
        } else {
            // On failure a first page clears the list, and the server message is shown.
            showStores(null);
            ToastUtils.show(this, result.getMsg());
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        this.getMenuInflater().inflate(R.menu.menu_store_list, menu);
        MenuItem menuItem = menu.findItem(R.id.id_menu_edit);
        // The item's title is set at runtime to the add-store string.
        menuItem.setTitle(R.string.str_repair_store_list_add);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean result;
        if (item.getItemId() == R.id.id_menu_edit) {
            // The editor's OK result comes back under Navigator.REQUEST_STORE_EDIT, which reloads
            // the list.
            Navigator.startStoreEdit(this, null);
            result = true;
        } else {
            result = super.onOptionsItemSelected(item);
        }
        return result;
    }

    @Override
    protected void onTitleClick() {
        // 1000 is the request code that onActivityResult matches for a city pick.
        Navigator.startCitySelectForResult(this, 1000);
    }

    /**
     * 1000 carries a newly picked city and reloads for it. REQUEST_STORE_EDIT just reloads. Other codes and
     * non-OK results are ignored.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == RESULT_OK) {
            if (requestCode == 1000) {
                // data must be non-null with RESULT_OK here, since the new city is read from it.
                city = data.getParcelableExtra("cityBean");
                setTitle(NumberUtils.getCityName(city));
                resetAndLoad();
            } else if (requestCode == Navigator.REQUEST_STORE_EDIT) {
                resetAndLoad();
            }
        }
    }

    // More pages are available while the server returns a positive min_id
    @Override
    public boolean hasMore(int totalCount) {
        // With a reply of min_id 35 the next scroll requests min_id=35; a reply of 0 stops further
        // loads.
        return minId > 0;
    }

    @Override
    public void onLoadMore() {
        // Uses the current minId and leaves refreshing false, so the page is appended.
        loadStores();
    }
}
