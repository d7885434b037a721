/*
 * Asks the user to confirm deleting one goods item by its id. Cancel dismisses the dialog. Confirm
 * posts the id as goodsId to DEL_GOODS and, on success, shows a toast, posts a DEL_GOODS event so
 * subscribers can refresh, and dismisses itself.
 */
package com.pelverel.airconditioner.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.pelverel.airconditioner.R;
import com.pelverel.airconditioner.base.MessageEvent;
import com.pelverel.airconditioner.http.DataCallBack;
import com.pelverel.airconditioner.http.HttpUtil;
import com.pelverel.airconditioner.utils.ToastUtil;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;

import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;
import com.pelverel.airconditioner.http.UrlConstant;

public class DeleteDialog extends Dialog implements View.OnClickListener {
    QMUIRoundButton sureBtn;
    QMUIRoundButton cancelBtn;
    TextView noteTv;
    String deleteId = "";
    /**
     * The constructor's context is kept for the request and for the toast in the success callback.
     */
    Context context;

    public DeleteDialog(Context context, String id) {
        super(context, R.style.dialog);
        setContentView(R.layout.dialog_del);
        deleteId = id;
        this.context = context;

        sureBtn = findViewById(R.id.sure_btn);
        cancelBtn = findViewById(R.id.cancel_btn);

        sureBtn.setOnClickListener((View v) -> this.onClick(v));
        cancelBtn.setOnClickListener(((View v) -> this.onClick(v)));
    }

    @Override
    public void onClick(View view) {
        // Both buttons route here and are told apart by view id.
        switch (view.getId()) {
            case R.id.cancel_btn:
                dismiss();
                break;
            case R.id.sure_btn:
                deleGoods();
                break;
            default:
                break;
        }
    }

    /**
     * Only the success callback here dismisses the dialog, so without a success reply it stays
     * open for the user to retry or cancel.
     */
    private void deleGoods() {
        HashMap<String, Object> map = new HashMap<>();
        map.put("goodsId", deleteId);
        HttpUtil.sendPost(context, UrlConstant.DEL_GOODS, map).execute(new DataCallBack<String>(context,
                String.class) {
            @Override
            public void onSuccess(String s) {
                ToastUtil.show(DeleteDialog.this.context, "删除成功");
                // The event carries no id, so listeners only learn that a deletion happened.
                EventBus.getDefault().post(new MessageEvent(MessageEvent.DEL_GOODS));
                DeleteDialog.this.dismiss();
            }
        });
    }
}
