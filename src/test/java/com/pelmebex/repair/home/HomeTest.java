package com.pelmebex.repair.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.pelmebex.repair.R;
import com.pelmebex.repair.activity.AddStoreActivity;
import com.pelmebex.repair.activity.CityActivity;
import com.pelmebex.repair.activity.MainActivity;
import com.pelmebex.repair.activity.RepairItemListActivity;
import com.pelmebex.repair.activity.RepairListActivity;
import com.pelmebex.repair.activity.WantRepairActivity;
import com.pelmebex.repair.model.City;
import com.pelmebex.repair.model.GlobalData;
import com.pelmebex.repair.server.RepairServer;
import com.pelmebex.repair.util.CityStorage;
import com.pelmebex.repair.util.NumberUtils;
import com.pelmebex.repair.widget.AutoViewPager;

import java.lang.reflect.Field;
import java.time.Duration;

import org.junit.Test;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity.IntentForResult;

public class HomeTest extends HomeCase {

    @Test
    public void homeShowsTheSavedCitysStoresBannersNoticeAndServicePhone() throws Exception {
        signIn("13900000001");
        int shop = addStore("老街店", 201);
        addOrder(shop, "灯不亮");
        addBusinessStore("A01");
        addStore("北京店", 101);
        CityStorage.save(app, JSON.parseObject("{id:201,name:'上海',province_id:2}", City.class));

        ActivityController<MainActivity> controller = launch(MainActivity.class, new Intent(app, MainActivity.class));
        MainActivity home = controller.get();
        assertEquals("上海", text(home, R.id.id_action_view));
        assertEquals(2, rows(home));
        TextView coopTitle = (TextView) row(home, 0).findViewById(R.id.id_item_title);
        assertEquals("好邻居便利店（A01）", coopTitle.getText().toString());
        assertNotNull(coopTitle.getCompoundDrawables()[2]);
        View shopRow = row(home, 1);
        assertNull(((TextView) shopRow.findViewById(R.id.id_item_title)).getCompoundDrawables()[2]);
        assertEquals("老街店路1号", text(shopRow, R.id.id_item_address));
        assertEquals("已完成 0 单", text(shopRow, R.id.id_item_already_fix));
        assertEquals("待付款 0.00 元", text(shopRow, R.id.id_item_wait_money));
        Spanned ongoing = (Spanned) ((TextView) shopRow.findViewById(R.id.id_item_wait_fix)).getText();
        assertEquals("进行中 1 单", ongoing.toString());
        assertEquals(4, ongoing.getSpanStart(ongoing.getSpans(0, 7, ForegroundColorSpan.class)[0]));
        assertNotNull(shopRow.findViewById(R.id.id_item_imageView).getTag(R.id.image_tag));

        AutoViewPager banners = (AutoViewPager) home.findViewById(R.id.view_pager);
        assertEquals(3, banners.getAdapter().getCount());
        pass(Duration.ofSeconds(4));
        assertEquals(1, banners.getCurrentItem());
        View notice = home.findViewById(R.id.id_snackbar);
        assertTrue(notice.isShown());
        assertEquals("五一假期期间报修照常受理，维修员将按预约时间上门。", text(notice, R.id.id_snckbar_text));
        tap(notice.findViewById(R.id.id_snckbar_close));
        assertFalse(notice.isShown());
        assertEquals("400-820-8820", home.findViewById(R.id.id_repair_header_view).getTag());

        controller.pause();
        pass(Duration.ofSeconds(8));
        assertEquals(1, banners.getCurrentItem());
    }

    @Test
    public void pullReloadsThePageAndScrollingLoadsTheNextWhileMinIdIsPositive() throws Exception {
        signIn("13900000002");
        int[] stores = new int[12];
        for (int i = 1; i <= 11; i++) {
            stores[i] = addStore("店" + i, 101);
        }
        MainActivity home = start(MainActivity.class);
        ListView list = list(home);
        assertEquals(10, rows(home));
        assertEquals(View.VISIBLE, loadMore(home).getVisibility());
        scroll(list, 1);
        settle();
        assertEquals(11, rows(home));
        assertEquals("店1", text(row(home, 10), R.id.id_item_title));
        assertEquals(View.GONE, loadMore(home).getVisibility());
        scroll(list, 1);
        settle();
        assertEquals(11, rows(home));

        // The pull: the rows stay until the reply replaces them; a next page emptied meanwhile keeps them.
        addStore("新店", 101);
        scroll(list, -1);
        SwipeRefreshLayout swipe = (SwipeRefreshLayout) home.findViewById(R.id.id_swipefresh);
        ((SwipeRefreshLayout.OnRefreshListener) field(swipe, "mListener")).onRefresh();
        assertTrue(swipe.isRefreshing());
        assertEquals(11, rows(home));
        settle();
        assertFalse(swipe.isRefreshing());
        assertEquals(10, rows(home));
        assertEquals("新店", text(row(home, 0), R.id.id_item_title));
        call(api().deleteStore(q("store_id", "" + stores[1])));
        call(api().deleteStore(q("store_id", "" + stores[2])));
        scroll(list, 1);
        settle();
        assertEquals(10, rows(home));
    }

