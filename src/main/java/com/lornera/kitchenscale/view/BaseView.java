/*
 * Declares the loading and error callbacks that every contract view inherits.
 */
package com.lornera.kitchenscale.view;

public interface BaseView {
    void showLoading();
    void dismissLoading();
    void showError(String msg);
}
