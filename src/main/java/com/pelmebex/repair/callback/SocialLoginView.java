package com.pelmebex.repair.callback;

/**
 * The screen a third-party sign-in runs on: it shows loading while the platform answers.
 */
public interface SocialLoginView {

    void showLoading();

    void hideLoading();
}
