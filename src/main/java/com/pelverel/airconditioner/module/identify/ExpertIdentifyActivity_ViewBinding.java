/*
 * Binds the views of an ExpertIdentifyActivity layout to that activity's fields. It also sends
 * clicks on the back icon, the fan layout and the submit button to the activity's onClick. The
 * constructor looks up each required id under the given root and casts the view to the field's
 * type. It keeps the three clickable views in private fields so that unbind can later detach their
 * listeners. unbind clears every bound field and listener; because it nulls target first, a second
 * call throws IllegalStateException.
 */
package com.pelverel.airconditioner.module.identify;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelverel.airconditioner.R;
import com.pelverel.airconditioner.widget.view.EditTextWithScrollView;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundRelativeLayout;
import com.zhy.view.flowlayout.TagFlowLayout;

public class ExpertIdentifyActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled in; unbind sets this to null, and that null is how a repeated
   * unbind is detected.
   */
  private ExpertIdentifyActivity target;

  /**
   * The three View fields exist only so unbind can remove the click listeners set in the
   * constructor.
   */
  private View backIvView;

  private View fanLyView;

  private View submitBtnView;

  public ExpertIdentifyActivity_ViewBinding(ExpertIdentifyActivity target) {
    // Uses the window's decor view as the lookup root, so every id below must already be in the
    // content view when this runs.
    this(target, target.getWindow().getDecorView());
  }

  public ExpertIdentifyActivity_ViewBinding(final ExpertIdentifyActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent, and the description string names the field and
    // method in that error message; castView then checks the view against the field's declared
    // type.
    view = Utils.findRequiredView(source, R.id.back_iv, "field 'backIv' and method 'onClick'");
    target.backIv = Utils.castView(view, R.id.back_iv, "field 'backIv'", ImageView.class);
    backIvView = view;
    // The debouncing listener drops a click that arrives before the previous one has been
    // released, so a quick double tap reaches onClick once rather than twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Views with no click handler use findRequiredViewAsType, which does the lookup and the type
    // check in one call and keeps no extra reference here.
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTv'", TextView.class);
    target.status = Utils.findRequiredViewAsType(source, R.id.status, "field 'status'", QMUIRoundButton.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.tv1 = Utils.findRequiredViewAsType(source, R.id.tv1, "field 'tv1'", TextView.class);
    target.fanImg = Utils.findRequiredViewAsType(source, R.id.fan_img, "field 'fanImg'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.fan_ly, "field 'fanLy' and method 'onClick'");
    target.fanLy = Utils.castView(view, R.id.fan_ly, "field 'fanLy'", QMUIRoundRelativeLayout.class);
    fanLyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.nameEdt = Utils.findRequiredViewAsType(source, R.id.name_edt, "field 'nameEdt'", EditText.class);
    target.telEdt = Utils.findRequiredViewAsType(source, R.id.tel_edt, "field 'telEdt'", EditText.class);
    target.yearEdt = Utils.findRequiredViewAsType(source, R.id.year_edt, "field 'yearEdt'", EditText.class);
    target.flowLayout = Utils.findRequiredViewAsType(source, R.id.flowLayout, "field 'flowLayout'", TagFlowLayout.class);
    target.img = Utils.findRequiredViewAsType(source, R.id.img, "field 'img'", ImageView.class);
    target.fanBg = Utils.findRequiredViewAsType(source, R.id.fan_bg, "field 'fanBg'", ImageView.class);
    target.domainEdt = Utils.findRequiredViewAsType(source, R.id.domain_edt, "field 'domainEdt'", EditTextWithScrollView.class);
    target.experienceEdt = Utils.findRequiredViewAsType(source, R.id.experience_edt, "field 'experienceEdt'", EditTextWithScrollView.class);
    target.goalEdt = Utils.findRequiredViewAsType(source, R.id.goal_edt, "field 'goalEdt'", EditTextWithScrollView.class);
    view = Utils.findRequiredView(source, R.id.submit_btn, "field 'submitBtn' and method 'onClick'");
    target.submitBtn = Utils.castView(view, R.id.submit_btn, "field 'submitBtn'", QMUIRoundButton.class);
    submitBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ExpertIdentifyActivity target = this.target;
    // unbind is valid only once per binding; after the first call target is null and any further
    // call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls each bound field in the order it was bound, so the activity holds no view references
    // after unbinding.
    target.backIv = null;
    target.titleTv = null;
    target.status = null;
    target.recyclerView = null;
    target.tv1 = null;
    target.fanImg = null;
    target.fanLy = null;
    target.nameEdt = null;
    target.telEdt = null;
    target.yearEdt = null;
    target.flowLayout = null;
    target.img = null;
    target.fanBg = null;
    target.domainEdt = null;
    target.experienceEdt = null;
    target.goalEdt = null;
    target.submitBtn = null;

    // The anonymous listeners capture target, so removing them keeps the views from reaching the
    // activity once the binding is released.
    backIvView.setOnClickListener(null);
    backIvView = null;
    fanLyView.setOnClickListener(null);
    fanLyView = null;
    submitBtnView.setOnClickListener(null);
    submitBtnView = null;
  }
}
