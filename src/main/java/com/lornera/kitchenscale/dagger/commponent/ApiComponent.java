/*
 * Declares the Dagger component that fills the @Inject members of the app's activities and
 * fragments. It depends on AppComponent, so its generated implementation must be built with an
 * AppComponent instance. It draws on ApiModule bindings plus only the MyApplication, Gson and
 * ApiService objects that AppComponent exposes. Each inject method copies those objects into the
 * passed screen, and each built instance keeps its own FragmentScpoe-scoped objects apart from the
 * parent's singletons.
 */
package com.lornera.kitchenscale.dagger.commponent;

import com.lornera.kitchenscale.dagger.FragmentScpoe;
import com.lornera.kitchenscale.dagger.module.ApiModule;
import com.lornera.kitchenscale.view.activity.CollectionActivity;
import com.lornera.kitchenscale.view.activity.DietAddActivity;
import com.lornera.kitchenscale.view.activity.DietAddAlreadyActivity;
import com.lornera.kitchenscale.view.activity.DietAnalysisActivity;
import com.lornera.kitchenscale.view.activity.DietSearchActivity;
import com.lornera.kitchenscale.view.activity.DietSettingActivity;
import com.lornera.kitchenscale.view.activity.FeedbackActivity;
import com.lornera.kitchenscale.view.activity.FindDetailActivity;
import com.lornera.kitchenscale.view.activity.FindSearchActivity;
import com.lornera.kitchenscale.view.activity.HealthAnalysisAddActivity;
import com.lornera.kitchenscale.view.activity.HealthAnalysisXTAddActivity;
import com.lornera.kitchenscale.view.activity.MainNewActivity;
import com.lornera.kitchenscale.view.activity.MallActivity;
import com.lornera.kitchenscale.view.activity.MessageActivity;
import com.lornera.kitchenscale.view.activity.MessageDetailActivity;
import com.lornera.kitchenscale.view.activity.PersonalInfoActivity;
import com.lornera.kitchenscale.view.activity.RemindAddActivity;
import com.lornera.kitchenscale.view.activity.RemindListActivity;
import com.lornera.kitchenscale.view.activity.SettingActivity;
import com.lornera.kitchenscale.view.activity.WelcomeActivity;
import com.lornera.kitchenscale.view.fragment.AnalysisHealthBMIChartFragment;
import com.lornera.kitchenscale.view.fragment.AnalysisHealthBMIFragment;
import com.lornera.kitchenscale.view.fragment.AnalysisHealthBMIListFragment;
import com.lornera.kitchenscale.view.fragment.AnalysisHealthChartFragment;
import com.lornera.kitchenscale.view.fragment.AnalysisHealthListFragment;
import com.lornera.kitchenscale.view.fragment.DietSettingFragment;
import com.lornera.kitchenscale.view.fragment.FindChildFragment;
import com.lornera.kitchenscale.view.fragment.KChartFragment;
import com.lornera.kitchenscale.view.fragment.MessageFragment;
import com.lornera.kitchenscale.view.fragment.TabFindFragment;
import com.lornera.kitchenscale.view.fragment.TabHealthFragment;
import com.lornera.kitchenscale.view.fragment.TabMallFragment;
import com.lornera.kitchenscale.view.fragment.TabMyFragment;

import dagger.Component;

@FragmentScpoe
@Component(dependencies = AppComponent.class,modules = ApiModule.class)
public interface ApiComponent {

    /**
     * Dagger chooses the injector by the declared parameter type. A subclass passed here gets only
     * the members of that declared class filled, so each new screen needs its own method in this
     * list.
     */
    void inject(MessageActivity messageActivity);
    void inject(WelcomeActivity welcomeActivity);
    void inject(FeedbackActivity feedbackActivity);
    void inject(FindDetailActivity findDetailActivity);
    void inject(FindSearchActivity findSearchActivity);
    void inject(SettingActivity settingActivity);
    void inject(PersonalInfoActivity personalInfoActivity);
    void inject(MessageDetailActivity messageDetailActivity);
    void inject(CollectionActivity collectionActivity);
    void inject(DietSearchActivity dietSearchActivity);
    void inject(DietAnalysisActivity dietAnalysisActivity);
    void inject(HealthAnalysisAddActivity healthAnalysisAddActivity);
    void inject(HealthAnalysisXTAddActivity healthAnalysisXTAddActivity);
    void inject(MainNewActivity mainNewActivity);

    void inject(MallActivity mallActivity);

    void inject(DietAddActivity dietAddActivity);
    void inject(DietSettingActivity dietSettingActivity);
    void inject(RemindAddActivity remindAddActivity);
    void inject(RemindListActivity remindListActivity);
    void inject(DietAddAlreadyActivity dietAddAlreadyActivity);

    //fragment
    void inject(TabHealthFragment tabHealthFragment);
    /**
     * Fragments go through the same component as activities. A fragment and an activity handed the
     * same component instance therefore receive the same scoped objects.
     */
    void inject(TabMyFragment tabMyFragment);
    void inject(TabFindFragment tabFindFragment);
    void inject(TabMallFragment tabMallFragment);
    void inject(FindChildFragment findChildFragment);
    void inject(MessageFragment messageFragment);
    void inject(KChartFragment kChartFragment);

    void inject(DietSettingFragment dietSettingFragment);

    /**
     * The health-analysis chart and list fragments each need a separate method even when they
     * inject the same types. Dagger generates a member injector per concrete class rather than per
     * shared field.
     */
    void inject(AnalysisHealthBMIChartFragment analysisHealthBMIChartFragment);
    void inject(AnalysisHealthBMIFragment analysisHealthBMIFragment);
    void inject(AnalysisHealthBMIListFragment analysisHealthBMIListFragment);
    void inject(AnalysisHealthListFragment analysisHealthListFragment);
    void inject(AnalysisHealthChartFragment analysisHealthChartFragment);
}
