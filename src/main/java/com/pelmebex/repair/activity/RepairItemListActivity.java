/*
 * Shows one store: a header with its avatar, name, address and three highlighted totals, plus two
 * tabs listing the store's running and finished repairs. onCreate reads storeId, starts an
 * asynchronous store request, and builds the tabs with storeId in their argument Bundle. The reply
 * comes back through onResponse, which parses it into a StoreModel and passes it to showStore.
 * showStore fills the header and keeps the model in store for the edit menu action. Until a
 * successful reply arrives, store stays null and the edit item does nothing.
 */
package com.pelmebex.repair.activity;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import retrofit2.Response;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.alibaba.fastjson.JSON;
import com.pelmebex.repair.R;
import com.pelmebex.repair.adapter.TabInfo;
import com.pelmebex.repair.adapter.TabPagerAdapter;
import com.pelmebex.repair.callback.TaskCallback;
import com.pelmebex.repair.base.BaseActivity;
import com.pelmebex.repair.fragment.FinishFixFragment;
import com.pelmebex.repair.fragment.RunningFixFragment;
import com.pelmebex.repair.model.RequestParams;
import com.pelmebex.repair.model.Result;
import com.pelmebex.repair.model.StoreModel;
import com.pelmebex.repair.util.Navigator;
import com.pelmebex.repair.util.NumberUtils;

import me.pelsatix.android.util.ToastUtils;

public class RepairItemListActivity extends BaseActivity {

    @Bind(R.id.id_tablayout)
    TabLayout mTabLayout;
    @Bind(R.id.id_viewpager)
    ViewPager mViewPager;

    @Bind(R.id.id_store_imageView)
    ImageView mAvatarImageView;
    @Bind(R.id.id_store_name)
    TextView mNameTextView;
    @Bind(R.id.id_store_address)
    TextView mAddressTextView;
    @Bind(R.id.id_store_already_fix)
    TextView mAlreadyFixTextView;
    @Bind(R.id.id_store_wait_fix)
    TextView mWaitFixTextView;
    @Bind(R.id.id_store_wait_money)
    TextView mWaitMoney;

    /**
     * Read once from the intent in onCreate; it is used both for the store request and for the tab
     * fragments' arguments.
     */
    private int storeId;
    private StoreModel store;

    private void showStore(StoreModel data) {
        // A null model leaves the header and the cached store exactly as they were.
        if(data!=null) {
            store = data;
            mNameTextView.setText(data.getName());
            mAddressTextView.setText(data.getAddress());
            // The count is passed both to the string format and to highlight, so the same number
            // is formatted inside the string and then styled.
            String finishCount = getString(R.string.str_homepage_list_item_already_fix, data.getFinish_count());
            String ingCount = getString(R.string.str_homepage_list_item_wait_fix, data.getIng_count());
            String moneySum = getString(R.string.str_homepage_list_item_wait_money,data.getMoney_sum());
            mAlreadyFixTextView.setText(NumberUtils.highlight(finishCount,data.getFinish_count()));
            mWaitFixTextView.setText(NumberUtils.highlight(ingCount,data.getIng_count()));
            mWaitMoney.setText(NumberUtils.highlight(moneySum,data.getMoney_sum()));
            // The default avatar is shown until the image loads, and DiskCacheStrategy.ALL keeps
            // both the downloaded and the resized image on disk.
            Glide.with(this).load(data.getHead_img()).placeholder(R.drawable.ic_default_avatar).
                    diskCacheStrategy(DiskCacheStrategy.ALL).into(mAvatarImageView);
        }
    }

    private void loadStore() {
        RequestParams params=new RequestParams();
        // The request uses only query parameters: the current user's auth and this store's id.
        params.addParam("auth",app.getCurrentUser().getAuth());
        params.addParam("store_id",storeId+"");
        // The callback is given this activity, so the reply is handled by onResponse below.
        apiService.getStore(params.query()).enqueue(new TaskCallback("",this));
    }

    @Override
    public void onResponse(String tag, Response<String> response) {
        Result result = Result.parse(response.body());
        if(result.isOk()) {
            // result.getData() is parsed with fastjson into a StoreModel, and showStore's null
            // check covers a missing model.
            StoreModel data = JSON.parseObject(result.getData(),StoreModel.class);
            showStore(data);
        }else {
            ToastUtils.show(RepairItemListActivity.this, result.getMsg());
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_repair_item_list);
        ButterKnife.bind(this);

        // Defaults to 0 when the intent has no storeId extra.
        this.storeId=getIntent().getIntExtra("storeId",0);
        // The request is asynchronous, so the tabs below are built without waiting for the header
        // data.
        loadStore();

        Bundle bundle=new Bundle();
        bundle.putInt("storeId",storeId);

        FragmentManager fragmentManager = getSupportFragmentManager();
        TabPagerAdapter adapter = new TabPagerAdapter(this, fragmentManager);
        adapter.addTab(new TabInfo("进行中的报修", RunningFixFragment.class, bundle));
        adapter.addTab(new TabInfo("已完成的报修", FinishFixFragment.class, bundle));

        mViewPager.setAdapter(adapter);

        mTabLayout.setTabMode(TabLayout.MODE_FIXED);
        mTabLayout.setupWithViewPager(mViewPager);
        // This runs after setupWithViewPager and fills the tabs again from the adapter's page
        // titles.
        mTabLayout.setTabsFromPagerAdapter(adapter);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_store_list,menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Only the edit item is handled here, and every item, including edit, still goes to super,
        // whose return value is used.
        if(item.getItemId()==R.id.id_menu_edit) {
            if(store!=null) {
                // The cached model from the last successful load is handed to the store edit
                // screen.
                Navigator.startStoreEdit(RepairItemListActivity.this, store);
            }
        }
        return super.onOptionsItemSelected(item);
    }
}
