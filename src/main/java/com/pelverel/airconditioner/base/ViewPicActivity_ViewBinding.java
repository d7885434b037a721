/*
 * Binds the activity's PhotoView field to the view with id see_photo_img and later clears it.
 * Create it once the content view is set, and call unbind only once.
 */
package com.pelverel.airconditioner.base;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelverel.airconditioner.R;
import com.github.chrisbanes.photoview.PhotoView;

public class ViewPicActivity_ViewBinding implements Unbinder {
    private ViewPicActivity target;

    public ViewPicActivity_ViewBinding(ViewPicActivity target) {
        // With no source view given, the lookup searches from the window's decor view, so the
        // layout must already be inflated.
        this(target, target.getWindow().getDecorView());
    }

    public ViewPicActivity_ViewBinding(ViewPicActivity target, View source) {
        this.target = target;

        // Fails with an exception if the view is missing or is not a PhotoView.
        target.seePhotoImg = Utils.findRequiredViewAsType(source, R.id.see_photo_img, "field 'seePhotoImg'", PhotoView.class);
    }

    @Override
    public void unbind() {
        ViewPicActivity target = this.target;
        // The first unbind sets target to null, so any second call fails here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.seePhotoImg = null;
    }
}
