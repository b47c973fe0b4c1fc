/*
 * Screen-level module that hands its view to the graph and creates a new LoginModel around the
 * shared ApiService on each request.
 */
package com.lornera.kitchenscale.dagger.module;

import com.lornera.kitchenscale.data.LoginModel;
import com.lornera.kitchenscale.data.http.ApiService;
import com.lornera.kitchenscale.presenter.contract.CommonContract;

import dagger.Module;
import dagger.Provides;

@Module
public class LoginModule {
    private CommonContract.View mView;

    public LoginModule(CommonContract.View view) {
        this.mView = view;
    }

    /**
     * Despite its method name, this returns a LoginModel built on the injected service.
     */
    @Provides
    public LoginModel provideRecommendModel(ApiService apiService) {
        return new LoginModel(apiService);
    }

    @Provides
    public CommonContract.View provideView() {
        return mView;
    }
}
