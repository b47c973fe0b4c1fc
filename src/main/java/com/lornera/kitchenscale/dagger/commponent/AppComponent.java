/*
 * Declares the application-wide singleton Dagger component built from AppModule and HttpModule.
 * Its three provision methods are the only bindings that dependent components such as ApiComponent
 * can see.
 */
package com.lornera.kitchenscale.dagger.commponent;

import com.google.gson.Gson;
import com.lornera.kitchenscale.common.MyApplication;
import com.lornera.kitchenscale.dagger.module.AppModule;
import com.lornera.kitchenscale.dagger.module.HttpModule;
import com.lornera.kitchenscale.data.http.ApiService;

import dagger.Component;

import javax.inject.Singleton;

@Singleton
@Component(modules = {AppModule.class, HttpModule.class})
public interface AppComponent {
    MyApplication getMyApplication();
    Gson getGson();
    ApiService getApiService();
}
