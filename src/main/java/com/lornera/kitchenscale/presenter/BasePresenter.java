/*
 * Holds a presenter's model, view and context.
 */
package com.lornera.kitchenscale.presenter;

import android.app.Activity;
import android.content.Context;
import android.support.v4.app.Fragment;

public class BasePresenter<M, V> {
    protected M mModel;
    protected V mView;
    protected Context mContext;

    public BasePresenter(M model, V view) {
        this.mModel = model;
        this.mView = view;
        // A support Fragment view gives its host activity, which is null while the fragment is
        // detached. Any other non-null view must be an Activity, or the cast throws
        // ClassCastException.
        mContext = view instanceof Fragment ? ((Fragment) view).getActivity() : (Activity) view;
    }
}
