/*
 * Builds the network stack as a chain of singletons. An OkHttpClient with a common-parameters
 * interceptor feeds a Retrofit that uses Gson conversion and RxJava 2 call adapters, and that
 * Retrofit creates the ApiService proxy.
 */
package com.lornera.kitchenscale.dagger.module;

import com.google.gson.Gson;
import com.lornera.kitchenscale.common.Constant;
import com.lornera.kitchenscale.common.MyApplication;
import com.lornera.kitchenscale.common.http.CommonParamsInterceptor;
import com.lornera.kitchenscale.data.http.ApiService;

import javax.inject.Singleton;

import dagger.Module;
import dagger.Provides;
import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

@Module
public class HttpModule {

    /**
     * The interceptor receives the shared Gson and the application, and runs for every request
     * made through this client.
     */
    @Provides
    @Singleton
    public OkHttpClient provideOkHttpClient(MyApplication application, Gson gson) {
        return new OkHttpClient.Builder()
                .addInterceptor(new CommonParamsInterceptor(gson, application))
                .build();
    }

    @Provides
    @Singleton
    public Retrofit provideRetrofit(OkHttpClient okHttpClient) {
        // A kitchenscale.api system property overrides the base URL, and Constant.BASE_URL is used
        // when it is unset. The converter uses its own default Gson, not the injected one.
        return new Retrofit.Builder()
                .baseUrl(System.getProperty("kitchenscale.api", Constant.BASE_URL))
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .client(okHttpClient)
                .build();
    }

    @Provides
    @Singleton
    public ApiService provideApiService(Retrofit retrofit) {
        return retrofit.create(ApiService.class);
    }
}
