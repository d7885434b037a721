/*
 * Binds the course screen's layout views to fields of a CourseActivity and routes taps on six of
 * those views to its onClick handler, in the form ButterKnife's Unbinder expects. The constructor
 * finds each view by id in the source view, casts it to the field's type and assigns it. For each
 * clickable view it also keeps the view in a field of its own. unbind undoes all of this once: it
 * clears every assigned field and removes every listener it set, and a second call throws.
 */
package com.pelverel.airconditioner.module.course;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelverel.airconditioner.R;
import com.pelverel.airconditioner.view.video.CacheVideoView;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundLinearLayout;

public class CourseActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound; unbind sets this to null, which also marks the binding as cleared.
   */
  private CourseActivity target;

  /**
   * Clickable views are kept here, apart from the target's fields, so unbind can remove the
   * listeners it set even after those fields are nulled.
   */
  private View backIvClickView;

  private View buySingleClickView;

  private View buySerialClickView;

  private View blockImgClickView;

  private View likeLyClickView;

  private View collectLyClickView;

  public CourseActivity_ViewBinding(CourseActivity target) {
    // Uses the window's decor view as the root for lookups, so every bound id must be somewhere in
    // the activity's view tree.
    this(target, target.getWindow().getDecorView());
  }

  public CourseActivity_ViewBinding(final CourseActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if no view with this id exists; the description string names the
    // field and method in that error.
    view = Utils.findRequiredView(source, R.id.back_iv, "field 'backIv' and method 'onClick'");
    // castView throws if the found view is not an ImageView, so a change of view type in the
    // layout fails here at bind time rather than later.
    target.backIv = Utils.castView(view, R.id.back_iv, "field 'backIv'", ImageView.class);
    backIvClickView = view;
    // The debouncing listener ignores rapid repeat taps, and every clickable view forwards to the
    // same target.onClick with the tapped view, so the activity has to tell the views apart
    // itself.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Views without click handlers are found and cast in one call; a missing id or a wrong type
    // throws just as above.
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTv'", TextView.class);
    target.videoView = Utils.findRequiredViewAsType(source, R.id.player, "field 'videoView'", CacheVideoView.class);
    target.priceTv = Utils.findRequiredViewAsType(source, R.id.price_tv, "field 'priceTv'", TextView.class);
    target.headRv = Utils.findRequiredViewAsType(source, R.id.head_rv, "field 'headRv'", RecyclerView.class);
    target.learnNum = Utils.findRequiredViewAsType(source, R.id.learn_num, "field 'learnNum'", TextView.class);
    target.zanImg = Utils.findRequiredViewAsType(source, R.id.zan_img, "field 'zanImg'", ImageView.class);
    target.courseIntro = Utils.findRequiredViewAsType(source, R.id.course_intro, "field 'courseIntro'", TextView.class);
    target.teacherImg = Utils.findRequiredViewAsType(source, R.id.teacher_img, "field 'teacherImg'", ImageView.class);
    target.nameTv = Utils.findRequiredViewAsType(source, R.id.name_tv, "field 'nameTv'", TextView.class);
    target.teacherIntro = Utils.findRequiredViewAsType(source, R.id.teacher_intro, "field 'teacherIntro'", TextView.class);
    target.star = Utils.findRequiredViewAsType(source, R.id.star, "field 'star'", ImageView.class);
    target.collectTv = Utils.findRequiredViewAsType(source, R.id.collect_tv, "field 'collectTv'", TextView.class);
    // Same steps as the back button: bind the field, keep the view, then route clicks to onClick.
    view = Utils.findRequiredView(source, R.id.buy_single, "field 'buySingle' and method 'onClick'");
    target.buySingle = Utils.castView(view, R.id.buy_single, "field 'buySingle'", QMUIRoundLinearLayout.class);
    buySingleClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.serialPrice = Utils.findRequiredViewAsType(source, R.id.serial_price, "field 'serialPrice'", TextView.class);
    view = Utils.findRequiredView(source, R.id.buy_serial, "field 'buySerial' and method 'onClick'");
    target.buySerial = Utils.castView(view, R.id.buy_serial, "field 'buySerial'", QMUIRoundLinearLayout.class);
    buySerialClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.buyLy = Utils.findRequiredViewAsType(source, R.id.buy_ly, "field 'buyLy'", LinearLayout.class);
    target.courseName = Utils.findRequiredViewAsType(source, R.id.course_name, "field 'courseName'", TextView.class);
    target.singlePrice = Utils.findRequiredViewAsType(source, R.id.single_price, "field 'singlePrice'", TextView.class);
    view = Utils.findRequiredView(source, R.id.block_img, "field 'blockImg' and method 'onClick'");
    target.blockImg = Utils.castView(view, R.id.block_img, "field 'blockImg'", ImageView.class);
    blockImgClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.bonusLy = Utils.findRequiredViewAsType(source, R.id.bonus_ly, "field 'bonusLy'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.like_ly, "field 'likeLy' and method 'onClick'");
    target.likeLy = Utils.castView(view, R.id.like_ly, "field 'likeLy'", LinearLayout.class);
    likeLyClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.collect_ly, "field 'collectLy' and method 'onClick'");
    target.collectLy = Utils.castView(view, R.id.collect_ly, "field 'collectLy'", LinearLayout.class);
    collectLyClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.img = Utils.findRequiredViewAsType(source, R.id.img, "field 'img'", ImageView.class);
    target.saveMoneyTv = Utils.findRequiredViewAsType(source, R.id.save_money_tv, "field 'saveMoneyTv'", TextView.class);
    target.saveLy = Utils.findRequiredViewAsType(source, R.id.save_ly, "field 'saveLy'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    CourseActivity target = this.target;
    // Guards against a second unbind; because the field is cleared right after this check, a
    // second call always reaches this throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling these fields drops the activity's references to its views; code in the activity that
    // reads them after unbind gets null.
    target.backIv = null;
    target.titleTv = null;
    target.videoView = null;
    target.priceTv = null;
    target.headRv = null;
    target.learnNum = null;
    target.zanImg = null;
    target.courseIntro = null;
    target.teacherImg = null;
    target.nameTv = null;
    target.teacherIntro = null;
    target.star = null;
    target.collectTv = null;
    target.buySingle = null;
    target.serialPrice = null;
    target.buySerial = null;
    target.buyLy = null;
    target.courseName = null;
    target.singlePrice = null;
    target.blockImg = null;
    target.bonusLy = null;
    target.likeLy = null;
    target.collectLy = null;
    target.img = null;
    target.saveMoneyTv = null;
    target.saveLy = null;

    // Uses the stored views, because the target's fields were just nulled; removing the listeners
    // breaks the link from each view back to the activity through the anonymous listener.
    backIvClickView.setOnClickListener(null);
    backIvClickView = null;
    buySingleClickView.setOnClickListener(null);
    buySingleClickView = null;
    buySerialClickView.setOnClickListener(null);
    buySerialClickView = null;
    blockImgClickView.setOnClickListener(null);
    blockImgClickView = null;
    likeLyClickView.setOnClickListener(null);
    likeLyClickView = null;
    collectLyClickView.setOnClickListener(null);
    collectLyClickView = null;
  }
}
