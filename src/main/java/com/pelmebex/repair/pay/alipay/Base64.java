package com.pelmebex.repair.pay.alipay;

/**
 * Base64 for SignUtils: the key text in, the signature text out.
 */
public final class Base64 {

    private Base64() {
    }

    /**
     * Line breaks in the text (a key copied from a PEM file) are allowed.
     *
     * @throws IllegalArgumentException when the text is not Base64
     */
    public static byte[] decode(String text) {
        return android.util.Base64.decode(text, android.util.Base64.DEFAULT);
    }

    /**
     * One line, without breaks.
     */
    public static String encode(byte[] data) {
        return android.util.Base64.encodeToString(data, android.util.Base64.NO_WRAP);
    }
}
