/*
 * Holds two lists: dated calorie entries, and VodStruBean entries that pair a key and a numeric
 * value with a standard text.
 */
package com.lornera.kitchenscale.data.bean;

import java.util.List;

public class AnalysisBean {
    /**
     * Both lists remain null unless deserialization fills them, since no default is set.
     */
    private List<CalorieBean> calorie;
    private List<VodStruBean> vodStru;

    public List<CalorieBean> getCalorie() {
        return calorie;
    }

    public List<VodStruBean> getVodStru() {
        return vodStru;
    }

    public static class CalorieBean {
        private String date;
        /**
         * The calorie value is kept as text, unlike VodStruBean's double value.
         */
        private String value;

        public String getDate() {
            return date;
        }

        public String getValue() {
            return value;
        }
    }

    public static class VodStruBean {
        private String key;
        private double value;
        private String standard;

        public String getKey() {
            return key;
        }

        public double getValue() {
            return value;
        }

        public String getStandard() {
            return standard;
        }

        /**
         * standard is the only field in this file with a setter, so it can be replaced after the
         * object is filled.
         */
        public void setStandard(String standard) {
            this.standard = standard;
        }
    }
}
