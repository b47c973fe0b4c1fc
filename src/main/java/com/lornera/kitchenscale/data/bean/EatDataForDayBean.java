/*
 * Three numbered weights plus a tips string, all read-only. Each weight defaults to 0.0 when
 * unset.
 */
package com.lornera.kitchenscale.data.bean;

public class EatDataForDayBean {
    private double weight1;
    private double weight2;
    private double weight3;
    private String tips;

    public double getWeight1() {
        return weight1;
    }

    public double getWeight2() {
        return weight2;
    }

    public double getWeight3() {
        return weight3;
    }

    public String getTips() {
        return tips;
    }
}
