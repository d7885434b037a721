/*
 * Looks up each bound view of FeedbackActivity in a root view, stores it in the activity's fields,
 * and routes clicks on the back and save views to onClick. unbind reverses this, nulling the
 * fields and detaching the two listeners, and may run only once.
 */
package com.pelverel.airconditioner.module.me;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelverel.airconditioner.R;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;

public class FeedbackActivity_ViewBinding implements Unbinder {
  /**
   * Held so unbind can clear the activity's fields; null after unbind.
   */
  private FeedbackActivity target;

  /**
   * The clickable views are kept so unbind can remove their listeners.
   */
  private View backIvView;
  private View saveBtnView;

  @UiThread
  public FeedbackActivity_ViewBinding(FeedbackActivity target) {
    // The one-argument form binds against the activity's whole decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FeedbackActivity_ViewBinding(final FeedbackActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is absent from the layout, so a renamed id fails at bind
    // time rather than later.
    view = Utils.findRequiredView(source, R.id.back_iv, "field 'backIv' and method 'onClick'");
    target.backIv = Utils.castView(view, R.id.back_iv, "field 'backIv'", ImageView.class);
    backIvView = view;
    // DebouncingOnClickListener drops rapid repeat clicks before forwarding to onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTv'", TextView.class);
    target.feedbackEdt = Utils.findRequiredViewAsType(source, R.id.feedback_edt, "field 'feedbackEdt'", EditText.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.telEdt = Utils.findRequiredViewAsType(source, R.id.tel_edt, "field 'telEdt'", EditText.class);
    view = Utils.findRequiredView(source, R.id.save_btn, "field 'saveBtn' and method 'onClick'");
    target.saveBtn = Utils.castView(view, R.id.save_btn, "field 'saveBtn'", QMUIRoundButton.class);
    saveBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.addPic = Utils.findRequiredViewAsType(source, R.id.add_pic, "field 'addPic'", ImageView.class);
  }

  @Override
  public void unbind() {
    FeedbackActivity target = this.target;
    // A second unbind throws, because target is nulled on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.backIv = null;
    target.titleTv = null;
    target.feedbackEdt = null;
    target.recyclerView = null;
    target.telEdt = null;
    target.saveBtn = null;
    target.addPic = null;

    // Listeners are removed so the views stop calling into the unbound activity.
    backIvView.setOnClickListener(null);
    backIvView = null;
    saveBtnView.setOnClickListener(null);
    saveBtnView = null;
  }
}
