/*
 * Device details exposed through getters: name, icon, version and an online flag.
 */
package com.lornera.kitchenscale.data.bean;

public class DeviceInfoBean {
    /**
     * deviceId has no getter, so it cannot be read through this class.
     */
    private String deviceId;
    private String deviceName;
    /**
     * online is an int rather than a boolean.
     */
    private int online;
    private String productIcon;
    private String version;

    public String getDeviceName() {
        return deviceName;
    }

    public int getOnline() {
        return online;
    }

    public String getProductIcon() {
        return productIcon;
    }

    public String getVersion() {
        return version;
    }
}
