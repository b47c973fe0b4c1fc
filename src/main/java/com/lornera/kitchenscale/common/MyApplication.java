/*
 * Application subclass that builds the dependency graph from the app and HTTP modules when the
 * process starts, then initializes the third-party SDKs. Other code reaches the graph through
 * getDaggerAppComponent.
 */
package com.lornera.kitchenscale.common;

import android.app.Application;

import com.arialyy.aria.core.Aria;
import com.blankj.utilcode.util.Utils;
import com.lornera.kitchenscale.dagger.commponent.AppComponent;
import com.lornera.kitchenscale.dagger.commponent.DaggerAppComponent;
import com.lornera.kitchenscale.dagger.module.AppModule;
import com.lornera.kitchenscale.dagger.module.HttpModule;
import com.mob.MobSDK;
import com.youzan.androidsdk.YouzanSDK;

import cn.jpush.android.api.JPushInterface;

public class MyApplication extends Application {

    /**
     * Set once in onCreate; it reads as null if accessed before onCreate has run.
     */
    private AppComponent mAppComponent;

    @Override
    public void onCreate() {
        super.onCreate();
        mAppComponent = DaggerAppComponent.builder()
                .appModule(new AppModule(this))
                .httpModule(new HttpModule())
                .build();
        // The SDK initializers run only after the component exists, and each one receives this
        // application instance.
        Utils.init(this);
        Aria.init(this);
        MobSDK.init(this);
        JPushInterface.init(this);
        YouzanSDK.init(this, "");
    }

    public AppComponent getDaggerAppComponent() {
        return mAppComponent;
    }
}
