/*
 * Shows running and finished repairs in two fixed tabs. Both fragments get null arguments, so
 * unlike the store screen no storeId is passed to them.
 */
package com.pelmebex.repair.activity;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.pelmebex.repair.R;
import com.pelmebex.repair.adapter.TabInfo;
import com.pelmebex.repair.adapter.TabPagerAdapter;
import com.pelmebex.repair.base.BaseActivity;
import com.pelmebex.repair.fragment.FinishFixFragment;
import com.pelmebex.repair.fragment.RunningFixFragment;

public class RepairListActivity extends BaseActivity {

    @Bind(R.id.id_tablayout)
    TabLayout mTabLayout;
    @Bind(R.id.id_viewpager)
    ViewPager mViewPager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_repair_list);
        ButterKnife.bind(this);
        FragmentManager fragmentManager = getSupportFragmentManager();
        TabPagerAdapter adapter = new TabPagerAdapter(this, fragmentManager);
        // Passing null means the fragments receive no arguments at all.
        adapter.addTab(new TabInfo("进行中的报修", RunningFixFragment.class, null));
        adapter.addTab(new TabInfo("已完成的报修", FinishFixFragment.class, null));

        mViewPager.setAdapter(adapter);

        // MODE_FIXED gives the two tabs equal width across the strip instead of making them
        // scroll.
        mTabLayout.setTabMode(TabLayout.MODE_FIXED);
        mTabLayout.setupWithViewPager(mViewPager);
        mTabLayout.setTabsFromPagerAdapter(adapter);
    }
}
