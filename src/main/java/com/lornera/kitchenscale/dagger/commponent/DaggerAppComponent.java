/*
 * Builds the app-wide network stack as a fixed chain. MyApplication and Gson from AppModule feed
 * an OkHttpClient, which feeds a Retrofit, which yields the ApiService handed out by
 * getApiService(). Every provider is wrapped in DoubleCheck, so each object is created on first
 * request and then reused for the life of this component.
 */
package com.lornera.kitchenscale.dagger.commponent;

import com.google.gson.Gson;
import com.lornera.kitchenscale.common.MyApplication;
import com.lornera.kitchenscale.dagger.module.AppModule;
import com.lornera.kitchenscale.dagger.module.AppModule_ProvideGsonFactory;
import com.lornera.kitchenscale.dagger.module.AppModule_ProvideMyApplicationFactory;
import com.lornera.kitchenscale.dagger.module.HttpModule;
import com.lornera.kitchenscale.dagger.module.HttpModule_ProvideApiServiceFactory;
import com.lornera.kitchenscale.dagger.module.HttpModule_ProvideOkHttpClientFactory;
import com.lornera.kitchenscale.dagger.module.HttpModule_ProvideRetrofitFactory;
import com.lornera.kitchenscale.data.http.ApiService;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

public final class DaggerAppComponent implements AppComponent {
  private Provider<MyApplication> provideMyApplicationProvider;

  private Provider<Gson> provideGsonProvider;

  private Provider<OkHttpClient> provideOkHttpClientProvider;

  private Provider<Retrofit> provideRetrofitProvider;

  private Provider<ApiService> provideApiServiceProvider;

  private DaggerAppComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Wiring order follows the dependencies, since each create() stores the providers passed to it;
   * nothing is built here, only on the first get().
   */
  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {

    this.provideMyApplicationProvider =
        DoubleCheck.provider(AppModule_ProvideMyApplicationFactory.create(builder.appModule));

    // The same cached Gson instance goes to the HTTP client factory and to getGson().
    this.provideGsonProvider = DoubleCheck.provider(AppModule_ProvideGsonFactory.create(builder.appModule));

    this.provideOkHttpClientProvider =
        DoubleCheck.provider(
            HttpModule_ProvideOkHttpClientFactory.create(
                builder.httpModule, provideMyApplicationProvider, provideGsonProvider));

    this.provideRetrofitProvider =
        DoubleCheck.provider(
            HttpModule_ProvideRetrofitFactory.create(builder.httpModule, provideOkHttpClientProvider));

    // These instances are shared only within one component; a second component gets its own
    // client, Retrofit and ApiService.
    this.provideApiServiceProvider =
        DoubleCheck.provider(
            HttpModule_ProvideApiServiceFactory.create(builder.httpModule, provideRetrofitProvider));
  }

  @Override
  public ApiService getApiService() {
    return provideApiServiceProvider.get();
  }

  @Override
  public Gson getGson() {
    return provideGsonProvider.get();
  }

  @Override
  public MyApplication getMyApplication() {
    return provideMyApplicationProvider.get();
  }

  public static final class Builder {
    private AppModule appModule;

    private HttpModule httpModule;

    private Builder() {
    }

    /**
     * AppModule has no fallback and must be set; when HttpModule is omitted, one is created with
     * its no-argument constructor.
     */
    public AppComponent build() {
      if (appModule == null) {
        throw new IllegalStateException(AppModule.class.getCanonicalName() + " must be set");
      }
      if (httpModule == null) {
        this.httpModule = new HttpModule();
      }
      return new DaggerAppComponent(this);
    }

    public Builder appModule(AppModule appModule) {
      this.appModule = Preconditions.checkNotNull(appModule);
      return this;
    }

    /**
     * Optional; null is rejected immediately, and a later call replaces the earlier module.
     */
    public Builder httpModule(HttpModule httpModule) {
      this.httpModule = Preconditions.checkNotNull(httpModule);
      return this;
    }
  }
}
