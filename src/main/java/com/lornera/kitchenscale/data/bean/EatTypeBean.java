/*
 * Read-only pair of an id and a name; no setter or constructor here assigns either field.
 */
package com.lornera.kitchenscale.data.bean;

public class EatTypeBean {
    private int id;
    private String name;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
