/*
 * Connects PublishRecruitActivity to its layout. The constructor looks up each required view by id
 * and stores it in the activity's fields. Ten of those views also get a debouncing click listener
 * that forwards to the activity's single onClick(View). Each clickable view is also kept in a
 * field of this class, so unbind can detach its listener after the activity's own fields have been
 * cleared. unbind works once; a second call throws because target is already null.
 */
package com.pelverel.airconditioner.module.job;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelverel.airconditioner.R;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;

public class PublishRecruitActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound; unbind sets it to null, and that null is how a later unbind call tells
   * that the bindings were already cleared.
   */
  private PublishRecruitActivity target;

  /**
   * Kept so unbind can remove the back button's listener even though target.backIv is nulled
   * first; the other ...ClickView fields below follow the same rule for their views.
   */
  private View backIvClickView;

  private View workTimeClickView;

  private View sexClickView;

  private View experienceClickView;

  private View degreeClickView;

  private View chooseSalaryClickView;

  private View chooseLocationClickView;

  private View welfareClickView;

  private View publishNoteClickView;

  private View publishBtnClickView;

  /**
   * Binds against the activity window's decor view, so every id is searched for across the whole
   * window content.
   */
  public PublishRecruitActivity_ViewBinding(PublishRecruitActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * ButterKnife's required lookups throw if an id is absent from source, and castView throws if
   * the view is not of the expected class. A layout change that drops or retypes one of these
   * views therefore fails here, at bind time.
   */
  public PublishRecruitActivity_ViewBinding(final PublishRecruitActivity target, View source) {
    this.target = target;

    // Reused for each clickable view: found once, cast into the target field, remembered in its
    // ...ClickView field, then given its listener.
    View view;
    view = Utils.findRequiredView(source, R.id.back_iv, "field 'backIv' and method 'onClick'");
    target.backIv = Utils.castView(view, R.id.back_iv, "field 'backIv'", ImageView.class);
    backIvClickView = view;
    // DebouncingOnClickListener suppresses rapid repeat clicks, so a double tap does not run
    // onClick twice. Every clickable view here calls the same onClick, which has to tell them
    // apart by the view passed in.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Views without a click binding are only found and cast, so unbind has nothing to undo for
    // them beyond nulling the field.
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTv'", TextView.class);
    target.titleEdt = Utils.findRequiredViewAsType(source, R.id.title_edt, "field 'titleEdt'", EditText.class);
    view = Utils.findRequiredView(source, R.id.work_time, "field 'workTime' and method 'onClick'");
    target.workTime = Utils.castView(view, R.id.work_time, "field 'workTime'", TextView.class);
    workTimeClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.sex, "field 'sex' and method 'onClick'");
    target.sex = Utils.castView(view, R.id.sex, "field 'sex'", TextView.class);
    sexClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.experience, "field 'experience' and method 'onClick'");
    target.experience = Utils.castView(view, R.id.experience, "field 'experience'", TextView.class);
    experienceClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.degree, "field 'degree' and method 'onClick'");
    target.degree = Utils.castView(view, R.id.degree, "field 'degree'", TextView.class);
    degreeClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.choose_salary, "field 'chooseSalary' and method 'onClick'");
    target.chooseSalary = Utils.castView(view, R.id.choose_salary, "field 'chooseSalary'", TextView.class);
    chooseSalaryClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.choose_location, "field 'chooseLocation' and method 'onClick'");
    target.chooseLocation = Utils.castView(view, R.id.choose_location, "field 'chooseLocation'", TextView.class);
    chooseLocationClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.addressEdt = Utils.findRequiredViewAsType(source, R.id.address_edt, "field 'addressEdt'", EditText.class);
    target.jobDes = Utils.findRequiredViewAsType(source, R.id.job_des, "field 'jobDes'", EditText.class);
    view = Utils.findRequiredView(source, R.id.welfare, "field 'welfare' and method 'onClick'");
    target.welfare = Utils.castView(view, R.id.welfare, "field 'welfare'", TextView.class);
    welfareClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.nameEdt = Utils.findRequiredViewAsType(source, R.id.name_edt, "field 'nameEdt'", EditText.class);
    target.telEdt = Utils.findRequiredViewAsType(source, R.id.tel_edt, "field 'telEdt'", EditText.class);
    target.cameraBtn = Utils.findRequiredViewAsType(source, R.id.camera_btn, "field 'cameraBtn'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.publish_note, "field 'publishNote' and method 'onClick'");
    target.publishNote = Utils.castView(view, R.id.publish_note, "field 'publishNote'", TextView.class);
    publishNoteClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.noteBox = Utils.findRequiredViewAsType(source, R.id.note_box, "field 'noteBox'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.publish_btn, "field 'publishBtn' and method 'onClick'");
    // The publish button is cast to QMUIRoundButton, so the layout must use that class for
    // publish_btn or binding fails here.
    target.publishBtn = Utils.castView(view, R.id.publish_btn, "field 'publishBtn'", QMUIRoundButton.class);
    publishBtnClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The remaining views have no click binding and are only assigned to the activity's fields.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.img = Utils.findRequiredViewAsType(source, R.id.img, "field 'img'", ImageView.class);
    target.oldRv = Utils.findRequiredViewAsType(source, R.id.old_rv, "field 'oldRv'", RecyclerView.class);
    target.oldLy = Utils.findRequiredViewAsType(source, R.id.old_ly, "field 'oldLy'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    // Reading target into a local before nulling the field lets the rest of the method clear the
    // activity's view fields while this binding already counts as unbound.
    PublishRecruitActivity target = this.target;
    // Without this check, a second call would go on to dereference the click-view fields that the
    // first call set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping these references means the activity no longer points at its layout's views once
    // unbound.
    target.backIv = null;
    target.titleTv = null;
    target.titleEdt = null;
    target.workTime = null;
    target.sex = null;
    target.experience = null;
    target.degree = null;
    target.chooseSalary = null;
    target.chooseLocation = null;
    target.addressEdt = null;
    target.jobDes = null;
    target.welfare = null;
    target.nameEdt = null;
    target.telEdt = null;
    target.cameraBtn = null;
    target.publishNote = null;
    target.noteBox = null;
    target.publishBtn = null;
    target.recyclerView = null;
    target.img = null;
    target.oldRv = null;
    target.oldLy = null;

    // Listeners are removed through the views kept in this class, because the activity's own
    // fields were nulled just above and the listeners still reference the activity.
    backIvClickView.setOnClickListener(null);
    backIvClickView = null;
    workTimeClickView.setOnClickListener(null);
    workTimeClickView = null;
    sexClickView.setOnClickListener(null);
    sexClickView = null;
    experienceClickView.setOnClickListener(null);
    experienceClickView = null;
    degreeClickView.setOnClickListener(null);
    degreeClickView = null;
    chooseSalaryClickView.setOnClickListener(null);
    chooseSalaryClickView = null;
    chooseLocationClickView.setOnClickListener(null);
    chooseLocationClickView = null;
    welfareClickView.setOnClickListener(null);
    welfareClickView = null;
    publishNoteClickView.setOnClickListener(null);
    publishNoteClickView = null;
    publishBtnClickView.setOnClickListener(null);
    publishBtnClickView = null;
  }
}
