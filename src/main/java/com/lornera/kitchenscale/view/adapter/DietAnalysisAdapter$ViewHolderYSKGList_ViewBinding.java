/*
 * Attaches the nested LRecyclerView and the view_flag LinearLayout to a
 * DietAnalysisAdapter.ViewHolderYSKGList, looking them up by id under the holder's root view.
 * unbind later sets those fields back to null.
 */
package com.lornera.kitchenscale.view.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.lornera.kitchenscale.R;

public class DietAnalysisAdapter$ViewHolderYSKGList_ViewBinding implements Unbinder {
  private DietAnalysisAdapter.ViewHolderYSKGList target;

  @UiThread
  public DietAnalysisAdapter$ViewHolderYSKGList_ViewBinding(DietAnalysisAdapter.ViewHolderYSKGList target,
      View source) {
    this.target = target;

    // Both lookups are required: a missing id, or a view that is not of the requested class,
    // throws an error naming the field.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", LRecyclerView.class);
    target.viewFlag = Utils.findRequiredViewAsType(source, R.id.view_flag, "field 'viewFlag'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DietAnalysisAdapter.ViewHolderYSKGList target = this.target;
    // unbind may run only once per binding, because the stored target is cleared right after this
    // check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the holder's fields drops its references to the views after unbinding.
    target.mRecyclerView = null;
    target.viewFlag = null;
  }
}
