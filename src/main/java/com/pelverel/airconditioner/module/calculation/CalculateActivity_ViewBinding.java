/*
 * Fills the menu screen's view fields by looking up each id under a root view and checking its
 * type, and clears them again on unbind. The one-argument constructor uses the window's decor view
 * as that root. unbind may run only once, because a second call throws.
 */
package com.pelverel.airconditioner.module.calculation;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelverel.airconditioner.R;

public class CalculateActivity_ViewBinding implements Unbinder {
    private CalculateActivity target;

    public CalculateActivity_ViewBinding(CalculateActivity target) {
        // The decor view holds the whole window, so the content layout must already be set for
        // these lookups to find its views.
        this(target, target.getWindow().getDecorView());
    }

    public CalculateActivity_ViewBinding(CalculateActivity target, View source) {
        this.target = target;

        target.backIv = Utils.findRequiredViewAsType(source, R.id.back_iv, "field 'backIv'", ImageView.class);
        target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTv'", TextView.class);
        target.calculation1 = Utils.findRequiredViewAsType(source, R.id.calculation1, "field 'calculation1'", LinearLayout.class);
        target.calculation2 = Utils.findRequiredViewAsType(source, R.id.calculation2, "field 'calculation2'", LinearLayout.class);
        target.calculation3 = Utils.findRequiredViewAsType(source, R.id.calculation3, "field 'calculation3'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        CalculateActivity target = this.target;
        // Clearing target before the fields is what makes a second unbind fail here instead of
        // running again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.backIv = null;
        target.titleTv = null;
        target.calculation1 = null;
        target.calculation2 = null;
        target.calculation3 = null;
    }
}
