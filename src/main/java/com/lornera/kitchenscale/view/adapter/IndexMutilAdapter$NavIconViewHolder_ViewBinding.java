/*
 * Attaches the three navigation LinearLayouts (hot app, hot game and hot subject) to an
 * IndexMutilAdapter.NavIconViewHolder by id. unbind later clears all three.
 */
package com.lornera.kitchenscale.view.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lornera.kitchenscale.R;

public class IndexMutilAdapter$NavIconViewHolder_ViewBinding implements Unbinder {
  private IndexMutilAdapter.NavIconViewHolder target;

  @UiThread
  public IndexMutilAdapter$NavIconViewHolder_ViewBinding(IndexMutilAdapter.NavIconViewHolder target,
      View source) {
    this.target = target;

    // Each of the three lookups is required and throws, naming the field, if the id is missing or
    // the view is not a LinearLayout.
    target.layoutHotApp = Utils.findRequiredViewAsType(source, R.id.layout_hot_app, "field 'layoutHotApp'", LinearLayout.class);
    target.layoutHotGame = Utils.findRequiredViewAsType(source, R.id.layout_hot_game, "field 'layoutHotGame'", LinearLayout.class);
    target.layoutHotSubject = Utils.findRequiredViewAsType(source, R.id.layout_hot_subject, "field 'layoutHotSubject'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    IndexMutilAdapter.NavIconViewHolder target = this.target;
    // The target is cleared on the first unbind, so calling unbind again throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // All three fields are nulled so the holder no longer refers to the layouts.
    target.layoutHotApp = null;
    target.layoutHotGame = null;
    target.layoutHotSubject = null;
  }
}
