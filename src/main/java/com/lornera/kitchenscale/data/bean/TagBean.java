/*
 * Read-only holder of one tag string, null unless set reflectively.
 */
package com.lornera.kitchenscale.data.bean;

public class TagBean {
    private String tag;

    public String getTag() {
        return tag;
    }
}
