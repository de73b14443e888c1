/*
 * Gives subclasses the application object and an ApiService once super.onCreate has run, along
 * with empty response and failure handlers. Subclasses override those handlers for the requests
 * they send with this fragment as listener.
 */
package com.pelmebex.repair.base;

import android.os.Bundle;

import retrofit2.Response;

import com.pelmebex.repair.api.ApiService;
import com.pelmebex.repair.app.RepairContext;
import com.pelmebex.repair.app.ServiceLocator;
import com.pelmebex.repair.callback.ResultListener;

import me.pelsatix.android.base.DRBaseFragment;

public class BaseFragment extends DRBaseFragment implements ResultListener<String> {

    protected RepairContext app;
    protected ApiService apiService;

    @Override
    public void onResponse(String tag, Response<String> response) {

    }

    @Override
    public void onFailure(String tag, Throwable throwable) {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        app = RepairContext.getInstance();
        apiService = ServiceLocator.getInstance().create(ApiService.class);
    }
}
