/*
 * Wraps every subclass layout inside a shared frame that holds a toolbar and a title text view.
 * onCreate installs the frame with super.setContentView, and the overridden setContentView then
 * inflates the subclass layout into the frame's content container, so subclasses must call it
 * after super.onCreate. It gives subclasses the application object and an ApiService from the
 * service locator. It keeps the activity registered with the event bus from onCreate to onDestroy,
 * passes activity results on to attached fragments, and finishes the screen on the home button.
 */
package com.pelmebex.repair.base;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.widget.LinearLayout;
import android.widget.TextView;

import retrofit2.Response;

import com.pelmebex.repair.R;
import com.pelmebex.repair.api.ApiService;
import com.pelmebex.repair.app.RepairContext;
import com.pelmebex.repair.app.ServiceLocator;
import com.pelmebex.repair.callback.ResultListener;

import java.util.List;

import me.pelsatix.android.base.DRBaseActivity;
import me.pelsatix.android.event.EventBus;

/**
 * 应用页面基类
 */
public class BaseActivity extends DRBaseActivity implements ResultListener<String> {

    /**
     * Container inside activity_base that receives subclass layouts; it is null until onCreate has
     * run.
     */
    private LinearLayout contentLayout;

    private Toolbar toolbar;
    private TextView titleView;

    protected ServiceLocator serviceLocator;
    protected ApiService apiService;

    protected RepairContext app;
    private EventBus eventBus;

    /**
     * Does nothing by default; subclasses override it for requests that pass this activity as the
     * listener.
     */
    @Override
    public void onResponse(String tag, Response<String> response) {

    }

    @Override
    public void onFailure(String tag, Throwable throwable) {
        throwable.printStackTrace();
    }

    /**
     * Subclasses return false to hide the up arrow; the home item still finishes the screen in
     * onOptionsItemSelected if it is ever delivered.
     */
    protected boolean shouldShowHomeAsUp() {
        return true;
    }

    /**
     * Puts the drawable to the right of the title text; the 0 arguments leave the other three
     * sides without a drawable.
     */
    public void setRightDrawable(int drawableId) {
        titleView.setCompoundDrawablesWithIntrinsicBounds(0, 0, drawableId, 0);
    }

    /**
     * Hook for subclasses that does nothing by default.
     */
    protected void onTitleClick() {

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Hands the result to each attached fragment, skipping a null list and null entries.
        List<Fragment> fragmentList = getSupportFragmentManager().getFragments();
        if (fragmentList != null) {
            for (Fragment fragment : fragmentList) {
                if (fragment != null)
                    fragment.onActivityResult(requestCode, resultCode, data);
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Calls super directly because this class's setContentView only inflates into
        // contentLayout, which does not exist yet.
        super.setContentView(R.layout.activity_base);

        toolbar = (Toolbar) findViewById(R.id.id_toolbar);
        titleView = (TextView) findViewById(R.id.id_toolbar_text);
        titleView.setOnClickListener(new ToolbarTitleClickListener(this));
        contentLayout = (LinearLayout) findViewById(R.id.id_content_base);

        app = RepairContext.getInstance();
        serviceLocator = ServiceLocator.getInstance();
        apiService = serviceLocator.create(ApiService.class);
        eventBus = EventBus.getDefault();
        eventBus.register(this);

        if (toolbar != null) {
            // Clears the toolbar's own title so the text appears only in titleView, which
            // onTitleChanged fills.
            toolbar.setTitle("");
            setSupportActionBar(toolbar);
        }

        ActionBar actionBar = getSupportActionBar();
        // The up arrow needs both an action bar, which exists once the toolbar is set, and the
        // subclass's consent.
        if (actionBar != null && shouldShowHomeAsUp()) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
    }

    @Override
    protected void onDestroy() {
        // Pairs with the register call in onCreate so the bus does not keep a finished activity.
        eventBus.unregister(this);
        super.onDestroy();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // Home finishes the screen, but the item is still passed to super and its result returned.
        if (id == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onTitleChanged(CharSequence title, int color) {
        titleView.setText(title);
        super.onTitleChanged(title, color);
    }

    @Override
    public void setContentView(int layoutId) {
        LayoutInflater inflater = LayoutInflater.from(this);
        // Attaching to contentLayout adds the subclass view beneath the toolbar instead of
        // replacing the frame.
        inflater.inflate(layoutId, contentLayout, true);
    }
}
