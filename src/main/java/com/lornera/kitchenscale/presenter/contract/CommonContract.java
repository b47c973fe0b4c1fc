/*
 * Declares a view contract that receives results tagged by an int, so one view can tell several
 * request kinds apart.
 */
package com.lornera.kitchenscale.presenter.contract;

import com.lornera.kitchenscale.view.BaseView;

public interface CommonContract<T> {
    interface View<T> extends BaseView {

        /**
         *
         * @param tag 0:获取收藏列表
         * @param resultBean bean
         */
        void showResult(int tag, T resultBean);

    }
}
