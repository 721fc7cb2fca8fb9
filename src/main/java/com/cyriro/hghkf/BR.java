/*
 * Data binding ID table holding only _all, with value 0.
 */
package com.cyriro.hghkf;

public class BR {
    public static final int _all = 0;

    public BR() {
    }
}
