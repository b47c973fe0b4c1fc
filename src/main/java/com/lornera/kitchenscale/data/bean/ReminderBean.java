/*
 * Read-only record of one reminder. There is no constructor or setter, so every field keeps its
 * Java default (0 or null) unless it is filled reflectively.
 */
package com.lornera.kitchenscale.data.bean;

public class ReminderBean {
    private int id;
    private int type;
    private String curTime;
    private String daySet;
    private int remind;
    private int runType;

    public int getId() {
        return id;
    }

    public String getCurTime() {
        return curTime;
    }

    public String getDaySet() {
        return daySet;
    }

    public int getRemind() {
        return remind;
    }

    public int getRunType() {
        return runType;
    }
}
