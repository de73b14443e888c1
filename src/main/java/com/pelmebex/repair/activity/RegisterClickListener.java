package com.pelmebex.repair.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Sends the "new user" text's taps to LoginActivity.startRegister(). Made by
 * LoginActivity$$ViewBinder, debounced like the binders' own listeners, so a quick double tap
 * counts once.
 */
public class RegisterClickListener extends DebouncingOnClickListener {

    private final LoginActivity target;

    public RegisterClickListener(LoginActivity$$ViewBinder<?> binder, LoginActivity target) {
        this.target = target;
    }

    @Override
    public void doClick(View view) {
        target.startRegister();
    }
}
