/*
 * Declares an empty class with no fields or methods.
 */
package com.pelmebex.repair.pay;

public class PayStatus {
}
