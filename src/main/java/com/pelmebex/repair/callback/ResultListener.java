package com.pelmebex.repair.callback;

import retrofit2.Response;

/**
 * Receives the reply of a request, with the tag the request was made under.
 */
public interface ResultListener<T> {

    void onResponse(String tag, Response<T> response);

    void onFailure(String tag, Throwable throwable);
}
