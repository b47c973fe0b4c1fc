/*
 * Builds the dependency graph for the login, registration and password-edit screens and fills each
 * one's LoginPresenter. Like the kitchen graph, the Builder requires both a LoginModule and an
 * AppComponent, and the constructor runs initialize once. Two values come from the AppComponent: a
 * Gson, used to field-inject the presenter, and an ApiService, which the LoginModule turns into a
 * LoginModel. The Gson injector, the model and the module's view meet in a single presenter
 * provider that all five activity injectors share.
 */
package com.lornera.kitchenscale.dagger.commponent;

import com.google.gson.Gson;
import com.lornera.kitchenscale.dagger.module.LoginModule;
import com.lornera.kitchenscale.dagger.module.LoginModule_ProvideRecommendModelFactory;
import com.lornera.kitchenscale.dagger.module.LoginModule_ProvideViewFactory;
import com.lornera.kitchenscale.data.LoginModel;
import com.lornera.kitchenscale.data.http.ApiService;
import com.lornera.kitchenscale.presenter.LoginPresenter;
import com.lornera.kitchenscale.presenter.LoginPresenter_Factory;
import com.lornera.kitchenscale.presenter.LoginPresenter_MembersInjector;
import com.lornera.kitchenscale.presenter.contract.CommonContract;
import com.lornera.kitchenscale.view.activity.EditPasswordActivity;
import com.lornera.kitchenscale.view.activity.EditPasswordActivity_MembersInjector;
import com.lornera.kitchenscale.view.activity.LoginActivity;
import com.lornera.kitchenscale.view.activity.LoginActivity_MembersInjector;
import com.lornera.kitchenscale.view.activity.RegisterNumsActivity;
import com.lornera.kitchenscale.view.activity.RegisterNumsActivity_MembersInjector;
import com.lornera.kitchenscale.view.activity.RegisterPasswordActivity;
import com.lornera.kitchenscale.view.activity.RegisterPasswordActivity_MembersInjector;
import com.lornera.kitchenscale.view.activity.RegisterValidateActivity;
import com.lornera.kitchenscale.view.activity.RegisterValidateActivity_MembersInjector;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerLoginComponent implements LoginComponent {
  private Provider<Gson> getGProvider;

  private MembersInjector<LoginPresenter> loginPresenterMembersInjector;

  private Provider<ApiService> getApiServiceProvider;

  private Provider<LoginModel> provideRecommendModelProvider;

  private Provider<CommonContract.View> provideViewProvider;

  private Provider<LoginPresenter> loginPresenterProvider;

  private MembersInjector<LoginActivity> loginActivityMembersInjector;

  private MembersInjector<RegisterValidateActivity> registerValidateActivityMembersInjector;

  private MembersInjector<RegisterPasswordActivity> registerPasswordActivityMembersInjector;

  private MembersInjector<RegisterNumsActivity> registerNumsActivityMembersInjector;

  private MembersInjector<EditPasswordActivity> editPasswordActivityMembersInjector;

  private DaggerLoginComponent(Builder builder) {    initialize(builder);  }

  public static Builder builder() {
    return new Builder();
  }

  private void initialize(final Builder builder) {
    // The Gson lookup is deferred: every get asks the AppComponent again and throws
    // NullPointerException on null, so a missing Gson surfaces when an activity is injected, not
    // when the component is built.
    this.getGProvider = new Factory<Gson>() {
      private final AppComponent appComponent = builder.appComponent;

      @Override
      public Gson get() {
        Gson provided = appComponent.getGson();
        if (provided == null) {
          throw new NullPointerException("Cannot return null from a non-@Nullable component method");
        }
        return provided;
      }
    };
    // This must be created before loginPresenterProvider, because LoginPresenter_Factory.create
    // takes this injector as its first argument and receives whatever the field holds at the time
    // of that call.
    this.loginPresenterMembersInjector = LoginPresenter_MembersInjector.create(getGProvider);
    // This is a separate lazy factory for the ApiService. Like the Gson one, it copies
    // builder.appComponent when it is created, so calling the Builder's setter after build does
    // not affect it.
    this.getApiServiceProvider = new Factory<ApiService>() {
      private final AppComponent appComponent = builder.appComponent;

      @Override
      public ApiService get() {
        ApiService provided = appComponent.getApiService();
        if (provided == null) {
          throw new NullPointerException("Cannot return null from a non-@Nullable component method");
        }
        return provided;
      }
    };
    // The provider named provideRecommendModel yields the LoginModel from the module and the
    // ApiService provider. It has to follow the assignment above, or a null provider would be
    // captured.
    this.provideRecommendModelProvider = LoginModule_ProvideRecommendModelFactory.create(builder.loginModule, getApiServiceProvider);
    this.provideViewProvider = LoginModule_ProvideViewFactory.create(builder.loginModule);
    // The presenter provider combines three inputs: the Gson members injector, the model provider
    // and the view provider. Reordering these assignments would pass null fields into it.
    this.loginPresenterProvider = LoginPresenter_Factory.create(loginPresenterMembersInjector, provideRecommendModelProvider, provideViewProvider);
    // All five activity injectors share loginPresenterProvider, so changing the presenter's
    // construction or its model affects every login and registration screen together.
    this.loginActivityMembersInjector = LoginActivity_MembersInjector.create(loginPresenterProvider);
    this.registerValidateActivityMembersInjector = RegisterValidateActivity_MembersInjector.create(loginPresenterProvider);
    this.registerPasswordActivityMembersInjector = RegisterPasswordActivity_MembersInjector.create(loginPresenterProvider);
    this.registerNumsActivityMembersInjector = RegisterNumsActivity_MembersInjector.create(loginPresenterProvider);
    this.editPasswordActivityMembersInjector = EditPasswordActivity_MembersInjector.create(loginPresenterProvider);
  }

  /**
   * Each inject overload only delegates to the matching injector set up in initialize.
   */
  @Override
  public void inject(LoginActivity activity) {
    loginActivityMembersInjector.injectMembers(activity);
  }

  @Override
  public void inject(RegisterValidateActivity activity) {
    registerValidateActivityMembersInjector.injectMembers(activity);
  }

  @Override
  public void inject(RegisterPasswordActivity activity) {
    registerPasswordActivityMembersInjector.injectMembers(activity);
  }

  @Override
  public void inject(RegisterNumsActivity activity) {
    registerNumsActivityMembersInjector.injectMembers(activity);
  }

  @Override
  public void inject(EditPasswordActivity activity) {
    editPasswordActivityMembersInjector.injectMembers(activity);
  }

  public static final class Builder {
    private LoginModule loginModule;

    private AppComponent appComponent;

    private Builder() {
    }

    /**
     * Both dependencies are checked here before any provider exists. A missing one throws
     * IllegalStateException naming that class, while a null argument is rejected earlier by the
     * setters through checkNotNull.
     */
    public LoginComponent build() {
      if (loginModule == null) {
        throw new IllegalStateException(LoginModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerLoginComponent(this);
    }

    public Builder loginModule(LoginModule loginModule) {
      this.loginModule = Preconditions.checkNotNull(loginModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }
}
