package com.pelmebex.repair.activity;

import android.os.CountDownTimer;

import com.pelmebex.repair.R;

/**
 * Counts down the login screen's SMS code button: while counting the button is disabled and shows
 * the seconds left; when done it is enabled again with its own text.
 */
public class SmsCountDownTimer extends CountDownTimer {

    private final LoginActivity activity;
    private final long millisInFuture;

    public SmsCountDownTimer(LoginActivity activity, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.activity = activity;
        this.millisInFuture = millisInFuture;
    }

    /**
     * Disables the button and shows the full count, so the button is locked before the first
     * tick; returns this for start().
     */
    public SmsCountDownTimer prepare() {
        activity.mPhoneCodeButton.setEnabled(false);
        showSecondsLeft(millisInFuture);
        return this;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        showSecondsLeft(millisUntilFinished);
    }

    @Override
    public void onFinish() {
        activity.mPhoneCodeButton.setEnabled(true);
        activity.mPhoneCodeButton.setText(R.string.str_login_get_code);
    }

    /**
     * Rounds up, so 59.2 s left shows as 60 and the last second shows as 1, never 0.
     */
    private void showSecondsLeft(long millisLeft) {
        int seconds = (int) ((millisLeft + 999) / 1000);
        activity.mPhoneCodeButton.setText(activity.getString(R.string.str_login_code_countdown, seconds));
    }
}
