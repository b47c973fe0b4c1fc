/*
 * Declares the five login-side activities this graph can inject, drawing bindings from LoginModule
 * and from AppComponent under FragmentScpoe. A new screen needs its own inject overload here,
 * which DaggerLoginComponent then implements using the shared LoginPresenter provider.
 */
package com.lornera.kitchenscale.dagger.commponent;

import com.lornera.kitchenscale.dagger.FragmentScpoe;
import com.lornera.kitchenscale.dagger.module.LoginModule;
import com.lornera.kitchenscale.view.activity.EditPasswordActivity;
import com.lornera.kitchenscale.view.activity.LoginActivity;
import com.lornera.kitchenscale.view.activity.RegisterNumsActivity;
import com.lornera.kitchenscale.view.activity.RegisterPasswordActivity;
import com.lornera.kitchenscale.view.activity.RegisterValidateActivity;

import dagger.Component;

/**
 * Entry point界面，接着刀module提供的model和view引进你的presenter
 */
@FragmentScpoe
@Component(dependencies = AppComponent.class, modules = LoginModule.class)
public interface LoginComponent {

    void inject(LoginActivity activity);

    void inject(RegisterValidateActivity activity);

    void inject(RegisterPasswordActivity activity);

    void inject(RegisterNumsActivity activity);

    void inject(EditPasswordActivity activity);

}
