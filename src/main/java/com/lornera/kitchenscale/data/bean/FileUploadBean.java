/*
 * Read-only pair of a server URL string and a file name string.
 */
package com.lornera.kitchenscale.data.bean;

public class FileUploadBean {
    private String serverUrl;
    private String fileName;

    public String getServerUrl() {
        return serverUrl;
    }

    public String getFileName() {
        return fileName;
    }
}
