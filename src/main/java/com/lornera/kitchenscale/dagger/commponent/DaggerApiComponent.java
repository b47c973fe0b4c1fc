/*
 * Builds the object graph that gives activities and fragments their presenter. An ApiService
 * borrowed from a parent AppComponent feeds an ApiModel, and that model, together with a
 * CommonContract.View from ApiModule, is passed to ApiPresenter's constructor. The Builder
 * collects the ApiModule and the AppComponent, and build() checks that both are present. The
 * constructor then runs initialize() once to link every provider and all 33 members injectors.
 * After that, each inject overload hands its argument to a members injector that fills it from the
 * shared apiPresenterProvider, which does not cache, so every injection runs the presenter factory
 * and the ApiModule provider methods again.
 */
package com.lornera.kitchenscale.dagger.commponent;

import com.lornera.kitchenscale.dagger.module.ApiModule;
import com.lornera.kitchenscale.dagger.module.ApiModule_ProvideCommonModelFactory;
import com.lornera.kitchenscale.dagger.module.ApiModule_ProvideViewFactory;
import com.lornera.kitchenscale.data.ApiModel;
import com.lornera.kitchenscale.data.http.ApiService;
import com.lornera.kitchenscale.presenter.ApiPresenter;
import com.lornera.kitchenscale.presenter.ApiPresenter_Factory;
import com.lornera.kitchenscale.presenter.contract.CommonContract;
import com.lornera.kitchenscale.view.activity.CollectionActivity;
import com.lornera.kitchenscale.view.activity.CollectionActivity_MembersInjector;
import com.lornera.kitchenscale.view.activity.DietAddActivity;
import com.lornera.kitchenscale.view.activity.DietAddActivity_MembersInjector;
import com.lornera.kitchenscale.view.activity.DietAddAlreadyActivity;
import com.lornera.kitchenscale.view.activity.DietAddAlreadyActivity_MembersInjector;
import com.lornera.kitchenscale.view.activity.DietAnalysisActivity;
import com.lornera.kitchenscale.view.activity.DietAnalysisActivity_MembersInjector;
import com.lornera.kitchenscale.view.activity.DietSearchActivity;
import com.lornera.kitchenscale.view.activity.DietSearchActivity_MembersInjector;
import com.lornera.kitchenscale.view.activity.DietSettingActivity;
import com.lornera.kitchenscale.view.activity.DietSettingActivity_MembersInjector;
import com.lornera.kitchenscale.view.activity.FeedbackActivity;
import com.lornera.kitchenscale.view.activity.FeedbackActivity_MembersInjector;
import com.lornera.kitchenscale.view.activity.FindDetailActivity;
import com.lornera.kitchenscale.view.activity.FindDetailActivity_MembersInjector;
import com.lornera.kitchenscale.view.activity.FindSearchActivity;
import com.lornera.kitchenscale.view.activity.FindSearchActivity_MembersInjector;
import com.lornera.kitchenscale.view.activity.HealthAnalysisAddActivity;
import com.lornera.kitchenscale.view.activity.HealthAnalysisAddActivity_MembersInjector;
import com.lornera.kitchenscale.view.activity.HealthAnalysisXTAddActivity;
import com.lornera.kitchenscale.view.activity.HealthAnalysisXTAddActivity_MembersInjector;
import com.lornera.kitchenscale.view.activity.MainNewActivity;
import com.lornera.kitchenscale.view.activity.MainNewActivity_MembersInjector;
import com.lornera.kitchenscale.view.activity.MallActivity;
import com.lornera.kitchenscale.view.activity.MallActivity_MembersInjector;
import com.lornera.kitchenscale.view.activity.MessageActivity;
import com.lornera.kitchenscale.view.activity.MessageActivity_MembersInjector;
import com.lornera.kitchenscale.view.activity.MessageDetailActivity;
import com.lornera.kitchenscale.view.activity.MessageDetailActivity_MembersInjector;
import com.lornera.kitchenscale.view.activity.PersonalInfoActivity;
import com.lornera.kitchenscale.view.activity.PersonalInfoActivity_MembersInjector;
import com.lornera.kitchenscale.view.activity.RemindAddActivity;
import com.lornera.kitchenscale.view.activity.RemindAddActivity_MembersInjector;
import com.lornera.kitchenscale.view.activity.RemindListActivity;
import com.lornera.kitchenscale.view.activity.RemindListActivity_MembersInjector;
import com.lornera.kitchenscale.view.activity.SettingActivity;
import com.lornera.kitchenscale.view.activity.SettingActivity_MembersInjector;
import com.lornera.kitchenscale.view.activity.WelcomeActivity;
import com.lornera.kitchenscale.view.activity.WelcomeActivity_MembersInjector;
import com.lornera.kitchenscale.view.fragment.AnalysisHealthBMIChartFragment;
import com.lornera.kitchenscale.view.fragment.AnalysisHealthBMIChartFragment_MembersInjector;
import com.lornera.kitchenscale.view.fragment.AnalysisHealthBMIFragment;
import com.lornera.kitchenscale.view.fragment.AnalysisHealthBMIFragment_MembersInjector;
import com.lornera.kitchenscale.view.fragment.AnalysisHealthBMIListFragment;
import com.lornera.kitchenscale.view.fragment.AnalysisHealthBMIListFragment_MembersInjector;
import com.lornera.kitchenscale.view.fragment.AnalysisHealthChartFragment;
import com.lornera.kitchenscale.view.fragment.AnalysisHealthChartFragment_MembersInjector;
import com.lornera.kitchenscale.view.fragment.AnalysisHealthListFragment;
import com.lornera.kitchenscale.view.fragment.AnalysisHealthListFragment_MembersInjector;
import com.lornera.kitchenscale.view.fragment.DietSettingFragment;
import com.lornera.kitchenscale.view.fragment.DietSettingFragment_MembersInjector;
import com.lornera.kitchenscale.view.fragment.FindChildFragment;
import com.lornera.kitchenscale.view.fragment.FindChildFragment_MembersInjector;
import com.lornera.kitchenscale.view.fragment.KChartFragment;
import com.lornera.kitchenscale.view.fragment.KChartFragment_MembersInjector;
import com.lornera.kitchenscale.view.fragment.MessageFragment;
import com.lornera.kitchenscale.view.fragment.MessageFragment_MembersInjector;
import com.lornera.kitchenscale.view.fragment.TabFindFragment;
import com.lornera.kitchenscale.view.fragment.TabFindFragment_MembersInjector;
import com.lornera.kitchenscale.view.fragment.TabHealthFragment;
import com.lornera.kitchenscale.view.fragment.TabHealthFragment_MembersInjector;
import com.lornera.kitchenscale.view.fragment.TabMallFragment;
import com.lornera.kitchenscale.view.fragment.TabMallFragment_MembersInjector;
import com.lornera.kitchenscale.view.fragment.TabMyFragment;
import com.lornera.kitchenscale.view.fragment.TabMyFragment_MembersInjector;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerApiComponent implements ApiComponent {
  /**
   * One injector per screen type, all built in initialize() around the same apiPresenterProvider;
   * they stay null until the constructor has run initialize().
   */
  private MembersInjector<DietSettingActivity> dietSettingActivityMembersInjector;

  private MembersInjector<TabHealthFragment> tabHealthFragmentMembersInjector;

  private MembersInjector<HealthAnalysisAddActivity> healthAnalysisAddActivityMembersInjector;

  private MembersInjector<AnalysisHealthBMIFragment> analysisHealthBMIFragmentMembersInjector;

  private MembersInjector<AnalysisHealthListFragment> analysisHealthListFragmentMembersInjector;

  private MembersInjector<AnalysisHealthBMIListFragment>
      analysisHealthBMIListFragmentMembersInjector;

  private MembersInjector<AnalysisHealthBMIChartFragment>
      analysisHealthBMIChartFragmentMembersInjector;

  private MembersInjector<AnalysisHealthChartFragment> analysisHealthChartFragmentMembersInjector;

  private MembersInjector<DietAddActivity> dietAddActivityMembersInjector;

  private MembersInjector<PersonalInfoActivity> personalInfoActivityMembersInjector;

  private MembersInjector<DietSettingFragment> dietSettingFragmentMembersInjector;

  private MembersInjector<DietSearchActivity> dietSearchActivityMembersInjector;

  private MembersInjector<DietAddAlreadyActivity> dietAddAlreadyActivityMembersInjector;

  private MembersInjector<DietAnalysisActivity> dietAnalysisActivityMembersInjector;

  private MembersInjector<TabMallFragment> tabMallFragmentMembersInjector;

  private MembersInjector<TabFindFragment> tabFindFragmentMembersInjector;

  private MembersInjector<FindChildFragment> findChildFragmentMembersInjector;

  private MembersInjector<FindDetailActivity> findDetailActivityMembersInjector;

  private MembersInjector<CollectionActivity> collectionActivityMembersInjector;

  private MembersInjector<MessageFragment> messageFragmentMembersInjector;

  private MembersInjector<MessageActivity> messageActivityMembersInjector;

  private MembersInjector<KChartFragment> kChartFragmentMembersInjector;

  private MembersInjector<FeedbackActivity> feedbackActivityMembersInjector;

  private MembersInjector<MallActivity> mallActivityMembersInjector;

  private MembersInjector<RemindAddActivity> remindAddActivityMembersInjector;

  private MembersInjector<RemindListActivity> remindListActivityMembersInjector;

  private MembersInjector<SettingActivity> settingActivityMembersInjector;

  private MembersInjector<MessageDetailActivity> messageDetailActivityMembersInjector;

  private MembersInjector<WelcomeActivity> welcomeActivityMembersInjector;

  private MembersInjector<MainNewActivity> mainNewActivityMembersInjector;

  private MembersInjector<TabMyFragment> tabMyFragmentMembersInjector;

  private MembersInjector<FindSearchActivity> findSearchActivityMembersInjector;

  private MembersInjector<HealthAnalysisXTAddActivity> healthAnalysisXTAddActivityMembersInjector;

  /**
   * Not cached: each get() builds a new ApiPresenter, so two screens injected one after another
   * receive separate presenters.
   */
  private Provider<ApiPresenter> apiPresenterProvider;

  /**
   * Not cached either: each get() runs ApiModule's model provider again with whatever ApiService
   * the bridge below returns.
   */
  private Provider<ApiModel> provideCommonModelProvider;

  /**
   * Asks ApiModule for the view on every get(); whatever the module returns is what each new
   * presenter receives.
   */
  private Provider<CommonContract.View> provideViewProvider;

  /**
   * Bridge to the parent component; it reads the ApiService from AppComponent instead of building
   * one here.
   */
  private Provider<ApiService> getApiServiceProvider;

  /**
   * Private so instances come only from Builder.build(), which has already checked that both
   * dependencies are set.
   */
  private DaggerApiComponent(Builder builder) {
    initialize(builder);
  }

  /**
   * Entry point: set apiModule and appComponent on the returned Builder, then call build().
   */
  public static Builder builder() {
    return new Builder();
  }

  /**
   * Order matters: each factory's create() stores the provider reference it receives at that
   * moment, so a provider must be assigned before anything that depends on it. Moving the
   * presenter assignment below the injectors, for example, would hand every injector a null
   * provider.
   */
  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {

    // Defined inline because ApiService comes from the AppComponent dependency, not from
    // ApiModule.
    this.getApiServiceProvider =
        new Factory<ApiService>() {
          // Captured once when the provider is built, so later changes to the Builder do not reach
          // this provider.
          private final AppComponent appComponent = builder.appComponent;

          @Override
          public ApiService get() {
            // Delegates to the parent on every call; a null from getApiService() raises
            // NullPointerException with this message instead of letting null reach the model. When
            // the parent is a DaggerAppComponent, this returns its single cached ApiService.
            return Preconditions.checkNotNull(
                appComponent.getApiService(), "Cannot return null from a non-@Nullable component method");
          }
        };

    // The model provider takes ApiModule plus the ApiService bridge, so it must come after the
    // assignment above.
    this.provideCommonModelProvider =
        ApiModule_ProvideCommonModelFactory.create(
            builder.apiModule, DaggerApiComponent.this.getApiServiceProvider);

    // Depends only on the module, so it could sit anywhere before the presenter provider.
    this.provideViewProvider = ApiModule_ProvideViewFactory.create(builder.apiModule);

    // The presenter is built through its constructor from the model and view providers; noOp()
    // means nothing further is injected into the presenter after construction.
    this.apiPresenterProvider =
        ApiPresenter_Factory.create(
            MembersInjectors.<ApiPresenter>noOp(),
            DaggerApiComponent.this.provideCommonModelProvider,
            DaggerApiComponent.this.provideViewProvider);

    // Each injector below wraps the same presenter provider, so every screen class gets its
    // presenter the same way: one new presenter per injectMembers call.
    this.dietSettingActivityMembersInjector =
        DietSettingActivity_MembersInjector.create(this.apiPresenterProvider);

    this.tabHealthFragmentMembersInjector =
        TabHealthFragment_MembersInjector.create(this.apiPresenterProvider);

    this.healthAnalysisAddActivityMembersInjector =
        HealthAnalysisAddActivity_MembersInjector.create(this.apiPresenterProvider);

    this.analysisHealthBMIFragmentMembersInjector =
        AnalysisHealthBMIFragment_MembersInjector.create(this.apiPresenterProvider);

    this.analysisHealthListFragmentMembersInjector =
        AnalysisHealthListFragment_MembersInjector.create(this.apiPresenterProvider);

    this.analysisHealthBMIListFragmentMembersInjector =
        AnalysisHealthBMIListFragment_MembersInjector.create(this.apiPresenterProvider);

    this.analysisHealthBMIChartFragmentMembersInjector =
        AnalysisHealthBMIChartFragment_MembersInjector.create(this.apiPresenterProvider);

    this.analysisHealthChartFragmentMembersInjector =
        AnalysisHealthChartFragment_MembersInjector.create(this.apiPresenterProvider);

    this.dietAddActivityMembersInjector =
        DietAddActivity_MembersInjector.create(this.apiPresenterProvider);

    this.personalInfoActivityMembersInjector =
        PersonalInfoActivity_MembersInjector.create(this.apiPresenterProvider);

    this.dietSettingFragmentMembersInjector =
        DietSettingFragment_MembersInjector.create(this.apiPresenterProvider);

    this.dietSearchActivityMembersInjector =
        DietSearchActivity_MembersInjector.create(this.apiPresenterProvider);

    this.dietAddAlreadyActivityMembersInjector =
        DietAddAlreadyActivity_MembersInjector.create(this.apiPresenterProvider);

    this.dietAnalysisActivityMembersInjector =
        DietAnalysisActivity_MembersInjector.create(this.apiPresenterProvider);

    this.tabMallFragmentMembersInjector =
        TabMallFragment_MembersInjector.create(this.apiPresenterProvider);

    this.tabFindFragmentMembersInjector =
        TabFindFragment_MembersInjector.create(this.apiPresenterProvider);

    this.findChildFragmentMembersInjector =
        FindChildFragment_MembersInjector.create(this.apiPresenterProvider);

    this.findDetailActivityMembersInjector =
        FindDetailActivity_MembersInjector.create(this.apiPresenterProvider);

    this.collectionActivityMembersInjector =
        CollectionActivity_MembersInjector.create(this.apiPresenterProvider);

    this.messageFragmentMembersInjector =
        MessageFragment_MembersInjector.create(this.apiPresenterProvider);

    this.messageActivityMembersInjector =
        MessageActivity_MembersInjector.create(this.apiPresenterProvider);

    this.kChartFragmentMembersInjector =
        KChartFragment_MembersInjector.create(this.apiPresenterProvider);

    this.feedbackActivityMembersInjector =
        FeedbackActivity_MembersInjector.create(this.apiPresenterProvider);

    this.mallActivityMembersInjector =
        MallActivity_MembersInjector.create(this.apiPresenterProvider);

    this.remindAddActivityMembersInjector =
        RemindAddActivity_MembersInjector.create(this.apiPresenterProvider);

    this.remindListActivityMembersInjector =
        RemindListActivity_MembersInjector.create(this.apiPresenterProvider);

    this.settingActivityMembersInjector =
        SettingActivity_MembersInjector.create(this.apiPresenterProvider);

    this.messageDetailActivityMembersInjector =
        MessageDetailActivity_MembersInjector.create(this.apiPresenterProvider);

    this.welcomeActivityMembersInjector =
        WelcomeActivity_MembersInjector.create(this.apiPresenterProvider);

    this.mainNewActivityMembersInjector =
        MainNewActivity_MembersInjector.create(this.apiPresenterProvider);

    this.tabMyFragmentMembersInjector =
        TabMyFragment_MembersInjector.create(this.apiPresenterProvider);

    this.findSearchActivityMembersInjector =
        FindSearchActivity_MembersInjector.create(this.apiPresenterProvider);

    // A new screen type follows the same pattern: a field, a create line placed after
    // apiPresenterProvider, and a matching inject method.
    this.healthAnalysisXTAddActivityMembersInjector =
        HealthAnalysisXTAddActivity_MembersInjector.create(this.apiPresenterProvider);
  }

  /**
   * Fills the activity's injected members with a new presenter; those members stay unset until
   * this runs, so it has to be called before the activity uses them.
   */
  @Override
  public void inject(DietSettingActivity activity) {
    dietSettingActivityMembersInjector.injectMembers(activity);
  }

  /**
   * Fragments follow the same rule; injecting the same fragment twice replaces its presenter with
   * another new instance.
   */
  @Override
  public void inject(TabHealthFragment fragment) {
    tabHealthFragmentMembersInjector.injectMembers(fragment);
  }

  @Override
  public void inject(HealthAnalysisAddActivity activity) {
    healthAnalysisAddActivityMembersInjector.injectMembers(activity);
  }

  @Override
  public void inject(AnalysisHealthBMIFragment fragment) {
    analysisHealthBMIFragmentMembersInjector.injectMembers(fragment);
  }

  @Override
  public void inject(AnalysisHealthListFragment fragment) {
    analysisHealthListFragmentMembersInjector.injectMembers(fragment);
  }

  @Override
  public void inject(AnalysisHealthBMIListFragment fragment) {
    analysisHealthBMIListFragmentMembersInjector.injectMembers(fragment);
  }

  @Override
  public void inject(AnalysisHealthBMIChartFragment fragment) {
    analysisHealthBMIChartFragmentMembersInjector.injectMembers(fragment);
  }

  @Override
  public void inject(AnalysisHealthChartFragment fragment) {
    analysisHealthChartFragmentMembersInjector.injectMembers(fragment);
  }

  @Override
  public void inject(DietAddActivity activity) {
    dietAddActivityMembersInjector.injectMembers(activity);
  }

  @Override
  public void inject(PersonalInfoActivity activity) {
    personalInfoActivityMembersInjector.injectMembers(activity);
  }

  @Override
  public void inject(DietSettingFragment fragment) {
    dietSettingFragmentMembersInjector.injectMembers(fragment);
  }

  @Override
  public void inject(DietSearchActivity activity) {
    dietSearchActivityMembersInjector.injectMembers(activity);
  }

  @Override
  public void inject(DietAddAlreadyActivity activity) {
    dietAddAlreadyActivityMembersInjector.injectMembers(activity);
  }

  @Override
  public void inject(DietAnalysisActivity activity) {
    dietAnalysisActivityMembersInjector.injectMembers(activity);
  }

  /**
   * Like every overload here, a one-line delegation; nothing is checked before the argument
   * reaches the members injector.
   */
  @Override
  public void inject(TabMallFragment fragment) {
    tabMallFragmentMembersInjector.injectMembers(fragment);
  }

  @Override
  public void inject(TabFindFragment fragment) {
    tabFindFragmentMembersInjector.injectMembers(fragment);
  }

  @Override
  public void inject(FindChildFragment fragment) {
    findChildFragmentMembersInjector.injectMembers(fragment);
  }

  @Override
  public void inject(FindDetailActivity activity) {
    findDetailActivityMembersInjector.injectMembers(activity);
  }

  @Override
  public void inject(CollectionActivity activity) {
    collectionActivityMembersInjector.injectMembers(activity);
  }

  @Override
  public void inject(MessageFragment fragment) {
    messageFragmentMembersInjector.injectMembers(fragment);
  }

  @Override
  public void inject(MessageActivity activity) {
    messageActivityMembersInjector.injectMembers(activity);
  }

  @Override
  public void inject(KChartFragment fragment) {
    kChartFragmentMembersInjector.injectMembers(fragment);
  }

  @Override
  public void inject(FeedbackActivity activity) {
    feedbackActivityMembersInjector.injectMembers(activity);
  }

  @Override
  public void inject(MallActivity activity) {
    mallActivityMembersInjector.injectMembers(activity);
  }

  @Override
  public void inject(RemindAddActivity activity) {
    remindAddActivityMembersInjector.injectMembers(activity);
  }

  @Override
  public void inject(RemindListActivity activity) {
    remindListActivityMembersInjector.injectMembers(activity);
  }

  @Override
  public void inject(SettingActivity activity) {
    settingActivityMembersInjector.injectMembers(activity);
  }

  @Override
  public void inject(MessageDetailActivity activity) {
    messageDetailActivityMembersInjector.injectMembers(activity);
  }

  /**
   * Same presenter wiring as the other screens; the screen type does not change which model or
   * view the presenter receives.
   */
  @Override
  public void inject(WelcomeActivity activity) {
    welcomeActivityMembersInjector.injectMembers(activity);
  }

  @Override
  public void inject(MainNewActivity activity) {
    mainNewActivityMembersInjector.injectMembers(activity);
  }

  @Override
  public void inject(TabMyFragment fragment) {
    tabMyFragmentMembersInjector.injectMembers(fragment);
  }

  @Override
  public void inject(FindSearchActivity activity) {
    findSearchActivityMembersInjector.injectMembers(activity);
  }

  /**
   * The presenter given here is independent of any presenter held by another screen, because
   * apiPresenterProvider does not cache.
   */
  @Override
  public void inject(HealthAnalysisXTAddActivity activity) {
    healthAnalysisXTAddActivityMembersInjector.injectMembers(activity);
  }

  /**
   * Collects the two required dependencies; both setters reject null immediately and return the
   * Builder for chaining.
   */
  public static final class Builder {
    /**
     * Required, with no default; build() fails if it was never set.
     */
    private ApiModule apiModule;

    /**
     * Required parent that supplies the ApiService.
     */
    private AppComponent appComponent;

    /**
     * Private so builder() is the only way to obtain one.
     */
    private Builder() {}

    /**
     * Checks apiModule before appComponent, so with both missing the error names ApiModule. The
     * Builder can be reused: each call creates a separate component from the current values.
     */
    public ApiComponent build() {
      if (apiModule == null) {
        throw new IllegalStateException(ApiModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      // The component reads the Builder's fields only during construction, so later setter calls
      // do not affect a component already built.
      return new DaggerApiComponent(this);
    }

    public Builder apiModule(ApiModule apiModule) {
      // Null throws NullPointerException here, rather than surfacing later as the
      // IllegalStateException from build(); a second call replaces the earlier module.
      this.apiModule = Preconditions.checkNotNull(apiModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      // Same rule as apiModule: must be non-null, and the last value set wins.
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }
}
