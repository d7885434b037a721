/*
 * Finds the four views that KnowledgeActivity declares with @BindView by id in a root view and
 * assigns them to its fields; unbind clears those fields again. The one-argument constructor uses
 * the window's decor view as the root. findRequiredViewAsType throws when an id is missing or the
 * view has the wrong type, and names the quoted field in its message.
 */
package com.pelverel.airconditioner.module.knowledge;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelverel.airconditioner.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class KnowledgeActivity_ViewBinding implements Unbinder {
  private KnowledgeActivity target;

  public KnowledgeActivity_ViewBinding(KnowledgeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public KnowledgeActivity_ViewBinding(KnowledgeActivity target, View source) {
    this.target = target;

    target.backIv = Utils.findRequiredViewAsType(source, R.id.back_iv, "field 'backIv'", ImageView.class);
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTv'", TextView.class);
    target.knowIndicator = Utils.findRequiredViewAsType(source, R.id.know_indicator, "field 'knowIndicator'", MagicIndicator.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'mViewPager'", ViewPager.class);
  }

  @Override
  public void unbind() {
    KnowledgeActivity target = this.target;
    // Unbinding works only once; a second call finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.backIv = null;
    target.titleTv = null;
    target.knowIndicator = null;
    target.mViewPager = null;
  }
}
