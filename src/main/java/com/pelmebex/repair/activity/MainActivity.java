/*
 * Runs the home screen: a paged list of index items under a header holding a banner pager, a
 * notice bar and an add button, plus an action bar showing the chosen city and the current user.
 * onRefresh resets the cursor minId to zero, marks the list for clearing and loads the first page.
 * Later pages come through onLoadMore while hasMore sees a positive minId. Replies return to
 * onResponse by tag: index data updates minId and is drawn by showIndexData, and config data is
 * stored on the app and cached under "config". A city-select result saves the city and refreshes.
 */
package com.pelmebex.repair.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.MenuItemCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.ActionBar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnItemClick;

import retrofit2.Response;

import com.baidu.android.pushservice.PushManager;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.alibaba.fastjson.JSON;
import com.pelmebex.repair.R;
import com.pelmebex.repair.adapter.BannerPagerAdapter;
import com.pelmebex.repair.adapter.HomepageAdapter;
import com.pelmebex.repair.base.BaseActivity;
import com.pelmebex.repair.model.City;
import com.pelmebex.repair.model.GlobalData;
import com.pelmebex.repair.model.IndexBanner;
import com.pelmebex.repair.model.IndexModel;
import com.pelmebex.repair.model.IndexModelList;
import com.pelmebex.repair.model.IndexNotice;
import com.pelmebex.repair.model.RequestParams;
import com.pelmebex.repair.model.Result;
import com.pelmebex.repair.model.User;
import com.pelmebex.repair.callback.TaskCallback;
import com.pelmebex.repair.receiver.HomeKeyListener;
import com.pelmebex.repair.receiver.HomeWatcherBroadcastReceiver;
import com.pelmebex.repair.tracker.LifecycleTracker;
import com.pelmebex.repair.util.CityStorage;
import com.pelmebex.repair.util.Navigator;
import com.pelmebex.repair.util.NumberUtils;
import com.pelmebex.repair.widget.AutoViewPager;
import com.pelmebex.repair.widget.CirclePageIndicator;
import com.pelmebex.repair.widget.EndlessScrollListener;
import com.pelmebex.repair.widget.HomeRefreshHelper;
import com.pelmebex.repair.widget.PageListener;
import com.pelmebex.repair.widget.UISncakBar;

import de.greenrobot.event.EventBus;

import me.pelsatix.android.log.Logger;
import me.pelsatix.android.util.ToastUtils;

import java.util.List;

