/*
 * Read-only statistics result: a list of date/value points plus total and leave figures. Nothing
 * here sets them, so unset fields read as null or 0.0.
 */
package com.lornera.kitchenscale.data.bean;

import java.util.List;

public class StatisticsBean {
    private List<Statistics> data;
    private double total;
    private double leave;

    public List<Statistics> getData() {
        return data;
    }

    public double getTotal() {
        return total;
    }

    public double getLeave() {
        return leave;
    }

    /**
     * One data point. Both the date and the value are kept as strings, so any numeric use of value
     * needs parsing first.
     */
    public static class Statistics {
        private String date;
        private String value;

        public String getDate() {
            return date;
        }

        public String getValue() {
            return value;
        }
    }
}
