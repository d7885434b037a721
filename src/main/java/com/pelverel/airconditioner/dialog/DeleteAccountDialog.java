/*
 * Confirmation dialog for deleting an account that lets the confirm button act only after the user
 * has ticked an agreement image. Tapping the image toggles isAgree and swaps its icon. The confirm
 * button reads that flag and either shows a toast or calls the listener given to
 * setOnDeleteAccountListener, which must be set before the user confirms.
 */
package com.pelverel.airconditioner.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.pelverel.airconditioner.R;

public class DeleteAccountDialog extends AlertDialog {
    /**
     * Starts false on each new dialog, so the agreement has to be ticked again every time.
     */
    private boolean isAgree=false;
    private ImageView deleteAccountImg;
    private TextView deleteAccountCancel, deleteAccountSure;
    private final Context mContext;
    private OnDeleteAccountListener deleteAccountListener;

    public DeleteAccountDialog(Context context) {
        super(context);
        this.mContext = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_delete_account);
        deleteAccountImg = findViewById(R.id.delete_account_img);
        deleteAccountCancel = findViewById(R.id.delete_account_cancel);
        deleteAccountSure = findViewById(R.id.delete_account_sure);

        // Each tap flips the state: unticked shows the agree icon and sets true, ticked shows the
        // unagree icon and sets false.
        deleteAccountImg.setOnClickListener(v -> {
            if (!isAgree){
                deleteAccountImg.setImageResource(R.mipmap.ic_log_off_agree);
                isAgree=true;
            }else {
                deleteAccountImg.setImageResource(R.mipmap.ic_log_off_unagree);
                isAgree=false;
            }
        });

        deleteAccountCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        deleteAccountSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without agreement, only a toast asking the user to read and agree appears, and
                // the listener is not called.
                if (!isAgree){
                    Toast.makeText(mContext, "请阅读并同意", Toast.LENGTH_SHORT).show();
                }else {
                    // The dialog is not dismissed here, so closing it is up to the listener.
                    deleteAccountListener.onSure();
                }
            }
        });
    }

    public void setOnDeleteAccountListener(OnDeleteAccountListener deleteAccountListener){
        this.deleteAccountListener=deleteAccountListener;
    }

    public interface OnDeleteAccountListener{
        void onSure();
    }
}
