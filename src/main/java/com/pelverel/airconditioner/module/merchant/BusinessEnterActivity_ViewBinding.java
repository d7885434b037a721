/*
 * Copies each view the BusinessEnterActivity form needs out of a root view into the activity's
 * fields, and routes clicks on nine of them to the activity's single onClick handler. The
 * constructor does all lookups at once and fails fast if any id is missing or has the wrong widget
 * type. Each clickable view is also kept in a private field here, because unbind must later detach
 * its listener. unbind may run only once and leaves the activity's view fields null.
 */
package com.pelverel.airconditioner.module.merchant;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelverel.airconditioner.R;
import com.pelverel.airconditioner.widget.view.EditTextWithScrollView;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;

public class BusinessEnterActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields are filled. unbind sets this to null, which is how a second unbind
   * call is detected.
   */
  private BusinessEnterActivity target;

  /**
   * Kept only so unbind can remove the listener from this view. The eight View fields below follow
   * the same pattern.
   */
  private View backIvView;

  private View classificationView;

  private View startTimeView;

  private View openTimeView;

  private View chooseLocationView;

  private View submitBtnView;

  private View cameraLyView;

  private View closeTimeView;

  private View noteView;

  /**
   * Binds against the window's decor view, so every id is searched in the activity's whole view
   * tree. The activity's content view must already be set, or the required lookups fail.
   */
  public BusinessEnterActivity_ViewBinding(BusinessEnterActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Lookups run in a fixed order. The first missing or wrongly typed view aborts construction with
   * an exception naming the field from its description string, and every field after it stays
   * unbound.
   */
  public BusinessEnterActivity_ViewBinding(final BusinessEnterActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView returns the raw View because it is needed twice: once cast to ImageView for
    // the activity's field, and once as the listener holder kept here.
    view = Utils.findRequiredView(source, R.id.back_iv, "field 'backIv' and method 'onClick'");
    target.backIv = Utils.castView(view, R.id.back_iv, "field 'backIv'", ImageView.class);
    backIvView = view;
    // The debouncing listener drops a click that follows another before the main thread has moved
    // on, so a double tap reaches onClick once. The activity tells the clicked views apart by
    // their id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Views with no click handler are looked up and cast in one step and are not kept here, since
    // unbind has no listener to detach from them.
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTv'", TextView.class);
    target.cameraImg = Utils.findRequiredViewAsType(source, R.id.camera_img, "field 'cameraImg'", ImageView.class);
    target.nameEdt = Utils.findRequiredViewAsType(source, R.id.name_edt, "field 'nameEdt'", EditText.class);
    view = Utils.findRequiredView(source, R.id.classification, "field 'classification' and method 'onClick'");
    target.classification = Utils.castView(view, R.id.classification, "field 'classification'", TextView.class);
    classificationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.start_time, "field 'startTime' and method 'onClick'");
    target.startTime = Utils.castView(view, R.id.start_time, "field 'startTime'", TextView.class);
    startTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.address = Utils.findRequiredViewAsType(source, R.id.address, "field 'address'", EditText.class);
    target.contactsName = Utils.findRequiredViewAsType(source, R.id.contacts_name, "field 'contactsName'", EditText.class);
    target.phoneEdt = Utils.findRequiredViewAsType(source, R.id.phone_edt, "field 'phoneEdt'", EditText.class);
    view = Utils.findRequiredView(source, R.id.open_time, "field 'openTime' and method 'onClick'");
    target.openTime = Utils.castView(view, R.id.open_time, "field 'openTime'", TextView.class);
    openTimeView = view;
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
    // The cast targets the project's EditTextWithScrollView, so the layout must declare that
    // class, or a subclass of it, under intro_edt.
    target.introEdt = Utils.findRequiredViewAsType(source, R.id.intro_edt, "field 'introEdt'", EditTextWithScrollView.class);
    target.readBox = Utils.findRequiredViewAsType(source, R.id.read_box, "field 'readBox'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.note, "field 'note' and method 'onClick'");
    target.note = Utils.castView(view, R.id.note, "field 'note'", TextView.class);
    noteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.submit_btn, "field 'submitBtn' and method 'onClick'");
    target.submitBtn = Utils.castView(view, R.id.submit_btn, "field 'submitBtn'", QMUIRoundButton.class);
    submitBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.licenseImg = Utils.findRequiredViewAsType(source, R.id.license_img, "field 'licenseImg'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.camera_ly, "field 'cameraLy' and method 'onClick'");
    target.cameraLy = Utils.castView(view, R.id.camera_ly, "field 'cameraLy'", RelativeLayout.class);
    cameraLyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.close_time, "field 'closeTime' and method 'onClick'");
    target.closeTime = Utils.castView(view, R.id.close_time, "field 'closeTime'", TextView.class);
    closeTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Releases the activity's view references so this binding holds nothing once the activity is
   * done.
   */
  @Override
  public void unbind() {
    BusinessEnterActivity target = this.target;
    // Because target is cleared just below, a second call to unbind ends here with an exception
    // instead of touching views that were already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.backIv = null;
    target.titleTv = null;
    target.cameraImg = null;
    target.nameEdt = null;
    target.classification = null;
    target.startTime = null;
    target.address = null;
    target.contactsName = null;
    target.phoneEdt = null;
    target.openTime = null;
    target.chooseLocation = null;
    target.introEdt = null;
    target.readBox = null;
    target.note = null;
    target.submitBtn = null;
    target.licenseImg = null;
    target.cameraLy = null;
    target.closeTime = null;

    // Listeners are removed as well as references dropped, because each anonymous listener holds
    // the activity and would otherwise keep it reachable from the views.
    backIvView.setOnClickListener(null);
    backIvView = null;
    classificationView.setOnClickListener(null);
    classificationView = null;
    startTimeView.setOnClickListener(null);
    startTimeView = null;
    openTimeView.setOnClickListener(null);
    openTimeView = null;
    chooseLocationView.setOnClickListener(null);
    chooseLocationView = null;
    submitBtnView.setOnClickListener(null);
    submitBtnView = null;
    cameraLyView.setOnClickListener(null);
    cameraLyView = null;
    closeTimeView.setOnClickListener(null);
    closeTimeView = null;
    noteView.setOnClickListener(null);
    noteView = null;
  }
}
