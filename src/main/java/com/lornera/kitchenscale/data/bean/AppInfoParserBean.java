/*
 * Read-only holder for a display name, an icon string and an APK size stored as a long.
 */
package com.lornera.kitchenscale.data.bean;

public class AppInfoParserBean {
    private String displayName;
    private long apkSize;
    private String icon;

    public String getDisplayName() {
        return displayName;
    }

    public long getApkSize() {
        return apkSize;
    }

    public String getIcon() {
        return icon;
    }
}
