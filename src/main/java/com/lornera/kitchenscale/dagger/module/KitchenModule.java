/*
 * Screen-level module that hands its view to the graph and creates a new DeviceModel around the
 * shared ApiService on each request.
 */
package com.lornera.kitchenscale.dagger.module;

import com.lornera.kitchenscale.data.DeviceModel;
import com.lornera.kitchenscale.data.http.ApiService;
import com.lornera.kitchenscale.presenter.contract.CommonContract;

import dagger.Module;
import dagger.Provides;

@Module
public class KitchenModule {
    private CommonContract.View mView;

    public KitchenModule(CommonContract.View view) {
        this.mView = view;
    }

    /**
     * The method name matches ApiModule's, but this one returns a DeviceModel. Each call wraps the
     * injected service in a fresh instance.
     */
    @Provides
    public DeviceModel provideCommonModel(ApiService apiService) {
        return new DeviceModel(apiService);
    }

    @Provides
    public CommonContract.View provideView() {
        return mView;
    }
}
