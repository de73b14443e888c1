package com.pelmebex.repair.pay;

/**
 * Has no members and no behaviour in this form.
 */
public class PayStatus {
}
