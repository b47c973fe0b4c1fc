/*
 * Builds the dependency graph for the device and group screens and fills each one's
 * DevicePresenter. The Builder collects a KitchenModule and an AppComponent and refuses to build
 * until both are set. It then hands itself to the private constructor, which runs initialize once.
 * initialize chains the providers: the AppComponent supplies the ApiService, the KitchenModule
 * turns it into a DeviceModel and also supplies the view, and those two feed one presenter
 * provider that every activity injector shares.
 */
package com.lornera.kitchenscale.dagger.commponent;

import com.lornera.kitchenscale.dagger.module.KitchenModule;
import com.lornera.kitchenscale.dagger.module.KitchenModule_ProvideCommonModelFactory;
import com.lornera.kitchenscale.dagger.module.KitchenModule_ProvideViewFactory;
import com.lornera.kitchenscale.data.DeviceModel;
import com.lornera.kitchenscale.data.http.ApiService;
import com.lornera.kitchenscale.presenter.DevicePresenter;
import com.lornera.kitchenscale.presenter.DevicePresenter_Factory;
import com.lornera.kitchenscale.presenter.contract.CommonContract;
import com.lornera.kitchenscale.view.activity.DeviceDmsActivity;
import com.lornera.kitchenscale.view.activity.DeviceDmsActivity_MembersInjector;
import com.lornera.kitchenscale.view.activity.DeviceInfoActivity;
import com.lornera.kitchenscale.view.activity.DeviceInfoActivity_MembersInjector;
import com.lornera.kitchenscale.view.activity.DeviceRecordActivity;
import com.lornera.kitchenscale.view.activity.DeviceRecordActivity_MembersInjector;
import com.lornera.kitchenscale.view.activity.GroupActivity;
import com.lornera.kitchenscale.view.activity.GroupActivity_MembersInjector;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerKitChenComponent implements KitChenComponent {
  private Provider<ApiService> getApiServiceProvider;

  private Provider<DeviceModel> provideCommonModelProvider;

  private Provider<CommonContract.View> provideViewProvider;

  private Provider<DevicePresenter> devicePresenterProvider;

  private MembersInjector<DeviceRecordActivity> deviceRecordActivityMembersInjector;

  private MembersInjector<DeviceDmsActivity> deviceDmsActivityMembersInjector;

  private MembersInjector<DeviceInfoActivity> deviceInfoActivityMembersInjector;

  private MembersInjector<GroupActivity> groupActivityMembersInjector;

  private DaggerKitChenComponent(Builder builder) {    initialize(builder);  }

  public static Builder builder() {
    return new Builder();
  }

  private void initialize(final Builder builder) {
    // The ApiService is not fetched here: this factory keeps only the AppComponent reference and
    // calls getApiService on every get. If that returns null, it throws NullPointerException, so
    // the failure appears when an activity is injected, not when the component is built.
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
    // Order matters because each create call receives whatever the field holds at that moment.
    // getApiServiceProvider must therefore be assigned above this line, and the presenter provider
    // must come after both the model and view providers.
    this.provideCommonModelProvider = KitchenModule_ProvideCommonModelFactory.create(builder.kitchenModule, getApiServiceProvider);
    this.provideViewProvider = KitchenModule_ProvideViewFactory.create(builder.kitchenModule);
    // The no-op members injector means DevicePresenter gets nothing beyond its constructor
    // arguments, the model and the view, unlike the login graph, where the presenter also receives
    // a Gson injector.
    this.devicePresenterProvider = DevicePresenter_Factory.create(MembersInjectors.<DevicePresenter>noOp(), provideCommonModelProvider, provideViewProvider);
    // All four activity injectors share devicePresenterProvider, so a change to how the presenter
    // or its model is built reaches every one of these screens at once.
    this.deviceRecordActivityMembersInjector = DeviceRecordActivity_MembersInjector.create(devicePresenterProvider);
    this.deviceDmsActivityMembersInjector = DeviceDmsActivity_MembersInjector.create(devicePresenterProvider);
    this.deviceInfoActivityMembersInjector = DeviceInfoActivity_MembersInjector.create(devicePresenterProvider);
    this.groupActivityMembersInjector = GroupActivity_MembersInjector.create(devicePresenterProvider);
  }

  /**
   * Each inject overload only forwards to the injector prepared in initialize, which has always
   * finished by the time the constructor returns.
   */
  @Override
  public void inject(DeviceRecordActivity activity) {
    deviceRecordActivityMembersInjector.injectMembers(activity);
  }

  @Override
  public void inject(DeviceDmsActivity activity) {
    deviceDmsActivityMembersInjector.injectMembers(activity);
  }

  @Override
  public void inject(DeviceInfoActivity activity) {
    deviceInfoActivityMembersInjector.injectMembers(activity);
  }

  @Override
  public void inject(GroupActivity activity) {
    groupActivityMembersInjector.injectMembers(activity);
  }

  public static final class Builder {
    private KitchenModule kitchenModule;

    private AppComponent appComponent;

    private Builder() {
    }

    /**
     * A missing module or component is caught here rather than at the first injection, and the
     * message names the class by its canonical name. The setters already reject null through
     * checkNotNull, so a null argument fails at the setter, and calling a setter twice keeps the
     * last value.
     */
    public KitChenComponent build() {
      if (kitchenModule == null) {
        throw new IllegalStateException(KitchenModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerKitChenComponent(this);
    }

    public Builder kitchenModule(KitchenModule kitchenModule) {
      this.kitchenModule = Preconditions.checkNotNull(kitchenModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }
}
