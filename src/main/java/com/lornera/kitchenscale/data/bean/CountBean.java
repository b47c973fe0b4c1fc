/*
 * Wraps a single int count, read-only and 0 when unset.
 */
package com.lornera.kitchenscale.data.bean;

public class CountBean {
    private int count;

    public int getCount() {
        return count;
    }
}
