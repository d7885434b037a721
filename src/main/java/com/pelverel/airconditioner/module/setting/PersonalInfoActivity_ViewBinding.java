/*
 * Connects a PersonalInfoActivity to its layout by finding eight views by id and storing them in
 * the activity's fields. It also attaches click listeners to five views, and each listener calls
 * the activity's single onClick. The birthday, sex and avatar rows are kept only in this object,
 * not in the activity, which is why unbind can still reach them. unbind may run only once: it
 * nulls the activity's fields and then detaches the five listeners.
 */
package com.pelverel.airconditioner.module.setting;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelverel.airconditioner.R;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;

public class PersonalInfoActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a null value marks the bindings as already released.
   */
  private PersonalInfoActivity target;

  private View backIvView;

  private View saveBtnView;

  private View birthLyView;

  private View sexLyView;

  private View headLyView;

  public PersonalInfoActivity_ViewBinding(PersonalInfoActivity target) {
    // Searches from the decor view, so setContentView must already have run.
    this(target, target.getWindow().getDecorView());
  }

  public PersonalInfoActivity_ViewBinding(final PersonalInfoActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.back_iv, "field 'backIv' and method 'onClick'");
    target.backIv = Utils.castView(view, R.id.back_iv, "field 'backIv'", ImageView.class);
    backIvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The title, avatar image, name, sex, birthday and WeChat views take no clicks, so each is
    // found and type-checked in one call, with nothing to undo later except nulling the field.
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTv'", TextView.class);
    target.headImg = Utils.findRequiredViewAsType(source, R.id.head_img, "field 'headImg'", ImageView.class);
    target.nickname = Utils.findRequiredViewAsType(source, R.id.nickname, "field 'nickname'", TextView.class);
    target.sexTv = Utils.findRequiredViewAsType(source, R.id.sex_tv, "field 'sexTv'", TextView.class);
    target.birthTv = Utils.findRequiredViewAsType(source, R.id.birth_tv, "field 'birthTv'", TextView.class);
    target.wechatEdt = Utils.findRequiredViewAsType(source, R.id.wechat_edt, "field 'wechatEdt'", EditText.class);
    view = Utils.findRequiredView(source, R.id.save_btn, "field 'saveBtn' and method 'onClick'");
    target.saveBtn = Utils.castView(view, R.id.save_btn, "field 'saveBtn'", QMUIRoundButton.class);
    saveBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The birthday row has a click handler but no activity field, so the view is found but not
    // cast, and the error text names only the method.
    view = Utils.findRequiredView(source, R.id.birth_ly, "method 'onClick'");
    birthLyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.sex_ly, "method 'onClick'");
    sexLyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.head_ly, "method 'onClick'");
    headLyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    PersonalInfoActivity target = this.target;
    // A repeated unbind throws here instead of touching views that were already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.backIv = null;
    target.titleTv = null;
    target.headImg = null;
    target.nickname = null;
    target.sexTv = null;
    target.birthTv = null;
    target.wechatEdt = null;
    target.saveBtn = null;

    // The listeners are removed through the references kept in this object, because the activity's
    // own fields were nulled above and the three row views never had fields there.
    backIvView.setOnClickListener(null);
    backIvView = null;
    saveBtnView.setOnClickListener(null);
    saveBtnView = null;
    birthLyView.setOnClickListener(null);
    birthLyView = null;
    sexLyView.setOnClickListener(null);
    sexLyView = null;
    headLyView.setOnClickListener(null);
    headLyView = null;
  }
}
