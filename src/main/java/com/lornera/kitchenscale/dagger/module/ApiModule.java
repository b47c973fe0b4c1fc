/*
 * Screen-level module that hands its view to the graph and builds a new ApiModel around the shared
 * ApiService on each request.
 */
package com.lornera.kitchenscale.dagger.module;

import com.lornera.kitchenscale.data.ApiModel;
import com.lornera.kitchenscale.data.http.ApiService;
import com.lornera.kitchenscale.presenter.contract.CommonContract;

import dagger.Module;
import dagger.Provides;

@Module
public class ApiModule {
    private CommonContract.View mView;

    public ApiModule(CommonContract.View view) {
        this.mView = view;
    }

    @Provides
    public ApiModel provideCommonModel(ApiService apiService) {
        return new ApiModel(apiService);
    }

    /**
     * Returns the view passed to the constructor; a null view makes the matching factory throw.
     */
    @Provides
    public CommonContract.View provideView() {
        return mView;
    }
}
