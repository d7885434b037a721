/*
 * Connects PublishServiceActivity's annotated fields to views in its layout and sends clicks on
 * five of them to its onClick. The constructor looks up each view by id, casts it to the field's
 * type and stores it on the target. For the clickable views it also keeps the view so that unbind
 * can remove the listener later. unbind clears the target's fields and those listeners, and a
 * second call throws because target is already null.
 */
package com.pelverel.airconditioner.module.service;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Switch;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelverel.airconditioner.R;
import com.pelverel.airconditioner.widget.view.EditTextWithScrollView;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;

public class PublishServiceActivity_ViewBinding implements Unbinder {
  private PublishServiceActivity target;

  /**
   * The five kept View fields exist only so their listeners can be removed in unbind.
   */
  private View backIvView;

  private View chooseSortView;

  private View chooseLocationView;

  private View publishNoteView;

  private View publishBtnView;

  /**
   * Uses the window's decor view as the root, so every id is searched across the whole activity
   * layout.
   */
  public PublishServiceActivity_ViewBinding(PublishServiceActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public PublishServiceActivity_ViewBinding(final PublishServiceActivity target, View source) {
    this.target = target;

    View view;
    // The description string names the field and the method in the error raised when the id is
    // missing from the layout. The found view is then cast to the field's declared type.
    view = Utils.findRequiredView(source, R.id.back_iv, "field 'backIv' and method 'onClick'");
    target.backIv = Utils.castView(view, R.id.back_iv, "field 'backIv'", ImageView.class);
    backIvView = view;
    // A debounced listener, so a quick repeat click is dropped instead of running onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    // Views without a click handler are found and cast in a single call and are not kept here.
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.choose_sort, "field 'chooseSort' and method 'onClick'");
    target.chooseSort = Utils.castView(view, R.id.choose_sort, "field 'chooseSort'", TextView.class);
    chooseSortView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    target.titleEdt = Utils.findRequiredViewAsType(source, R.id.title_edt, "field 'titleEdt'", EditText.class);
    view = Utils.findRequiredView(source, R.id.choose_location, "field 'chooseLocation' and method 'onClick'");
    target.chooseLocation = Utils.castView(view, R.id.choose_location, "field 'chooseLocation'", TextView.class);
    chooseLocationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    target.addressEdt = Utils.findRequiredViewAsType(source, R.id.address_edt, "field 'addressEdt'", EditText.class);
    target.jobDes = Utils.findRequiredViewAsType(source, R.id.job_des, "field 'jobDes'", EditTextWithScrollView.class);
    target.indoorSwitch = Utils.findRequiredViewAsType(source, R.id.indoor_switch, "field 'indoorSwitch'", Switch.class);
    target.nameEdt = Utils.findRequiredViewAsType(source, R.id.name_edt, "field 'nameEdt'", EditText.class);
    target.telEdt = Utils.findRequiredViewAsType(source, R.id.tel_edt, "field 'telEdt'", EditText.class);
    target.cameraBtn = Utils.findRequiredViewAsType(source, R.id.camera_btn, "field 'cameraBtn'", ImageView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.noteBox = Utils.findRequiredViewAsType(source, R.id.note_box, "field 'noteBox'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.publish_note, "field 'publishNote' and method 'onClick'");
    target.publishNote = Utils.castView(view, R.id.publish_note, "field 'publishNote'", TextView.class);
    publishNoteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.publish_btn, "field 'publishBtn' and method 'onClick'");
    target.publishBtn = Utils.castView(view, R.id.publish_btn, "field 'publishBtn'", QMUIRoundButton.class);
    publishBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    PublishServiceActivity target = this.target;
    // A null target marks an earlier unbind, so a repeated call fails instead of silently passing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears every bound field so the activity no longer refers to its views.
    target.backIv = null;
    target.titleTv = null;
    target.chooseSort = null;
    target.titleEdt = null;
    target.chooseLocation = null;
    target.addressEdt = null;
    target.jobDes = null;
    target.indoorSwitch = null;
    target.nameEdt = null;
    target.telEdt = null;
    target.cameraBtn = null;
    target.recyclerView = null;
    target.noteBox = null;
    target.publishNote = null;
    target.publishBtn = null;

    // Listeners are removed from the kept views, so clicks after unbind no longer reach the
    // activity through these handlers.
    backIvView.setOnClickListener(null);
    backIvView = null;
    chooseSortView.setOnClickListener(null);
    chooseSortView = null;
    chooseLocationView.setOnClickListener(null);
    chooseLocationView = null;
    publishNoteView.setOnClickListener(null);
    publishNoteView = null;
    publishBtnView.setOnClickListener(null);
    publishBtnView = null;
  }
}
