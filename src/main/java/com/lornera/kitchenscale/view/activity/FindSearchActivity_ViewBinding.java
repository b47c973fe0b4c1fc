/*
 * Binds FindSearchActivity's views from a root view: it looks up editSearch and layTags and
 * attaches a debounced click listener on btn_search that calls onViewClicked. The one-argument
 * constructor uses the window's decor view as root. unbind clears the fields, the listener and the
 * target, so a second call throws IllegalStateException.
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
import com.rengwuxian.materialedittext.MaterialEditText;

public class FindSearchActivity_ViewBinding implements Unbinder {
  private FindSearchActivity target;

  /**
   * Kept so unbind can remove the search button's listener.
   */
  private View view2131296367;

  @UiThread
  public FindSearchActivity_ViewBinding(FindSearchActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FindSearchActivity_ViewBinding(final FindSearchActivity target, View source) {
    this.target = target;

    View view;
    // Both lookups fail if the id is missing or the view has another type, so the layout must
    // contain them.
    target.editSearch = Utils.findRequiredViewAsType(source, R.id.edit_search, "field 'editSearch'", MaterialEditText.class);
    target.layTags = Utils.findRequiredViewAsType(source, R.id.lay_tags, "field 'layTags'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_search, "method 'onViewClicked'");
    view2131296367 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    FindSearchActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.editSearch = null;
    target.layTags = null;

    view2131296367.setOnClickListener(null);
    view2131296367 = null;
  }
}
