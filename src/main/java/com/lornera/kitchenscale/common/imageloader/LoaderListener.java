/*
 * Callback for a load that reports only success or failure, with no result.
 */
package com.lornera.kitchenscale.common.imageloader;

public interface LoaderListener {
    public void onSuccess();

    public void onError();
}
