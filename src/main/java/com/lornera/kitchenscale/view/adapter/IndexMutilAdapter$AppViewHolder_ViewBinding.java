/*
 * Attaches the title TextView and the nested LRecyclerView to an IndexMutilAdapter.AppViewHolder,
 * looking them up by id under the holder's root. unbind sets both fields back to null.
 */
package com.lornera.kitchenscale.view.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.lornera.kitchenscale.R;

public class IndexMutilAdapter$AppViewHolder_ViewBinding implements Unbinder {
  private IndexMutilAdapter.AppViewHolder target;

  @UiThread
  public IndexMutilAdapter$AppViewHolder_ViewBinding(IndexMutilAdapter.AppViewHolder target,
      View source) {
    this.target = target;

    // A missing id, or a view that is not of the requested class, throws an error naming the
    // field.
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", LRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    IndexMutilAdapter.AppViewHolder target = this.target;
    // Only the first unbind succeeds; after that the target is null and this check throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields releases the holder's view references.
    target.tv_title = null;
    target.mRecyclerView = null;
  }
}
