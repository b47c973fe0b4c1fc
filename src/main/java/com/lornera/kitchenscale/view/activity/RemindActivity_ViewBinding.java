/*
 * Binds RemindActivity's two rows and forwards their clicks to onViewClicked. Each view is looked
 * up once, cast to LinearLayout for the activity field, kept in a private field, and given a
 * DebouncingOnClickListener that passes the clicked view on. unbind nulls the activity fields and
 * then detaches both listeners, so the views no longer hold the listeners that capture the
 * activity.
 */
package com.lornera.kitchenscale.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lornera.kitchenscale.R;

public class RemindActivity_ViewBinding implements Unbinder {
    private RemindActivity target;

    /**
     * Kept here because unbind nulls the activity's fields but still needs these views to remove
     * their listeners.
     */
    private View btnChiyaoView;
    private View btnCeyaView;

    @UiThread
    public RemindActivity_ViewBinding(RemindActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public RemindActivity_ViewBinding(final RemindActivity target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.btn_chiyao, "field 'btnChiyao' and method 'onViewClicked'");
        target.btnChiyao = Utils.castView(view, R.id.btn_chiyao, "field 'btnChiyao'", LinearLayout.class);
        btnChiyaoView = view;
        // The debouncing listener drops rapid repeat clicks, so one tap does not open
        // RemindListActivity twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_ceya, "field 'btnCeya' and method 'onViewClicked'");
        target.btnCeya = Utils.castView(view, R.id.btn_ceya, "field 'btnCeya'", LinearLayout.class);
        btnCeyaView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        RemindActivity target = this.target;
        // A second unbind throws, since target is already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.btnChiyao = null;
        target.btnCeya = null;

        btnChiyaoView.setOnClickListener(null);
        btnChiyaoView = null;
        btnCeyaView.setOnClickListener(null);
        btnCeyaView = null;
    }
}
