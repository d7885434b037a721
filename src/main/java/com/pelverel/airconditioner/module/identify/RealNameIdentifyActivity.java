/*
 * Collects a real-name verification request made of a name, an ID number, a phone number and
 * photos of both sides of an identity card. Each photo is chosen in ImageGridActivity, previewed
 * and uploaded at once in onActivityResult, and the id returned by the upload is kept in zhengId
 * (front) or fanId (back). Submit validates the three text fields and both ids, then posts
 * everything in one request. On success it broadcasts FLUSH_AUTH so IdentifyActivity refetches,
 * opens AuthStatusActivity with type 1 and closes itself.
 */
package com.pelverel.airconditioner.module.identify;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.pelverel.airconditioner.R;
import com.pelverel.airconditioner.base.BaseActivity;
import com.pelverel.airconditioner.base.MessageEvent;
import com.pelverel.airconditioner.bean.UploadBean;
import com.pelverel.airconditioner.http.DataCallBack;
import com.pelverel.airconditioner.http.HttpUtil;
import com.pelverel.airconditioner.utils.ToastUtil;
import com.pelverel.airconditioner.widget.dialog.LoadingDialog;
import com.pelverel.airconditioner.widget.imageloader.ImageLoaderManager;
import com.pelverel.imagepicker.ImagePicker;
import com.pelverel.imagepicker.bean.ImageItem;
import com.pelverel.imagepicker.ui.ImageGridActivity;
import com.google.gson.reflect.TypeToken;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundRelativeLayout;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import com.pelverel.airconditioner.http.UrlConstant;

public class RealNameIdentifyActivity extends BaseActivity {


    @BindView(R.id.back_iv)
    ImageView backIv;
    @BindView(R.id.title_tv)
    TextView titleTv;
    @BindView(R.id.status)
    QMUIRoundButton status;
    @BindView(R.id.tv1)
    TextView tv1;
    @BindView(R.id.fan_img)
    ImageView fanImg;
    @BindView(R.id.fan_ly)
    QMUIRoundRelativeLayout fanLy;
    @BindView(R.id.name_edt)
    EditText nameEdt;
    @BindView(R.id.id_edt)
    EditText idEdt;
    @BindView(R.id.tel_edt)
    EditText telEdt;
    @BindView(R.id.zheng_img)
    ImageView zhengImg;
    @BindView(R.id.zheng_ly)
    QMUIRoundRelativeLayout zhengLy;
    @BindView(R.id.submit_btn)
    QMUIRoundButton submitBtn;
    @BindView(R.id.zheng_bg)
    ImageView zhengBg;
    @BindView(R.id.fan_bg)
    ImageView fanBg;

    /**
     * Server ids of the uploaded front and back photos; each stays null until its upload succeeds,
     * and submit relies on that to know both uploads are done.
     */
    String zhengId;
    String fanId;

    /**
     * Request codes that tell onActivityResult which side of the card a picker result belongs to.
     */
    int IMAGE_PICKER_zh = 1;
    int IMAGE_PICKER_fan = 2;
    /**
     * Created in initView; it is shown for each upload and dismissed on either success or failure.
     */
    LoadingDialog loadingDialog;

    @Override
    protected void initRootView() {
        setContentView(R.layout.activity_realname_identify);
        ButterKnife.bind(this);
    }

    @Override
    protected void initView() {
        titleTv.setText("实名认证");
        // Must exist before any picker result arrives, because onActivityResult calls show on it.
        loadingDialog = new LoadingDialog(this);
    }

    @OnClick({R.id.back_iv, R.id.zheng_ly, R.id.fan_ly, R.id.submit_btn})
    public void onClick(View view) {
        Intent intent = new Intent();
        switch (view.getId()) {
            case R.id.back_iv:
                finish();
                break;
            case R.id.zheng_ly:
                // The picker result returns through onActivityResult, where the request code
                // selects the front-side branch.
                intent.setClass(RealNameIdentifyActivity.this, ImageGridActivity.class);
                startActivityForResult(intent, IMAGE_PICKER_zh);
                break;
            case R.id.fan_ly:
                intent.setClass(RealNameIdentifyActivity.this, ImageGridActivity.class);
                startActivityForResult(intent, IMAGE_PICKER_fan);
                break;
            case R.id.submit_btn:
                // Checks run in order, and the first empty field shows its toast and returns, so
                // the user sees one message per tap. TextUtils.isEmpty is true for null or zero
                // length, so input made only of spaces passes.
                if (TextUtils.isEmpty(nameEdt.getText())) {
                    ToastUtil.show(this, "请输入姓名");
                    return;

                }
                if (TextUtils.isEmpty(idEdt.getText())) {
                    ToastUtil.show(this, "请输入身份证号");
                    return;
                }
                if (TextUtils.isEmpty(telEdt.getText())) {
                    ToastUtil.show(this, "请输入手机号");
                    return;
                }

                // The ids are set only when an upload succeeds, so a previewed photo whose upload
                // is still running or has failed still blocks submission.
                if (TextUtils.isEmpty(zhengId)) {
                    ToastUtil.show(this, "请上传身份证信息面");
                    return;
                }
                if (TextUtils.isEmpty(fanId)) {
                    ToastUtil.show(this, "请上传身份证国徽面");
                    return;
                }
                submitData();
                break;
        }
    }

