/*
 * Holds one device id string, exposed read-only.
 */
package com.lornera.kitchenscale.data.bean;

public class DeviceBindBean {
    private String deviceId;

    public String getDeviceId() {
        return deviceId;
    }
}
