/*
 * Read-only version info. SettingActivity and WelcomeActivity cast their getAppVersion result to
 * this type and pass it to UpdateManager.
 */
package com.lornera.kitchenscale.data.bean;

public class VersionBean {
    private String version;
    private String url;
    private String remark;

    public String getVersion() {
        return version;
    }

    public String getUrl() {
        return url;
    }

    public String getRemark() {
        return remark;
    }
}
