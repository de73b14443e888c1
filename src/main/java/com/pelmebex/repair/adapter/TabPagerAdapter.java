package com.pelmebex.repair.adapter;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * Pages of tabs, each a fragment made from its TabInfo's class and arguments, titled with the
 * tab's title.
 */
public class TabPagerAdapter extends FragmentPagerAdapter {

    private final Context context;
    private final FragmentManager fragmentManager;
    private final List<TabInfo> tabs = new ArrayList<>();

    public TabPagerAdapter(Context context, FragmentManager fragmentManager) {
        super(fragmentManager);
        this.context = context;
        this.fragmentManager = fragmentManager;
    }

    public void addTab(TabInfo tab) {
        tabs.add(tab);
        notifyDataSetChanged();
    }

    @Override
    public Fragment getItem(int position) {
        TabInfo tab = tabs.get(position);
        return Fragment.instantiate(context, tab.fragmentClass.getName(), tab.args);
    }

    /**
     * FragmentPagerAdapter finds a page's fragment again by this id, so it includes the tab's
     * order id: a new adapter for another order (RepairDetailActivity on a new intent) makes new
     * fragments instead of reusing the old order's.
     */
    @Override
    public long getItemId(int position) {
        TabInfo tab = tabs.get(position);
        return tab.args == null ? position : ((long) tab.args.getInt("orderId") << 8) + position;
    }

    /**
     * A page that goes (as every page of an adapter that another replaces) has its fragment
     * removed, not only detached, so it leaves greenrobot's EventBus in onDestroy.
     */
    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        fragmentManager.beginTransaction().remove((Fragment) object).commitAllowingStateLoss();
    }

    @Override
    public int getCount() {
        return tabs.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return tabs.get(position).title;
    }
}
