package com.pelmebex.repair.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Sends the "forget password" text's taps to LoginActivity.forgetUserPwd(). Made by
 * LoginActivity$$ViewBinder, debounced like the binders' own listeners, so a quick double tap
 * counts once.
 */
public class ForgetPwdClickListener extends DebouncingOnClickListener {

    private final LoginActivity target;

    public ForgetPwdClickListener(LoginActivity$$ViewBinder<?> binder, LoginActivity target) {
        this.target = target;
    }

    @Override
    public void doClick(View view) {
        target.forgetUserPwd();
    }
}
