/*
 * Declares a view contract whose presenter delivers a single result object of type T.
 */
package com.lornera.kitchenscale.presenter.contract;

import com.lornera.kitchenscale.view.BaseView;

public interface AppInfoContract<T> {

    interface View<T> extends BaseView {
        void showResult(T resultBean);
    }
}
