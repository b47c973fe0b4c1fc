/*
 * App-wide module that exposes the application instance and a Gson. Both are marked singleton, so
 * a component with that scope keeps one of each.
 */
package com.lornera.kitchenscale.dagger.module;

import com.google.gson.Gson;
import com.lornera.kitchenscale.common.MyApplication;

import javax.inject.Singleton;

import dagger.Module;
import dagger.Provides;

@Module
public class AppModule {
    private MyApplication mApplication;

    public AppModule(MyApplication application) {
        this.mApplication = application;
    }

    @Provides
    @Singleton
    public MyApplication provideMyApplication() {
        return mApplication;
    }

    /**
     * Gson with default settings; HttpModule passes it to the request interceptor.
     */
    @Provides
    @Singleton
    public Gson provideGson() {
        return new Gson();
    }
}
