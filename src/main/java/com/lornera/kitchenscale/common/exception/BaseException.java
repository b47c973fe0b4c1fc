/*
 * Checked exception that carries a numeric code and a user-facing message, which also serves as
 * the exception's detail message.
 */
package com.lornera.kitchenscale.common.exception;

public class BaseException extends Exception {
    private int code;
    private String displayMessage;

    /**
     * The no-argument form leaves code at zero and both the display and detail messages null.
     */
    public BaseException() {
    }

    public BaseException(int code, String displayMessage) {
        super(displayMessage);
        this.code = code;
        this.displayMessage = displayMessage;
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getDisplayMessage() {
        return displayMessage;
    }

    public void setDisplayMessage(String displayMessage) {
        this.displayMessage = displayMessage;
    }
}
