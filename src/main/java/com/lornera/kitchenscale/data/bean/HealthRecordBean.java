/*
 * One dated record with an int type and three string values.
 */
package com.lornera.kitchenscale.data.bean;

public class HealthRecordBean {
    /**
     * id has no getter; callers can read only the type, the date and the three values.
     */
    private int id;
    private int type;
    private String curDate;
    private String val;
    private String val1;
    private String val2;

    public int getType() {
        return type;
    }

    public String getCurDate() {
        return curDate;
    }

    public String getVal() {
        return val;
    }

    public String getVal1() {
        return val1;
    }

    public String getVal2() {
        return val2;
    }
}
