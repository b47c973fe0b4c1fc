/*
 * Read-only name and icon strings for one category.
 */
package com.lornera.kitchenscale.data.bean;

public class Category {
    private String name;
    private String icon;

    public String getName() {
        return name;
    }

    public String getIcon() {
        return icon;
    }
}
