/*
 * Callback for an image load that yields a Bitmap on success, or signals failure.
 */
package com.lornera.kitchenscale.common.imageloader;

import android.graphics.Bitmap;

public interface BitmapLoadingListener {
    public void onSuccess(Bitmap bitmap);

    public void onError();
}
