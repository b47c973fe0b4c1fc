/*
 * Mutable registration request carrying sex, birthday, height, weight, nums and sport. Each field
 * has a plain getter and setter with no checks, so null or empty strings pass through unchanged.
 */
package com.lornera.kitchenscale.data.bean.requestbean;

public class RegisterRequestBean {
    private int sex;
    /**
     * The spelling brithday is shared by the field, getter and setter. Renaming any one of them
     * breaks callers and any mapping that goes by field name.
     */
    private String brithday;
    /**
     * Height and weight are strings, so their unit and format are left to whoever calls the
     * setter.
     */
    private String height;
    private String weight;
    private String nums;
    private String sport;

    public int getSex() {
        return sex;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public String getBrithday() {
        return brithday;
    }

    public void setBrithday(String brithday) {
        this.brithday = brithday;
    }

    public String getHeight() {
        return height;
    }

    public void setHeight(String height) {
        this.height = height;
    }

    public String getWeight() {
        return weight;
    }

    public void setWeight(String weight) {
        this.weight = weight;
    }

    public String getNums() {
        return nums;
    }

    public void setNums(String nums) {
        this.nums = nums;
    }

    public String getSport() {
        return sport;
    }

    public void setSport(String sport) {
        this.sport = sport;
    }
}
