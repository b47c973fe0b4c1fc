/*
 * Read-only holder for an access token plus a cookie key and value, all strings.
 */
package com.lornera.kitchenscale.data.bean;

public class AppLoginBean {
    private String access_token;
    private String cookie_key;
    private String cookie_value;

    public String getAccess_token() {
        return access_token;
    }

    public String getCookie_key() {
        return cookie_key;
    }

    public String getCookie_value() {
        return cookie_value;
    }
}
