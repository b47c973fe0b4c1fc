/*
 * Declares which activities the kitchen graph can inject. The annotations tie it to KitchenModule
 * for its own bindings and to AppComponent for shared ones, under the FragmentScpoe scope, and
 * each activity needs its own inject overload.
 */
package com.lornera.kitchenscale.dagger.commponent;

import com.lornera.kitchenscale.dagger.FragmentScpoe;
import com.lornera.kitchenscale.dagger.module.KitchenModule;
import com.lornera.kitchenscale.view.activity.DeviceDmsActivity;
import com.lornera.kitchenscale.view.activity.DeviceInfoActivity;
import com.lornera.kitchenscale.view.activity.DeviceRecordActivity;
import com.lornera.kitchenscale.view.activity.GroupActivity;

import dagger.Component;

/**
 * Entry point界面，接着刀module提供的model和view引进你的presenter
 */
@FragmentScpoe
@Component(dependencies = AppComponent.class, modules = KitchenModule.class)
public interface KitChenComponent {

    void inject(DeviceRecordActivity activity);

    void inject(DeviceDmsActivity activity);

    void inject(DeviceInfoActivity activity);

    void inject(GroupActivity activity);
}
