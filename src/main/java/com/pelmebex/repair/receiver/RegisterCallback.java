/*
 * onResponse turns the reply body into a Result and logs either success or the server's message.
 * onFailure logs the throwable Retrofit reports when no usable response came back.
 */
package com.pelmebex.repair.receiver;

import com.pelmebex.repair.model.Result;

import me.pelsatix.android.log.Logger;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Logs the server's answer to the registration of the push channel under the receiver's tag.
 */
public class RegisterCallback implements Callback<String> {

    private final String tag;

    public RegisterCallback(MessageReceiver receiver) {
        // Only the receiver's runtime class name is kept, not the receiver itself, so a subclass
        // logs under its own name.
        this.tag = receiver.getClass().getSimpleName();
    }

    @Override
    public void onResponse(Call<String> call, Response<String> response) {
        Result result = Result.parse(response.body());
        if (result.isOk()) {
            Logger.d(tag, "push channel registered");
        } else {
            Logger.d(tag, "push channel not registered: " + result.getMsg());
        }
    }

    @Override
    public void onFailure(Call<String> call, Throwable t) {
        Logger.d(tag, "push channel registration failed: " + t);
    }
}
