/*
 * Pairs a message with an int type. The message is fixed at construction, while setType lets the
 * type change afterwards.
 */
package com.lornera.kitchenscale.data.bean;

public class TimeListBean {
    private String message;
    private int type;

    public TimeListBean(String message, int type) {
        this.message = message;
        this.type = type;
    }

    public String getMessage() {
        return message;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
