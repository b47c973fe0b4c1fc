/*
 * Generic response wrapper with a status code, a message and typed content.
 */
package com.lornera.kitchenscale.data.bean;

public class BaseBean<T> {
    private int code;
    private String msg;
    private T content;

    /**
     * Only code 1 counts as success; for example, code 0 or 2 returns false.
     */
    public boolean success() {
        return code == 1;
    }

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public T getContent() {
        return content;
    }

    public void setContent(T content) {
        this.content = content;
    }
}
