/*
 * Wires the job-seeking form of AskForJobActivity. It finds its text fields, pickers, checkbox,
 * image and recycler views under a source root and assigns them to the activity. It attaches
 * debounced click listeners to the back icon, the six picker texts, the notice text and the
 * publish button. Every listener calls the same target.onClick. The view behind each listener is
 * kept in a field of this binding so unbind can detach it after clearing the activity's fields.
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
import com.pelverel.airconditioner.widget.view.EditTextWithScrollView;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;

public class AskForJobActivity_ViewBinding implements Unbinder {
  private AskForJobActivity target;

  /**
   * Ten of these fields follow, one for each clickable view. They are used only in unbind.
   */
  private View backIvView;

  private View workTimeView;

  private View sexView;

  private View experienceView;

  private View degreeView;

  private View statusView;

  private View chooseSalaryView;

  private View chooseLocationView;

  private View publishNoteView;

  private View publishBtnView;

  /**
   * The decor view acts as the lookup root for the layout ids.
   */
  public AskForJobActivity_ViewBinding(AskForJobActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Bind order follows the layout's field declaration order. Any missing or wrongly typed view
   * makes the whole constructor throw, and the views bound before it stay assigned.
   */
  public AskForJobActivity_ViewBinding(final AskForJobActivity target, View source) {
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
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTv'", TextView.class);
    target.titleEdt = Utils.findRequiredViewAsType(source, R.id.title_edt, "field 'titleEdt'", EditText.class);
    // Work time, sex, experience, degree, status, salary and location are plain TextViews. They
    // are clickable here, and their values are set from whatever onClick opens.
    view = Utils.findRequiredView(source, R.id.work_time, "field 'workTime' and method 'onClick'");
    target.workTime = Utils.castView(view, R.id.work_time, "field 'workTime'", TextView.class);
    workTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.sex, "field 'sex' and method 'onClick'");
    target.sex = Utils.castView(view, R.id.sex, "field 'sex'", TextView.class);
    sexView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The layout id is experience_tv while the activity field is experience, so renaming either
    // one means changing this lookup.
    view = Utils.findRequiredView(source, R.id.experience_tv, "field 'experience' and method 'onClick'");
    target.experience = Utils.castView(view, R.id.experience_tv, "field 'experience'", TextView.class);
    experienceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.degree, "field 'degree' and method 'onClick'");
    target.degree = Utils.castView(view, R.id.degree, "field 'degree'", TextView.class);
    degreeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.status, "field 'status' and method 'onClick'");
    target.status = Utils.castView(view, R.id.status, "field 'status'", TextView.class);
    statusView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.choose_salary, "field 'chooseSalary' and method 'onClick'");
    target.chooseSalary = Utils.castView(view, R.id.choose_salary, "field 'chooseSalary'", TextView.class);
    chooseSalaryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.choose_location, "field 'chooseLocation' and method 'onClick'");
    target.chooseLocation = Utils.castView(view, R.id.choose_location, "field 'chooseLocation'", TextView.class);
    chooseLocationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.addressEdt = Utils.findRequiredViewAsType(source, R.id.address_edt, "field 'addressEdt'", EditText.class);
    // The intro field has to be an EditTextWithScrollView in the layout. A plain EditText there
    // would fail the type check and throw.
    target.introEdt = Utils.findRequiredViewAsType(source, R.id.intro_edt, "field 'introEdt'", EditTextWithScrollView.class);
    target.nameEdt = Utils.findRequiredViewAsType(source, R.id.name_edt, "field 'nameEdt'", EditText.class);
    target.telEdt = Utils.findRequiredViewAsType(source, R.id.tel_edt, "field 'telEdt'", EditText.class);
    target.ageEdt = Utils.findRequiredViewAsType(source, R.id.age_edt, "field 'ageEdt'", EditText.class);
    // cameraBtn gets no listener here, so taps on it are not routed to onClick by this binding.
    target.cameraBtn = Utils.findRequiredViewAsType(source, R.id.camera_btn, "field 'cameraBtn'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.publish_note, "field 'publishNote' and method 'onClick'");
    target.publishNote = Utils.castView(view, R.id.publish_note, "field 'publishNote'", TextView.class);
    publishNoteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Only bound, not clicked. The activity has to read its checked state itself.
    target.noteBox = Utils.findRequiredViewAsType(source, R.id.note_box, "field 'noteBox'", CheckBox.class);
    // The publish button is the last clickable view. onClick receives it like the others and must
    // tell it apart by id.
    view = Utils.findRequiredView(source, R.id.publish_btn, "field 'publishBtn' and method 'onClick'");
    target.publishBtn = Utils.castView(view, R.id.publish_btn, "field 'publishBtn'", QMUIRoundButton.class);
    publishBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // recyclerView, img, oldRv and oldLy are bound only. Adapters and layout managers for both
    // lists have to be set by the activity.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.img = Utils.findRequiredViewAsType(source, R.id.img, "field 'img'", ImageView.class);
    target.oldRv = Utils.findRequiredViewAsType(source, R.id.old_rv, "field 'oldRv'", RecyclerView.class);
    target.oldLy = Utils.findRequiredViewAsType(source, R.id.old_ly, "field 'oldLy'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    AskForJobActivity target = this.target;
    // After this check the target is nulled first, so a reentrant or repeated unbind fails fast.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.backIv = null;
    target.titleTv = null;
    target.titleEdt = null;
    target.workTime = null;
    target.sex = null;
    target.experience = null;
    target.degree = null;
    target.status = null;
    target.chooseSalary = null;
    target.chooseLocation = null;
    target.addressEdt = null;
    target.introEdt = null;
    target.nameEdt = null;
    target.telEdt = null;
    target.ageEdt = null;
    target.cameraBtn = null;
    target.publishNote = null;
    target.noteBox = null;
    target.publishBtn = null;
    target.recyclerView = null;
    target.img = null;
    target.oldRv = null;
    target.oldLy = null;

    // All ten stored views drop their listeners, so after unbind none of them can call into the
    // activity.
    backIvView.setOnClickListener(null);
    backIvView = null;
    workTimeView.setOnClickListener(null);
    workTimeView = null;
    sexView.setOnClickListener(null);
    sexView = null;
    experienceView.setOnClickListener(null);
    experienceView = null;
    degreeView.setOnClickListener(null);
    degreeView = null;
    statusView.setOnClickListener(null);
    statusView = null;
    chooseSalaryView.setOnClickListener(null);
    chooseSalaryView = null;
    chooseLocationView.setOnClickListener(null);
    chooseLocationView = null;
    publishNoteView.setOnClickListener(null);
    publishNoteView = null;
    publishBtnView.setOnClickListener(null);
    publishBtnView = null;
  }
}
