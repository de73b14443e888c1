/*
 * Shows the server's brand list and hands the brand the user taps back to the calling screen.
 * onCreate binds the views, attaches an empty BrandAdapter and calls loadBrands, whose reply
 * arrives later in onResponse. A successful reply is parsed into BrandModel objects and passed to
 * the adapter. An error reply shows the server message as a toast. Tapping a row stores that
 * BrandModel under the "brandBean" extra, sets RESULT_OK and finishes the activity.
 */
package com.pelmebex.repair.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnItemClick;

import retrofit2.Response;

import com.alibaba.fastjson.JSON;
import com.pelmebex.repair.R;
import com.pelmebex.repair.adapter.BrandAdapter;
import com.pelmebex.repair.base.BaseActivity;
import com.pelmebex.repair.model.BrandModel;
import com.pelmebex.repair.model.RequestParams;
import com.pelmebex.repair.model.Result;
import com.pelmebex.repair.callback.TaskCallback;

import me.pelsatix.android.util.ToastUtils;

import java.util.List;

public class BrandActivity extends BaseActivity {

    @Bind(R.id.id_listview) ListView mListView;

    private BrandAdapter adapter;

    @OnItemClick(R.id.id_listview)
    void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // getItemAtPosition reads from the adapter, so this cast holds because BrandAdapter is
        // filled only with BrandModel items by showBrands.
        BrandModel brandBean = (BrandModel) parent.getItemAtPosition(position);
        Intent intent = new Intent();
        intent.putExtra("brandBean", brandBean);
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override public void onResponse(String tag, Response<String> response) {
        Result result = Result.parse(response.body());
        if (result.isOk()) {
            List<BrandModel> brands = JSON.parseArray(result.getData(), BrandModel.class);
            showBrands(brands);
        } else {
            ToastUtils.show(this, result.getMsg());
        }
    }

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // Binding must happen before mListView is used on the next lines, or the field is still
        // null.
        ButterKnife.bind(this);
        adapter = new BrandAdapter(this);
        mListView.setAdapter(adapter);
        loadBrands();
    }

    private void showBrands(List<BrandModel> brands) {
        // A null or empty list returns early, so the adapter and any rows already shown stay as
        // they were.
        if (brands != null && brands.size() > 0) {
            adapter.setItems(brands);
            adapter.notifyDataSetChanged();
        }
    }

    private void loadBrands() {
        RequestParams params = new RequestParams();
        // Requires a logged-in user; getCurrentUser() is dereferenced without a null check.
        String auth = app.getCurrentUser().getAuth();
        params.addParam("auth", auth);
        // The empty tag is unused here because onResponse does not branch on tag.
        apiService.getBrandList(params.query()).enqueue(new TaskCallback("", this));
    }
}
