package com.pelmebex.repair.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Sends the code button's taps to LoginActivity.obtainPhoneCode(). Made by
 * LoginActivity$$ViewBinder, debounced like the binders' own listeners, so a quick double tap
 * counts once.
 */
public class PhoneCodeClickListener extends DebouncingOnClickListener {

    private final LoginActivity target;

    public PhoneCodeClickListener(LoginActivity$$ViewBinder<?> binder, LoginActivity target) {
        this.target = target;
    }

    @Override
    public void doClick(View view) {
        target.obtainPhoneCode();
    }
}
