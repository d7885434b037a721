/*
 * Consent dialog showing a body text with two tappable links plus agree and disagree buttons.
 * onCreate inflates the layout, binds the three views through ButterKnife, and marks two ranges of
 * the text as clickable spans that report a position to the text listener. It then wires the
 * buttons to the sure and cancel listeners. All three listeners are read only when tapped, so they
 * must be set before the user interacts.
 */
package com.pelverel.airconditioner.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pelverel.airconditioner.R;

public class SplashDialog extends AlertDialog {

    @BindView(R.id.tv_body)
    TextView bodyTv;

    @BindView(R.id.btn_agree)
    TextView agreeTv;

    @BindView(R.id.tv_disagree)
    TextView disagreeTv;

    private TextOnClickListener listener;
    private SureOnClickListener sureListener;
    private CancelOnClickListener cancelListener;

    public SplashDialog(Context context) {
        super(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_splash);
        // Must come after setContentView, because the views are looked up in the dialog window's
        // decor view.
        ButterKnife.bind(this);
        SpannableString spannableString = new SpannableString("您可以查看完整版《隐私政策》和《用户协议》以便了解我们收集,使用,存储信息的情况，以及时信息的保护措施");
        ClickableSpan clickableSpan1 = new ClickableSpan() {
            @Override
            public void onClick(View view) {
                // Position 1 stands for the first link and position 2 for the second.
                listener.onClick(1);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(Color.BLUE);
                // The base call's link colour and underline are overridden, so links show blue
                // with no underline.
                ds.setUnderlineText(false);
            }
        };
        ClickableSpan clickableSpan2 = new ClickableSpan() {
            @Override
            public void onClick(View view) {
                listener.onClick(2);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(Color.BLUE);
                ds.setUnderlineText(false);
            }
        };
        // Offsets are character indices into the text: 8 to 14 covers 《隐私政策》 with its brackets,
        // and 15 to 21 covers 《用户协议》. Editing the text means recounting these.
        spannableString.setSpan(clickableSpan1, 8, 14, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(clickableSpan2, 15, 21, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // LinkMovementMethod lets the spans receive taps, and the transparent highlight stops a
        // coloured box from appearing on the pressed link.
        bodyTv.setMovementMethod(LinkMovementMethod.getInstance());
        bodyTv.setHighlightColor(Color.TRANSPARENT);
        bodyTv.setText(spannableString);
        agreeTv.setOnClickListener(v -> sureListener.onSure());
        disagreeTv.setOnClickListener(v -> cancelListener.onCancel());
    }

    public void setTextOnClickListener(TextOnClickListener textOnClickListener) {
        this.listener=textOnClickListener;
    }

    public void setSureOnClickListener(SureOnClickListener sureOnClickListener) {
        this.sureListener=sureOnClickListener;
    }

    public void setCancelOnClickListener(CancelOnClickListener cancelOnClickListener) {
        this.cancelListener=cancelOnClickListener;
    }



    public interface TextOnClickListener {
        void onClick(int position);
    }

    public interface SureOnClickListener {
        void onSure();
    }

    public interface CancelOnClickListener {
        void onCancel();
    }
}
