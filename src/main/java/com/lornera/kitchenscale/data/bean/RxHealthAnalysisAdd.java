/*
 * Immutable carrier of one int flag, fixed when constructed and read back through getFlag.
 */
package com.lornera.kitchenscale.data.bean;

public class RxHealthAnalysisAdd {
    private int flag;

    public RxHealthAnalysisAdd(int flag) {
        this.flag = flag;
    }

    public int getFlag() {
        return flag;
    }
}
