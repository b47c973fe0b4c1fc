/*
 * Read-only device id paired with an int online status.
 */
package com.lornera.kitchenscale.data.bean;

public class DeviceOnlineBean {
    private String deviceId;
    private int online;

    public String getDeviceId() {
        return deviceId;
    }

    public int getOnline() {
        return online;
    }
}
