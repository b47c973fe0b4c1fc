/*
 * Declares the view callback that receives a LoginBean once a login request succeeds.
 */
package com.lornera.kitchenscale.presenter.contract;

import com.lornera.kitchenscale.data.bean.LoginBean;
import com.lornera.kitchenscale.view.BaseView;

public interface LoginContract {

    interface View extends BaseView {
        void loginSuccess(LoginBean resultBean);
    }
}
