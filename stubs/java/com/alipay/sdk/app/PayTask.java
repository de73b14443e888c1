/*
 * Stand-in for the Alipay SDK's payment call (com.alipay.sdk.app.PayTask), which no registry serves.
 * The real SDK shows Alipay's cashier and answers with a result string; no cashier can be reached
 * here, so every payment ends unpaid: the user left the cashier (status 6001). The private field
 * "paid" turns the answer into a payment; nothing in the app sets it.
 */
package com.alipay.sdk.app;

import android.app.Activity;

/**
 * Pays one signed order through Alipay's cashier.
 */
public class PayTask {

    /**
     * When set (only by test code, through reflection), every payment succeeds.
     */
    private static boolean paid = false;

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
        if (paid) {
            return "resultStatus={9000};memo={};result={" + orderInfo + "&success=\"true\"}";
        }
        return "resultStatus={6001};memo={操作已经取消。};result={}";
    }
}
