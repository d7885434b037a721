/*
 * Shows one image spinning continuously in a title-less, transparent dialog that does not dim the
 * screen behind it. The constructor configures the window, onCreate builds the animation once, and
 * onStart starts it each time the dialog is shown.
 */
package com.pelverel.airconditioner.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;

import com.pelverel.airconditioner.R;

public class LoadingDialog extends Dialog {
    private ImageView iv_ing;
    private AnimationSet animationSet;

    public LoadingDialog(Context context) {
        super(context);
        // requestFeature must run before setContentView, so the window setup comes first.
        getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN, WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN);
        getWindow().setBackgroundDrawable(new ColorDrawable(getContext().getColor(R.color.qmui_config_color_transparent)));
        // A dim amount of zero leaves the screen behind fully visible.
        getWindow().setDimAmount(0f);
        setContentView(R.layout.dialog_loading);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        iv_ing = findViewById(R.id.iv_ing);
        // The back key can close it, but touches outside cannot.
        setCancelable(true);
        setCanceledOnTouchOutside(false);
        loadIng();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // animationSet is created in onCreate, which runs before the first onStart.
        iv_ing.startAnimation(animationSet);
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    /**
     * Turns the image about its centre once every 1500 ms, repeating indefinitely. The set shares
     * its linear interpolator with the rotation, so it spins at a steady speed.
     */
    private void loadIng() {
        animationSet = new AnimationSet(true);
        RotateAnimation rotateAnimation = new RotateAnimation(0, 359f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        rotateAnimation.setRepeatCount(Animation.INFINITE);
        rotateAnimation.setStartOffset(0);
        rotateAnimation.setDuration(1500);
        LinearInterpolator interpolator = new LinearInterpolator();
        animationSet.setInterpolator(interpolator);
        animationSet.addAnimation(rotateAnimation);
    }
}
