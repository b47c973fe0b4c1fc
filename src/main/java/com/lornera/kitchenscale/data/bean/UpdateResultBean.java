/*
 * Holds a single cancel flag, false until setCancel(true) is called.
 */
package com.lornera.kitchenscale.data.bean;

public class UpdateResultBean {
    private boolean isCancel;

    public boolean isCancel() {
        return isCancel;
    }

    public void setCancel(boolean cancel) {
        isCancel = cancel;
    }
}
