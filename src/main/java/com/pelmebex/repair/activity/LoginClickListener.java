package com.pelmebex.repair.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Sends the login button's taps to LoginActivity.startLogin(). Made by LoginActivity$$ViewBinder,
 * debounced like the binders' own listeners, so a quick double tap counts once.
 */
public class LoginClickListener extends DebouncingOnClickListener {

    private final LoginActivity target;

    public LoginClickListener(LoginActivity$$ViewBinder<?> binder, LoginActivity target) {
        this.target = target;
    }

    @Override
    public void doClick(View view) {
        target.startLogin();
    }
}
