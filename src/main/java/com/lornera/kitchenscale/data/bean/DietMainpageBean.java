/*
 * Summary with an id, name, weight, calorie and a list of EatVod entries held in f.
 */
package com.lornera.kitchenscale.data.bean;

import java.util.List;

public class DietMainpageBean {
    private int id;
    private String name;
    private double weight;
    /**
     * The calorie is a double here, whereas EatVodBean stores it as a string.
     */
    private double calorie;
    private List<EatVodBean.EatVod> f;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public double getWeight() {
        return weight;
    }

    public double getCalorie() {
        return calorie;
    }

    public List<EatVodBean.EatVod> getF() {
        return f;
    }
}
