/*
 * Immutable entry that pairs a name with a standard amount and an actual amount, both floats, plus
 * an int type. The constructor fixes all four fields.
 */
package com.lornera.kitchenscale.data.bean;

public class YYTBean {
    private String name;
    private float standardNum;
    private float num;
    private int type;

    public YYTBean(String name, float standardNum, float num, int type) {
        this.name = name;
        this.standardNum = standardNum;
        this.num = num;
        this.type = type;
    }

    public String getName() {
        return name;
    }

    /**
     * Reference amount against which getNum can be compared.
     */
    public float getStandardNum() {
        return standardNum;
    }

    public float getNum() {
        return num;
    }
}
