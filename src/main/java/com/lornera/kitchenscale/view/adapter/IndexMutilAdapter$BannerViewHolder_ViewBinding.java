/*
 * Attaches the BannerLayout with id banner to an IndexMutilAdapter.BannerViewHolder, and sets it
 * back to null on unbind.
 */
package com.lornera.kitchenscale.view.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lornera.kitchenscale.R;
import com.lornera.kitchenscale.view.weight.BannerLayout;

public class IndexMutilAdapter$BannerViewHolder_ViewBinding implements Unbinder {
  private IndexMutilAdapter.BannerViewHolder target;

  @UiThread
  public IndexMutilAdapter$BannerViewHolder_ViewBinding(IndexMutilAdapter.BannerViewHolder target,
      View source) {
    this.target = target;

    // The lookup throws, naming the field, if the id is absent or the view isn't a BannerLayout.
    target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", BannerLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    IndexMutilAdapter.BannerViewHolder target = this.target;
    // unbind is allowed once; a repeat call finds a null target and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.banner = null;
  }
}
