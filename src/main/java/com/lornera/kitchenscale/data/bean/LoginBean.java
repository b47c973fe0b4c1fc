/*
 * Login result with a user id, a token, a device id, a group device and a completeness flag.
 */
package com.lornera.kitchenscale.data.bean;

public class LoginBean {
    private String userId;
    private String userToken;
    private String deviceId;
    private String groupDev;
    private boolean complete;

    public String getUserId() {
        return userId;
    }

    public String getUserToken() {
        return userToken;
    }

    public String getDeviceId() {
        return deviceId;
    }

    /**
     * The device id and group device have setters, so they can change after construction, while
     * the user id and token stay read-only.
     */
    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public String getGroupDev() {
        return groupDev;
    }

    public void setGroupDev(String groupDev) {
        this.groupDev = groupDev;
    }

    public boolean isComplete() {
        return complete;
    }
}