public class MainActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener,
        View.OnClickListener, HomeKeyListener, PageListener {

    @Bind(R.id.id_listview) ListView mListView;
    @Bind(R.id.id_swipefresh) SwipeRefreshLayout mRefreshLayout;

    private TextView cityTextView;
    /**
     * Loaded from CityStorage in setupCityBar and replaced by a city-select result. loadIndexData
     * dereferences it, so it must be set before the first refresh.
     */
    private City city;
    /**
     * Set by onRefresh and consumed by the next showIndexData, which clears the old rows before
     * adding the new ones. This way a refresh replaces the list while load-more appends to it.
     */
    private boolean resetPending;
    /**
     * Paging cursor sent as min_id. The value 0 asks for the first page, and each index reply
     * supplies the cursor for the next page.
     */
    private int minId = 0;
    private HomepageAdapter homeAdapter;
    private BannerPagerAdapter bannerAdapter;

    private View repairHeaderView;
    private View headerView;
    private AutoViewPager bannerPager;
    private CirclePageIndicator bannerIndicator;

    private UISncakBar noticeBar;
    private HomeRefreshHelper homeHelper;
    private HomeWatcherBroadcastReceiver homeWatcher;
    private LifecycleTracker lifecycleTracker;

    @OnItemClick(R.id.id_listview)
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Positions count the header row, and getItemAtPosition resolves through the list's
        // header-wrapping adapter. The header and footer were added as not selectable, so only
        // HomepageAdapter rows arrive here as IndexModel.
        IndexModel indexBean = (IndexModel) parent.getItemAtPosition(position);
        Navigator.startIndexDetail(this, indexBean.getId());
    }

    @Override public void onResponse(String tag, Response<String> response) {
        // The spinner is stopped for every reply, including a config reply that may arrive while
        // an index load is still pending.
        mRefreshLayout.setRefreshing(false);

        final Result result = Result.parse(response.body());
        if (result.isOk()) {
            if (tag.equals("GET_INDEX_DATA")) {
                // Stored for the next loadIndexData call and read by hasMore to decide whether
                // another page exists.
                minId = result.getMin_id();
                IndexModelList indexBean = JSON.parseObject(result.getData(), IndexModelList.class);
                showIndexData(indexBean);
            } else if (tag.equals("GET_CONFIG_DATA")) {
                GlobalData globalData = JSON.parseObject(result.getData(), GlobalData.class);
                app.setGlobalData(globalData);

                // The raw JSON is cached so that onCreate can apply GlobalData at the next start,
                // before a fresh config reply arrives.
                NumberUtils.putString("config", result.getData());
            }
        } else {
            ToastUtils.show(this, result.getMsg());
        }
    }

    /**
     * A failed request stops the spinner; a failed index load shows the error view.
     */
    @Override public void onFailure(String tag, Throwable throwable) {
        super.onFailure(tag, throwable);
        mRefreshLayout.setRefreshing(false);
        if (tag.equals("GET_INDEX_DATA")) {
            homeHelper.showError();
        }
    }

    @Override protected boolean shouldShowHomeAsUp() {
        return false;
    }

    @Override public boolean hasMore(int totalCount) {
        // totalCount is ignored and paging follows only the cursor. For example, minId 57 allows
        // another load, while 0 stops paging.
        return minId > 0;
    }

    @Override public void onLoadMore() {
        loadIndexData();
    }

    @Override public void onHomePressed() {
        // Pressing home stops the lifecycle tracker; onResume starts it again when the screen
        // returns.
        lifecycleTracker.stop();
        Logger.d("press home key...");
    }

    @Override protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // data is dereferenced only for request 3000, which is started from the city label and is
        // expected to return a "cityBean" extra.
        if (RESULT_OK == resultCode) {
            if (requestCode == 3000) {
                city = data.getParcelableExtra("cityBean");
                cityTextView.setText(NumberUtils.formatCity(city));
                // Saving the city lets setupCityBar restore it at the next start.
                CityStorage.save(this, city);
                // auto refresh the list
                onRefresh();
            } else if (requestCode == 2000) {
                onRefresh();
            }
        }
    }

    @Override public void onClick(View v) {
        // Taps on the empty or error view retry with a full refresh from the first page.
        if (v.getId() == R.id.viewEmpty || v.getId() == R.id.viewError) {
            onRefresh();
        } else if (v.getId() == R.id.id_action_view) {
            Navigator.startCitySelectForResult(this, 3000);
        } else if (v.getId() == R.id.id_header_item_add) {
            Navigator.startStoreEdit(this, null);
        }
    }

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        // Views must be bound before the setup methods and homeHelper use mListView and
        // mRefreshLayout.
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);
        lifecycleTracker = new LifecycleTracker(this);
        mRefreshLayout.setOnRefreshListener(this);

        setupCityBar();
        setupListHeader();
        setupListFooter();

        homeHelper = new HomeRefreshHelper();
        homeHelper.setRefreshLayout(mRefreshLayout);
        homeHelper.setOnRefreshListener(this);
        homeHelper.setPageListener(this);
        homeHelper.init();

        homeWatcher = new HomeWatcherBroadcastReceiver();
        homeWatcher.setHomeKeyListener(this);
        homeWatcher.register(this);

        // Cached config from the last successful config reply is applied first, so app holds
        // GlobalData before loadConfigData answers.
        String config = NumberUtils.getString("config");
        GlobalData data = JSON.parseObject(config, GlobalData.class);
        app.setGlobalData(data);

        // onRefresh needs city, both adapters and homeHelper, so it runs only after all the setup
        // above.
        onRefresh();
        // refresh config data
        loadConfigData();

        // push
        PushManager.startWork(getApplicationContext(), 0, "YOUR_BAIDU_PUSH_API_KEY");
        // open order detail
        openOrderFromIntent(getIntent().getExtras());
    }

    @Override public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_main, menu);
        MenuItem userMenu = menu.findItem(R.id.id_action_user);
        // Runs each time the menu is built. onEvent calls invalidateOptionsMenu so that the user's
        // name and avatar are redrawn.
        bindUserMenu(userMenu);
        return true;
    }

    @Override public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.id_action_setting) {
            startActivity(new Intent(this, SettingActivity.class));
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override protected void onDestroy() {
        // Each registration made in onCreate is released here so no tracker, home-key or bus
        // callbacks reach the destroyed activity.
        lifecycleTracker.stop();
        homeWatcher.unregister(this);
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * Any User posted on the default EventBus triggers a menu rebuild. The posted value itself is
     * not read, because bindUserMenu reads app.getCurrentUser().
     */
    public void onEvent(User user) {
        invalidateOptionsMenu();
    }

    @Override protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // open order detail
        openOrderFromIntent(intent.getExtras());
    }

    @Override protected void onPause() {
        super.onPause();
        // 停止轮播
        bannerPager.stopAutoScroll();
    }

    @Override protected void onResume() {
        super.onResume();
        lifecycleTracker.start();
        // 恢复轮播
        if (bannerAdapter.getCount() > 0) {
            bannerPager.startAutoScroll();
        }
    }

    @Override public void onRefresh() {
        // Resets paging and flags the next reply to replace the list rather than append to it. The
        // spinner is turned on here and off in onResponse or onFailure.
        minId = 0;
        resetPending = true;
        mRefreshLayout.setRefreshing(true);
        loadIndexData();
    }

    private void openOrderFromIntent(Bundle bundle) {
        if (bundle != null) {
            // Any non-null extras open an order detail. A bundle without "orderId" yields getInt's
            // default of 0.
            int orderId = bundle.getInt("orderId");
            Navigator.startOrderDetail(this, orderId);
        }
    }

    private void bindUserMenu(MenuItem userMenu) {
        View userView = MenuItemCompat.getActionView(userMenu);
        ImageView userAvatar = (ImageView) userView.findViewById(R.id.id_user_avatar);
        TextView userName = (TextView) userView.findViewById(R.id.id_user_name);

        User user = app.getCurrentUser();
        // Assumes a current user exists, as loadIndexData also does.
        userName.setText(user.getNick_name());

        Glide.with(this).load(user.getFace_img())
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .placeholder(R.drawable.ic_default_avatar)
                .into(new AvatarLoadListener(MainActivity.this, userAvatar));

        userView.setOnClickListener(new UserMenuClickListener(this));
    }

    private void setupCityBar() {
        ActionBar actionBar = getSupportActionBar();
        actionBar.setDisplayShowCustomEnabled(true);
        actionBar.setCustomView(R.layout.widget_main_city_view);
        cityTextView = (TextView) findViewById(R.id.id_action_view);
        cityTextView.setOnClickListener(this);

        city = CityStorage.loadCity(this);
        cityTextView.setText(NumberUtils.formatCity(city));
    }

    private void setupListHeader() {
        bannerAdapter = new BannerPagerAdapter(getSupportFragmentManager());
        // headerView sits inside a wrapper row so it can be set to GONE while the list keeps the
        // row. showIndexData makes it visible once banners arrive.
        FrameLayout root = new FrameLayout(this);
        headerView = View.inflate(this, R.layout.widget_homepage_header_view, null);
        root.addView(headerView);
        headerView.setVisibility(View.GONE);

        // Added as not selectable, so taps on it never reach onItemClick.
        mListView.addHeaderView(root, null, false);

        headerView.findViewById(R.id.id_header_item_add)
                .setOnClickListener(this);

        repairHeaderView = headerView.findViewById(R.id.id_repair_header_view);
        noticeBar = (UISncakBar) headerView.findViewById(R.id.id_snackbar);
        bannerPager = (AutoViewPager) headerView.findViewById(R.id.view_pager);
        bannerIndicator = (CirclePageIndicator) headerView.findViewById(R.id.indicator);
        bannerPager.setAdapter(bannerAdapter);
        bannerIndicator.setViewPager(bannerPager);

        // setup list
        homeAdapter = new HomepageAdapter(this);
        mListView.setAdapter(homeAdapter);
        // The listener receives this activity, which implements PageListener's hasMore and
        // onLoadMore.
        mListView.setOnScrollListener(new EndlessScrollListener(this));
    }

    private void setupListFooter() {
        View view = View.inflate(this, R.layout.widget_homepage_footer_view, null);
        mListView.addFooterView(view, null, false);
    }

    private void loadIndexData() {
        RequestParams params = new RequestParams();
        // Each value is sent as a string built by concatenation. For example, min_id after a
        // refresh is sent as "0".
        params.addParam("city", "" + city.getId());
        params.addParam("province", "" + city.getProvinceId());
        params.addParam("min_id", "" + minId);
        // getCurrentUser() is dereferenced directly, so a current user must exist.
        String auth = app.getCurrentUser().getAuth();
        params.addParam("auth", auth);
        apiService.getIndexData(params.query())
                .enqueue(new TaskCallback("GET_INDEX_DATA", this));
    }

    private void loadConfigData() {
        RequestParams params = new RequestParams();
        String auth = app.getCurrentUser().getAuth();
        params.addParam("auth", auth);
        apiService.getConfig(params.query())
                .enqueue(new TaskCallback("GET_CONFIG_DATA", this));
    }

    /**
     * A null reply leaves the screen unchanged and does not call showContent.
     */
    public void showIndexData(IndexModelList indexBean) {
        if (indexBean == null) return;

        // set repair call number
        repairHeaderView.setTag(indexBean.getService_telphone());

        // 设置公告
        IndexNotice notice = indexBean.getNotice();
        // A missing notice leaves the bar as it was, either still hidden or still showing an
        // earlier notice.
        if (notice != null) {
            noticeBar.setVisibility(View.VISIBLE);
            noticeBar.setSnackBarText(notice);
        }
        List<IndexBanner> banners = indexBean.getBanner();
        // Banners can only make the header visible; a reply without banners does not hide it
        // again.
        if (banners != null && banners.size() > 0) {
            headerView.setVisibility(View.VISIBLE);
            bannerAdapter.setBanners(banners);
            bannerAdapter.notifyDataSetChanged();
            bannerPager.startAutoScroll();
        }

        // Clearing waits until a non-null reply arrives, so a failed refresh keeps the old rows on
        // screen.
        if (resetPending) {
            resetPending = false;
            homeAdapter.clearItems();
        }
        List<IndexModel> items = indexBean.getList();
        // An empty page adds nothing and keeps the rows of earlier pages.
        if (items != null && items.size() > 0) {
            homeAdapter.addItems(items);
            homeAdapter.notifyDataSetChanged();
        } else {
            // Notifies even when nothing was added, because a refresh may just have cleared the
            // adapter above.
            homeAdapter.notifyDataSetChanged();
        }
        // Runs for every non-null reply, including an empty page.
        homeHelper.showContent();
    }
}
