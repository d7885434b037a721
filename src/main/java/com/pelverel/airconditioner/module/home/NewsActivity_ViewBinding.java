/*
 * Binds NewsActivity's four views by resource ID when constructed and sets them to null on unbind.
 * A lookup throws when its ID is missing from the layout or the view has another class. A second
 * unbind throws instead of clearing again.
 */
package com.pelverel.airconditioner.module.home;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelverel.airconditioner.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class NewsActivity_ViewBinding implements Unbinder {
  private NewsActivity target;

  /**
   * Searches the whole window through its decor view, so the content view must already be set when
   * this runs.
   */
  public NewsActivity_ViewBinding(NewsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public NewsActivity_ViewBinding(NewsActivity target, View source) {
    this.target = target;

    target.backIv = Utils.findRequiredViewAsType(source, R.id.back_iv, "field 'backIv'", ImageView.class);
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTv'", TextView.class);
    target.newsIndicator = Utils.findRequiredViewAsType(source, R.id.news_indicator, "field 'newsIndicator'", MagicIndicator.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'mViewPager'", ViewPager.class);
  }

  @Override
  public void unbind() {
    NewsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.backIv = null;
    target.titleTv = null;
    target.newsIndicator = null;
    target.mViewPager = null;
  }
}
