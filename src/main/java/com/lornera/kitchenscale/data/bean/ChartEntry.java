/*
 * Immutable pair of date and unit strings, set only through the constructor.
 */
package com.lornera.kitchenscale.data.bean;

public class ChartEntry {
    private String date;
    private String unit;

    public ChartEntry(String date, String unit) {
        this.date = date;
        this.unit = unit;
    }

    public String getDate() {
        return date;
    }

    public String getUnit() {
        return unit;
    }
}
