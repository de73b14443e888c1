package com.pelmebex.repair.callback;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Hands retrofit's reply to a ResultListener together with the tag the request was made under.
 */
public class TaskCallback implements Callback<String> {

    private final String tag;
    private final ResultListener<String> listener;

    public TaskCallback(String tag, ResultListener<String> listener) {
        this.tag = tag;
        this.listener = listener;
    }

    @Override
    public void onResponse(Call<String> call, Response<String> response) {
        listener.onResponse(tag, response);
    }

    @Override
    public void onFailure(Call<String> call, Throwable t) {
        listener.onFailure(tag, t);
    }
}
