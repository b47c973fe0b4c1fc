/*
 * Delegates loading a reduced-size bitmap from a file path to Utility.
 */
package com.lornera.kitchenscale.common;

import android.graphics.Bitmap;

public class PictureUtil {
    public static Bitmap getSmallBitmap(String filePath) {
        return Utility.getSmallBitmap(filePath);
    }
}
