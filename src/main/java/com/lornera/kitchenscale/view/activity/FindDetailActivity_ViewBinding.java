/*
 * Connects FindDetailActivity's annotated view fields to views found under a root view. The
 * constructor looks up each id, checks the view's type and assigns the field, and it wires the
 * favourite button's clicks to onViewClicked. unbind reverses this by nulling every field and
 * removing the click listener, and it may run only once.
 */
package com.lornera.kitchenscale.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatEditText;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lornera.kitchenscale.R;

public class FindDetailActivity_ViewBinding implements Unbinder {
  private FindDetailActivity target;

  private View btnCollcetView;

  @UiThread
  public FindDetailActivity_ViewBinding(FindDetailActivity target) {
    // With only the activity given, the window's decor view is the search root, so the content
    // view must already be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FindDetailActivity_ViewBinding(final FindDetailActivity target, View source) {
    this.target = target;

    View view;
    // The required lookups throw if an id is missing or the view has another type; each message
    // string names the field for that error.
    target.editComment = Utils.findRequiredViewAsType(source, R.id.edit_comment, "field 'editComment'", AppCompatEditText.class);
    target.imgCollect = Utils.findRequiredViewAsType(source, R.id.img_collect, "field 'imgCollect'", ImageView.class);
    target.tvCollect = Utils.findRequiredViewAsType(source, R.id.tv_collect, "field 'tvCollect'", TextView.class);
    // btnCollcet is looked up once and serves both as the field and as the click source; the view
    // is kept so unbind can drop its listener.
    view = Utils.findRequiredView(source, R.id.btn_collcet, "field 'btnCollcet' and method 'onViewClicked'");
    target.btnCollcet = Utils.castView(view, R.id.btn_collcet, "field 'btnCollcet'", LinearLayout.class);
    btnCollcetView = view;
    // The debouncing listener ignores clicks that arrive in quick succession, on top of the lock
    // that onViewClicked applies.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.btnShare = Utils.findRequiredViewAsType(source, R.id.btn_share, "field 'btnShare'", ImageView.class);
    target.layComment = Utils.findRequiredViewAsType(source, R.id.lay_comment, "field 'layComment'", LinearLayout.class);
    target.layCommit = Utils.findRequiredViewAsType(source, R.id.lay_commit, "field 'layCommit'", LinearLayout.class);
    target.btnBack = Utils.findRequiredViewAsType(source, R.id.btn_back, "field 'btnBack'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FindDetailActivity target = this.target;
    // Clearing target first makes a second unbind throw instead of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.editComment = null;
    target.imgCollect = null;
    target.tvCollect = null;
    target.btnCollcet = null;
    target.btnShare = null;
    target.layComment = null;
    target.layCommit = null;
    target.btnBack = null;

    // The listener captures the activity, so removing it drops that reference.
    btnCollcetView.setOnClickListener(null);
    btnCollcetView = null;
  }
}