    private void submitData() {
        Map<String, Object> map = new HashMap<>();
        map.put("idCardBackPhotoId", fanId);//身份证背面照Id
        map.put("idCardFrontPhotoId", zhengId);//身份证正面照Id
        map.put("idNumber", idEdt.getText().toString());//身份证号码
        map.put("phone", telEdt.getText().toString());//手机号
        map.put("realName", nameEdt.getText().toString());//姓名
        // The response is parsed as a plain String, and that text is what the toast shows.
        HttpUtil.sendPost(this, UrlConstant.REALNAME_AUTH, map).execute(new DataCallBack<String>(this, String.class) {
            @Override
            public void onSuccess(String response) {
                ToastUtil.show(mCurActivity, response);
                // The event is posted before finish, so IdentifyActivity, which subscribes on the
                // main thread, reloads its statuses.
                EventBus.getDefault().post(new MessageEvent(MessageEvent.FLUSH_AUTH));
                Intent intent = new Intent();
                intent.putExtra("status", "实名认证");
                // Type 1 is the in-progress code in IdentifyActivity.initUI, so the status page
                // opens in the pending state.
                intent.putExtra("type", 1);
                intent.setClass(mCurActivity, AuthStatusActivity.class);
                startActivity(intent);
                finish();
            }

        });
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only results carrying ImagePicker.RESULT_CODE_ITEMS are handled; any other result code
        // leaves previews and ids untouched.
        if (resultCode == ImagePicker.RESULT_CODE_ITEMS) {
            if (data != null) {
                loadingDialog.show();
                // Any request code other than IMAGE_PICKER_zh falls to the else branch and is
                // treated as the back side.
                if (requestCode == IMAGE_PICKER_zh) {
                    ArrayList<ImageItem> images = (ArrayList<ImageItem>) data.getSerializableExtra(ImagePicker.EXTRA_RESULT_ITEMS);
                    // Only the first picked item is used. Its preview is shown and the placeholder
                    // hidden before the upload finishes.
                    ImageLoaderManager.displayFileImage(images.get(0).path, zhengImg);
                    zhengBg.setVisibility(View.GONE);

                    Map<String, Object> map = new HashMap<>();
                    map.put("file", new File(images.get(0).path));
                    // The anonymous TypeToken subclass keeps the full List<UploadBean> type, so
                    // the response parses into typed elements.
                    HttpUtil.sendUploadPost(this, UrlConstant.UPLOAD_FILE, map).execute(new DataCallBack<List<UploadBean>>(this, new TypeToken<List<UploadBean>>() {
                    }.getType()) {
                        @Override
                        public void onSuccess(List<UploadBean> response) {
                            // Takes the id of the first returned item and closes the dialog opened
                            // before the upload.
                            zhengId = response.get(0).id;
                            loadingDialog.dismiss();
                        }

                        @Override
                        public void onFailure(int code, String msg) {
                            // After the base failure handling, the dialog is closed and the server
                            // message is shown; zhengId is left unchanged.
                            super.onFailure(code, msg);
                            loadingDialog.dismiss();
                            ToastUtil.show(mCurActivity, msg);
                        }
                    });
                } else {
                    ArrayList<ImageItem> images = (ArrayList<ImageItem>) data.getSerializableExtra(ImagePicker.EXTRA_RESULT_ITEMS);
                    // Back-side mirror of the branch above: the preview goes to fanImg, and a
                    // successful upload sets fanId.
                    ImageLoaderManager.displayFileImage(images.get(0).path, fanImg);
                    fanBg.setVisibility(View.GONE);

                    Map<String, Object> map = new HashMap<>();
                    map.put("file", new File(images.get(0).path));
                    HttpUtil.sendUploadPost(this, UrlConstant.UPLOAD_FILE, map).execute(new DataCallBack<List<UploadBean>>(this, new TypeToken<List<UploadBean>>() {
                    }.getType()) {
                        @Override
                        public void onSuccess(List<UploadBean> response) {
                            // The back photo's id; submitData sends it as idCardBackPhotoId.
                            fanId = response.get(0).id;
                            loadingDialog.dismiss();
                        }

                        @Override
                        public void onFailure(int code, String msg) {
                            super.onFailure(code, msg);
                            loadingDialog.dismiss();
                            ToastUtil.show(mCurActivity, msg);
                        }
                    });
                }
            }
        }
    }
}
