/*
 * Three numbered slots, each with begin and end time strings and a count, all read-only.
 */
package com.lornera.kitchenscale.data.bean;

public class EatInfoBean {
    /**
     * Times are kept as strings. The suffix 1, 2 or 3 groups each begin time, end time and count,
     * for example beginTime2, endTime2 and count2.
     */
    private String beginTime1;
    private String endTime1;
    private String beginTime2;
    private String endTime2;
    private String beginTime3;
    private String endTime3;
    /**
     * Counts default to 0 when not set.
     */
    private int count1;
    private int count2;
    private int count3;

    public String getBeginTime1() {
        return beginTime1;
    }

    public String getEndTime1() {
        return endTime1;
    }

    public String getBeginTime2() {
        return beginTime2;
    }

    public String getEndTime2() {
        return endTime2;
    }

    public String getBeginTime3() {
        return beginTime3;
    }

    public String getEndTime3() {
        return endTime3;
    }

    public int getCount1() {
        return count1;
    }

    public int getCount2() {
        return count2;
    }

    public int getCount3() {
        return count3;
    }
}