    @Test
    public void emptyOrFailedRepliesShowTheirViewAndATapReloads() throws Exception {
        keepServerState();
        signIn("13900000003");
        MainActivity home = start(MainActivity.class);
        View empty = home.findViewById(R.id.viewEmpty);
        View error = home.findViewById(R.id.viewError);
        // The header stays in reach below the toolbar whatever the list's state.
        View add = home.findViewById(R.id.id_header_item_add);
        assertTrue(empty.isShown());
        assertTrue(add.isShown());

        addStore("店1", 101);
        tap(empty);
        assertEquals(1, rows(home));
        assertFalse(empty.isShown());

        RepairServer.stop();
        home.onRefresh();
        settle();
        assertEquals(View.VISIBLE, error.getVisibility());
        assertTrue(add.isShown());
        keepServerState();
        tap(error);
        assertFalse(error.isShown());
    }

    @Test
    public void configIsCachedAndItsIntervalRefreshesTheHomeUntilTheHomeKey() throws Exception {
        signIn("13900000004");
        addStore("店1", 101);
        // A previous run's cached config: the home starts its refresh timer with it.
        NumberUtils.putString("config", "{\"interval\":10000}");
        MainActivity home = start(MainActivity.class);
        assertEquals(60000, app.getGlobalData().getInterval());
        GlobalData cached = JSON.parseObject(NumberUtils.getString("config"), GlobalData.class);
        assertEquals(60000, cached.getInterval());
        assertEquals(4, cached.getOrder_type().size());

        addStore("店2", 101);
        pass(Duration.ofSeconds(10));
        assertEquals(2, rows(home));
        addStore("店3", 101);
        pass(Duration.ofSeconds(61));
        assertEquals(3, rows(home));

        app.sendBroadcast(new Intent(Intent.ACTION_CLOSE_SYSTEM_DIALOGS).putExtra("reason", "homekey"));
        settle();
        addStore("店4", 101);
        pass(Duration.ofSeconds(121));
        assertEquals(3, rows(home));
    }

    @Test
    public void cityBarPicksACityThatIsShownSavedAndListed() throws Exception {
        City city = CityStorage.loadCity(app);
        assertEquals("北京 101 1", city.getName() + " " + city.getId() + " " + city.getProvinceId());
        signIn("13900000005");
        addStore("外滩店", 201);
        MainActivity home = start(MainActivity.class);
        assertEquals("北京", text(home, R.id.id_action_view));
        assertEquals(0, rows(home));

        tap(home.findViewById(R.id.id_action_view));
        IntentForResult pick = shadowOf(home).getNextStartedActivityForResult();
        assertEquals(CityActivity.class.getName(), pick.intent.getComponent().getClassName());
        assertEquals(3000, pick.requestCode);
        CityActivity cities = launch(CityActivity.class, pick.intent).get();
        ListView cityList = (ListView) cities.findViewById(R.id.id_listview);
        int position = 0;
        while (!"上海 上海".equals(cityList.getAdapter().getItem(position))) {
            position++;
        }
        shadowOf(cityList).performItemClick(position);
        shadowOf(home).receiveResult(pick.intent, shadowOf(cities).getResultCode(), shadowOf(cities).getResultIntent());
        settle();
        assertEquals("上海", text(home, R.id.id_action_view));
        assertEquals(201, CityStorage.loadCity(app).getId());
        assertEquals(1, rows(home));
        assertEquals("外滩店", text(row(home, 0), R.id.id_item_title));
    }

    @Test
    public void headerEntriesOpenTheirScreensAndAFinishedRepairRefreshesTheHome() throws Exception {
        signIn("13900000006");
        addStore("店1", 101);
        MainActivity home = start(MainActivity.class);

        tap(home.findViewById(R.id.id_want_fix));
        IntentForResult want = shadowOf(home).getNextStartedActivityForResult();
        assertEquals(WantRepairActivity.class.getName(), want.intent.getComponent().getClassName());
        addStore("店2", 101);
        shadowOf(home).receiveResult(want.intent, Activity.RESULT_OK, new Intent());
        settle();
        assertEquals(2, rows(home));

        tap(home.findViewById(R.id.id_fix_progress));
        assertEquals(RepairListActivity.class.getName(), nextFrom(home).getComponent().getClassName());
        tap(home.findViewById(R.id.id_service_contact));
        Intent dial = nextFrom(home);
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:400-820-8820", dial.getDataString());
        tap(home.findViewById(R.id.id_header_item_add));
        assertEquals(AddStoreActivity.class.getName(), nextFrom(home).getComponent().getClassName());
    }

    @Test
    public void tappingAStoreABannerOrTheNoticeFollowsIt() throws Exception {
        signIn("13900000007");
        int store = addStore("店1", 101);
        MainActivity home = start(MainActivity.class);
        ListView list = list(home);
        list.performItemClick(row(home, 0), list.getHeaderViewsCount(), 0);
        Intent repairs = nextStarted();
        assertEquals(RepairItemListActivity.class.getName(), repairs.getComponent().getClassName());
        assertEquals(store, repairs.getIntExtra("storeId", 0));

        ViewPager pager = (ViewPager) home.findViewById(R.id.view_pager);
        tap(((Fragment) pager.getAdapter().instantiateItem(pager, pager.getCurrentItem())).getView());
        assertEquals("http://www.storeapp.example/h5/coop.html", nextStarted().getDataString());
        tap(home.findViewById(R.id.id_snackbar));
        assertEquals("http://www.storeapp.example/h5/notice.html", nextStarted().getDataString());
    }

    private static Intent nextFrom(Activity activity) {
        return shadowOf(activity).getNextStartedActivityForResult().intent;
    }

    private static Object field(Object target, String name) throws ReflectiveOperationException {
        Field f = target.getClass().getDeclaredField(name);
        f.setAccessible(true);
        return f.get(target);
    }
}
