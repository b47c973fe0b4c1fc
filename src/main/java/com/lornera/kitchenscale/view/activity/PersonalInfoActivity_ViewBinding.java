/*
 * Wires PersonalInfoActivity's views to its fields through Butter Knife. Taps on the avatar image
 * and on the seven profile rows all go to the one target.onViewClicked(View) handler. The
 * constructor looks up every view by id under the source view and assigns it to a target field. It
 * also keeps each clickable view in a private field. Later, unbind nulls the target's fields and
 * detaches the listeners from those kept views. Construct the binding once, after the layout is
 * set, and unbind it once, because a second unbind throws.
 */
package com.lornera.kitchenscale.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lornera.kitchenscale.R;

public class PersonalInfoActivity_ViewBinding implements Unbinder {
  /**
   * Held only until unbind. Null here marks the binding as cleared, which is what makes a second
   * unbind fail.
   */
  private PersonalInfoActivity target;

  /**
   * Each clickable view is kept here so that unbind can still remove its listener after the
   * matching target field has been nulled.
   */
  private View imgHeadClick;
  private View layNicknameClick;
  private View laySexClick;
  private View layBirthdayClick;
  private View layHeightClick;
  private View layWeightClick;
  private View layPersonNumClick;
  private View laySportsClick;

  @UiThread
  public PersonalInfoActivity_ViewBinding(PersonalInfoActivity target) {
    // Searches from the window's decor view, so the activity's content view must already be set or
    // the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PersonalInfoActivity_ViewBinding(final PersonalInfoActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is missing under source. The description string is used
    // only in that error message.
    view = Utils.findRequiredView(source, R.id.img_head, "field 'imgHead' and method 'onViewClicked'");
    target.imgHead = Utils.castView(view, R.id.img_head, "field 'imgHead'", ImageView.class);
    imgHeadClick = view;
    // Butter Knife's debouncing listener ignores a click that follows an accepted click too
    // closely, so a quick double tap reaches onViewClicked once. All eight clickable views share
    // this handler, which must tell them apart by the view it receives.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The text views are bound without listeners. Only the image and the row layouts react to
    // clicks.
    target.tvNicknae = Utils.findRequiredViewAsType(source, R.id.tv_nicknae, "field 'tvNicknae'", TextView.class);
    view = Utils.findRequiredView(source, R.id.lay_nickname, "field 'layNickname' and method 'onViewClicked'");
    target.layNickname = Utils.castView(view, R.id.lay_nickname, "field 'layNickname'", LinearLayout.class);
    layNicknameClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvSex = Utils.findRequiredViewAsType(source, R.id.tv_sex, "field 'tvSex'", TextView.class);
    view = Utils.findRequiredView(source, R.id.lay_sex, "field 'laySex' and method 'onViewClicked'");
    target.laySex = Utils.castView(view, R.id.lay_sex, "field 'laySex'", LinearLayout.class);
    laySexClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvBirthday = Utils.findRequiredViewAsType(source, R.id.tv_birthday, "field 'tvBirthday'", TextView.class);
    view = Utils.findRequiredView(source, R.id.lay_birthday, "field 'layBirthday' and method 'onViewClicked'");
    target.layBirthday = Utils.castView(view, R.id.lay_birthday, "field 'layBirthday'", LinearLayout.class);
    layBirthdayClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvHeight = Utils.findRequiredViewAsType(source, R.id.tv_height, "field 'tvHeight'", TextView.class);
    view = Utils.findRequiredView(source, R.id.lay_height, "field 'layHeight' and method 'onViewClicked'");
    target.layHeight = Utils.castView(view, R.id.lay_height, "field 'layHeight'", LinearLayout.class);
    layHeightClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvWeight = Utils.findRequiredViewAsType(source, R.id.tv_weight, "field 'tvWeight'", TextView.class);
    view = Utils.findRequiredView(source, R.id.lay_weight, "field 'layWeight' and method 'onViewClicked'");
    target.layWeight = Utils.castView(view, R.id.lay_weight, "field 'layWeight'", LinearLayout.class);
    layWeightClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvPersonNum = Utils.findRequiredViewAsType(source, R.id.tv_person_num, "field 'tvPersonNum'", TextView.class);
    view = Utils.findRequiredView(source, R.id.lay_person_num, "field 'layPersonNum' and method 'onViewClicked'");
    target.layPersonNum = Utils.castView(view, R.id.lay_person_num, "field 'layPersonNum'", LinearLayout.class);
    layPersonNumClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvSports = Utils.findRequiredViewAsType(source, R.id.tv_sports, "field 'tvSports'", TextView.class);
    view = Utils.findRequiredView(source, R.id.lay_sports, "field 'laySports' and method 'onViewClicked'");
    target.laySports = Utils.castView(view, R.id.lay_sports, "field 'laySports'", LinearLayout.class);
    laySportsClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // rootView is bound last and gets no click handling.
    target.rootView = Utils.findRequiredViewAsType(source, R.id.rootView, "field 'rootView'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PersonalInfoActivity target = this.target;
    // this.target is cleared right after this check, so any later call to unbind fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to the bound views, so they don't outlive
    // the view tree.
    target.imgHead = null;
    target.tvNicknae = null;
    target.layNickname = null;
    target.tvSex = null;
    target.laySex = null;
    target.tvBirthday = null;
    target.layBirthday = null;
    target.tvHeight = null;
    target.layHeight = null;
    target.tvWeight = null;
    target.layWeight = null;
    target.tvPersonNum = null;
    target.layPersonNum = null;
    target.tvSports = null;
    target.laySports = null;
    target.rootView = null;

    // Each anonymous listener holds the target, so listeners are removed from the kept views.
    // Otherwise a view that survives would keep the activity reachable.
    imgHeadClick.setOnClickListener(null);
    imgHeadClick = null;
    layNicknameClick.setOnClickListener(null);
    layNicknameClick = null;
    laySexClick.setOnClickListener(null);
    laySexClick = null;
    layBirthdayClick.setOnClickListener(null);
    layBirthdayClick = null;
    layHeightClick.setOnClickListener(null);
    layHeightClick = null;
    layWeightClick.setOnClickListener(null);
    layWeightClick = null;
    layPersonNumClick.setOnClickListener(null);
    layPersonNumClick = null;
    laySportsClick.setOnClickListener(null);
    laySportsClick = null;
  }
}
