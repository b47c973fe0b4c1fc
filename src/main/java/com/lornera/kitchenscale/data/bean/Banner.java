/*
 * Holds one thumbnail string, exposed read-only.
 */
package com.lornera.kitchenscale.data.bean;

public class Banner {
    private String thumbnail;

    public String getThumbnail() {
        return thumbnail;
    }
}
