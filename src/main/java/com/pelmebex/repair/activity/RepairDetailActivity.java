/*
 * Shows one repair order as two tabs, its details and its status, and both tab fragments receive
 * the order id in the same argument Bundle. The order id can come from the launching intent, from
 * a new intent delivered to this running instance, or from a MessageModel event on the default
 * EventBus. Each of these sources stores the id and rebuilds the tabs with setupTabs. The activity
 * subscribes to the bus in onCreate and unsubscribes in onDestroy.
 */
package com.pelmebex.repair.activity;

import android.content.Intent;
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
import com.pelmebex.repair.fragment.RepairDetailFragment;
import com.pelmebex.repair.fragment.RepairStatusFragment;
import com.pelmebex.repair.model.MessageModel;

import de.greenrobot.event.EventBus;

public class RepairDetailActivity extends BaseActivity {

    @Bind(R.id.id_tablayout)
    TabLayout mTabLayout;
    @Bind(R.id.id_viewpager)
    ViewPager mViewPager;

    private int orderId;

    /**
     * Each call creates a new adapter and sets it on the pager, replacing the previous tabs, so
     * the fragments get the current orderId.
     */
    private void setupTabs() {
        Bundle bundle=new Bundle();
        bundle.putInt("orderId",orderId);

        FragmentManager fragmentManager = getSupportFragmentManager();
        TabPagerAdapter adapter = new TabPagerAdapter(this, fragmentManager);
        adapter.addTab(new TabInfo("报修明细", RepairDetailFragment.class, bundle));
        adapter.addTab(new TabInfo("报修状态", RepairStatusFragment.class, bundle));

        mViewPager.setAdapter(adapter);

        mTabLayout.setTabMode(TabLayout.MODE_FIXED);
        mTabLayout.setupWithViewPager(mViewPager);

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_repair_detail);
        ButterKnife.bind(this);

        // Registration happens before the first setupTabs, and it is paired with the unregister
        // call in onDestroy.
        EventBus.getDefault().register(this);

        Intent intent=getIntent();
        this.orderId=intent.getIntExtra("orderId",0);
        setupTabs();
    }

    @Override
    protected void onDestroy() {
        // Unregistering before super.onDestroy stops events from reaching this activity once it is
        // being destroyed.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * The method name onEvent is how this EventBus finds the handler for MessageModel. A null
     * event is ignored, so the current order stays shown.
     */
    public void onEvent(MessageModel model) {
        if(model!=null) {
            this.orderId=model.getOrder_id();
            setupTabs();
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // An intent without an orderId extra leaves the current order and tabs as they are.
        if(intent.hasExtra("orderId")) {
            this.orderId=intent.getIntExtra("orderId",0);
            setupTabs();
        }
    }
}
