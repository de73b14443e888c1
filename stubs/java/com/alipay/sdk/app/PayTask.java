/*
 * Stand-in for the Alipay SDK's payment call (com.alipay.sdk.app.PayTask), which no registry serves.
 * The real SDK shows Alipay's cashier and answers with a result string; no cashier can be reached
 * here, so every payment ends unpaid: the user left the cashier (status 6001). That answer is the
 * private static field "result"; nothing in the app changes it.
 */
package com.alipay.sdk.app;

import android.app.Activity;

/**
 * Pays one signed order through Alipay's cashier.
 */
public class PayTask {

    /**
     * The answer every payment gets.
     */
    private static String result = "resultStatus={6001};memo={操作已经取消。};result={}";

    /**
     * The real SDK shows its cashier over the activity; the stand-in shows nothing.
     */
    public PayTask(Activity activity) {
    }

    /**
     * Blocks like the real SDK, so it must not run on the main thread.
     *
     * @param orderInfo        the order string with its sign
     * @param isShowPayLoading whether the cashier shows a loading view first
     * @return resultStatus={code};memo={text};result={text}
     */
    public String pay(String orderInfo, boolean isShowPayLoading) {
        return result;
    }
}
