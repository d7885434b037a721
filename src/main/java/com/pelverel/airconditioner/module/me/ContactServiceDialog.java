/*
 * A dialog that offers to call customer service or to cancel. The layout is set in the constructor
 * before the two buttons are looked up, and both buttons share one click handler that dispatches
 * on view id.
 */
package com.pelverel.airconditioner.module.me;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.View;

import com.pelverel.airconditioner.R;
import com.pelverel.airconditioner.utils.CallUtil;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;

public class ContactServiceDialog extends Dialog implements View.OnClickListener {
    QMUIRoundButton callBtn;
    QMUIRoundButton cancelBtn;
    Context context;
    Activity activity;
    public ContactServiceDialog(Context context,Activity activity){
        super(context, R.style.dialog);
        setContentView(R.layout.dialog_contact_us);
        callBtn=findViewById(R.id.call_btn);
        cancelBtn=findViewById(R.id.cancel_btn);
        cancelBtn.setOnClickListener(this);
        callBtn.setOnClickListener(this);
        this.context=context;
        this.activity=activity;
    }

    /**
     * This is the number handed to CallUtil when the call button is tapped.
     */
    String service_phone="000-00000000";
    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.call_btn:
                // The dialog stays open after the call is placed; only the cancel button dismisses
                // it.
                CallUtil.callPhone(activity,service_phone);
                break;
            case R.id.cancel_btn:
                dismiss();
                break;
        }
    }
}
