/*
 * Mutable entry extending BaseEntity with an id, a name, a list of EatVod items in f, an int
 * addValue, calorie text, a weight and a display string. EatVod is a read-only item with a name, a
 * numeric value and a unit.
 */
package com.lornera.kitchenscale.data.bean;

import java.util.List;

public class EatVodBean extends BaseEntity {
    private int id;
    private String name;
    private List<EatVod> f;
    /**
     * addValue is an int while weight is a double, and nothing in this class keeps the two in
     * step.
     */
    private int addValue;
    private String calorie;
    private double weight;
    private String showValue;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * Returns the stored list itself, so changes the caller makes to it show up in this object.
     */
    public List<EatVod> getF() {
        return f;
    }

    public void setF(List<EatVod> f) {
        this.f = f;
    }

    public int getAddValue() {
        return addValue;
    }

    public void setAddValue(int addValue) {
        this.addValue = addValue;
    }

    public String getCalorie() {
        return calorie;
    }

    public void setCalorie(String calorie) {
        this.calorie = calorie;
    }

    public double getWeight() {
        return weight;
    }

    public void setWeight(double weight) {
        this.weight = weight;
    }

    public String getShowValue() {
        return showValue;
    }

    public void setShowValue(String showValue) {
        this.showValue = showValue;
    }

    @Override
    public String toString() {
        // toString leaves out f and showValue; a null name or calorie prints as "null".
        return "EatVodBean{id=" + id + ", name=" + name + ", addValue=" + addValue + ", calorie=" + calorie + ", weight=" + weight + "}";
    }

    public static class EatVod extends BaseEntity {
        private String name;
        private double value;
        private String unit;
        /**
         * key has no getter, so it cannot be read through this class.
         */
        private String key;

        public String getName() {
            return name;
        }

        public double getValue() {
            return value;
        }

        public String getUnit() {
            return unit;
        }
    }
}
