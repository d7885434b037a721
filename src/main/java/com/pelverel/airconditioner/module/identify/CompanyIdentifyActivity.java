/*
 * Collects a company authentication request made of four text fields and three photos: business
 * licence, ID card front and ID card back. Each photo area opens ImageGridActivity with its own
 * request code. onActivityResult displays the first picked image and stores the id that
 * UploadFileUtils.uploadFile returns in licenseId, zhengId or fanId. Submit checks every text
 * field and every id in a fixed order and stops at the first empty one; otherwise submitData posts
 * everything to AUTH_COMPANY. On success it posts a FLUSH_AUTH event, opens AuthStatusActivity
 * with type 1 and closes the form.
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
import com.pelverel.airconditioner.http.DataCallBack;
import com.pelverel.airconditioner.http.HttpUtil;
import com.pelverel.airconditioner.utils.ToastUtil;
import com.pelverel.airconditioner.utils.UploadFileUtils;
import com.pelverel.airconditioner.widget.dialog.LoadingDialog;
import com.pelverel.airconditioner.widget.imageloader.ImageLoaderManager;
import com.pelverel.imagepicker.ImagePicker;
import com.pelverel.imagepicker.bean.ImageItem;
import com.pelverel.imagepicker.ui.ImageGridActivity;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundRelativeLayout;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;
import com.pelverel.airconditioner.http.UrlConstant;

public class CompanyIdentifyActivity extends BaseActivity {
    @BindView(R.id.img)
    ImageView img;
    @BindView(R.id.back_iv)
    ImageView backIv;
    @BindView(R.id.title_tv)
    TextView titleTv;
    @BindView(R.id.status)
    QMUIRoundButton status;
    @BindView(R.id.tv1)
    TextView tv1;
    @BindView(R.id.business_img)
    ImageView businessImg;
    @BindView(R.id.business_pic)
    ImageView businessPic;
    @BindView(R.id.business_ly)
    QMUIRoundRelativeLayout businessLy;
    @BindView(R.id.company_name_edt)
    EditText companyNameEdt;
    @BindView(R.id.code_edt)
    EditText codeEdt;
    @BindView(R.id.id_edt)
    EditText idEdt;
    @BindView(R.id.name_edt)
    EditText nameEdt;
    @BindView(R.id.zheng_bg)
    ImageView zhengBg;
    @BindView(R.id.zheng_img)
    ImageView zhengImg;
    @BindView(R.id.zheng_ly)
    QMUIRoundRelativeLayout zhengLy;
    @BindView(R.id.fan_bg)
    ImageView fanBg;
    @BindView(R.id.fan_img)
    ImageView fanImg;
    @BindView(R.id.fan_ly)
    QMUIRoundRelativeLayout fanLy;
    @BindView(R.id.submit_btn)
    QMUIRoundButton submitBtn;
    /**
     * The three request codes 0, 1 and 2 tell onActivityResult which photo slot a picker result
     * belongs to.
     */
    int IMAGE_PICKER_license = 0;
    int IMAGE_PICKER_zh = 1;
    int IMAGE_PICKER_fan = 2;
    /**
     * Created in initView with mCurActivity, and shown and hidden around the uploads in
     * onActivityResult.
     */
    LoadingDialog  loadingDialog;
    File licenceFile,zhFile,fanFile;
    /**
     * Each id stays null until an upload for its slot returns one. Submit refuses to proceed while
     * any of them is empty.
     */
    String licenseId,zhengId,fanId;
    @Override
    protected void initRootView() {
        setContentView(R.layout.activity_company_identify);
        ButterKnife.bind(this);
    }

    @Override
    protected void initView() {
        titleTv.setText("企业认证");
        loadingDialog = new LoadingDialog(mCurActivity);
    }

    @OnClick({R.id.back_iv, R.id.business_ly, R.id.zheng_ly, R.id.fan_ly,R.id.submit_btn})
    public void onClick(View view) {
        // A single Intent is built for every click, but only the three picker branches use it.
        Intent intent = new Intent();
        switch (view.getId()) {
            case R.id.back_iv:
                finish();
                break;
            case R.id.business_ly:
                intent.setClass(this, ImageGridActivity.class);
                startActivityForResult(intent, IMAGE_PICKER_license);
                break;
            case R.id.zheng_ly:
                intent.setClass(this, ImageGridActivity.class);
                startActivityForResult(intent, IMAGE_PICKER_zh);
                break;
            case R.id.fan_ly:
                intent.setClass(this, ImageGridActivity.class);
                startActivityForResult(intent, IMAGE_PICKER_fan);
                break;
            case R.id.submit_btn:
                // Only the first empty field is reported. Example: with the company name filled
                // and the credit code empty, the credit-code toast shows and none of the later
                // fields or photos are checked.
                if (TextUtils.isEmpty(companyNameEdt.getText())){
                    ToastUtil.show(this,"请输入公司名称");
                    return;
                }
                if (TextUtils.isEmpty(codeEdt.getText())){
                    ToastUtil.show(this,"请输入信用代码");
                    return;
                }
                if (TextUtils.isEmpty(nameEdt.getText())){
                    ToastUtil.show(this,"请输入法人姓名");
                    return;
                }
                if (TextUtils.isEmpty(idEdt.getText())){
                    ToastUtil.show(this,"请输入法人身份证号");
                    return;
                }
                // The photos are checked by their returned ids, not by their files. A picked image
                // whose upload returned an empty id still blocks submission.
                if (TextUtils.isEmpty(licenseId)){
                    ToastUtil.show(this,"请上传工商营业执照");
                    return;
                }
                if (TextUtils.isEmpty(zhengId)){
                    ToastUtil.show(this,"请上传身份证正面照");
                    return;
                }
                if (TextUtils.isEmpty(fanId)){
                    ToastUtil.show(this,"请上传身份证反面照");
                    return;
                }
                submitData();
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any other result code, such as a cancelled picker, leaves the previous images and ids
        // unchanged.
        if (resultCode == ImagePicker.RESULT_CODE_ITEMS) {
            if (data != null) {
                loadingDialog.show();
                // Every request code other than 0 and 1 falls into the final branch and is treated
                // as the ID card back photo.
                if (requestCode == IMAGE_PICKER_license) {
                    // Only the first selected image is used, and the list is assumed to hold at
                    // least one item; get(0) on an empty list would throw.
                    ArrayList<ImageItem> images = (ArrayList<ImageItem>) data.getSerializableExtra(ImagePicker.EXTRA_RESULT_ITEMS);
                    ImageLoaderManager.displayFileImage(images.get(0).path, businessImg);
                    licenceFile = new File(images.get(0).path);
                    licenseId = UploadFileUtils.uploadFile(this,licenceFile);
                }else if (requestCode == IMAGE_PICKER_zh){
                    ArrayList<ImageItem> images = (ArrayList<ImageItem>) data.getSerializableExtra(ImagePicker.EXTRA_RESULT_ITEMS);
                    ImageLoaderManager.displayFileImage(images.get(0).path, zhengImg);
                    // Hides the placeholder background so the picked ID card front shows; the
                    // licence slot has no such step.
                    zhengBg.setVisibility(View.GONE);
                    zhFile = new File(images.get(0).path);
                    zhengId = UploadFileUtils.uploadFile(this,zhFile);
                } else {
                    ArrayList<ImageItem> images = (ArrayList<ImageItem>) data.getSerializableExtra(ImagePicker.EXTRA_RESULT_ITEMS);
                    ImageLoaderManager.displayFileImage(images.get(0).path, fanImg);
                    fanBg.setVisibility(View.GONE);
                    fanFile = new File(images.get(0).path);
                    fanId = UploadFileUtils.uploadFile(this,fanFile);
                }
                // The dialog is dismissed as soon as the uploadFile call in the chosen branch has
                // returned.
                loadingDialog.dismiss();
            }
        }
    }

    private void submitData(){
        // Field mapping: zhengId is sent as the front photo id and fanId as the back photo id,
        // alongside the four text values.
        HashMap<String,Object> map= new HashMap<>();
        map.put("businessLicensePhotoId",licenseId);
        map.put("creditCode",codeEdt.getText().toString());
        map.put("idCardBackPhotoId",fanId);
        map.put("idCardFrontPhotoId",zhengId);
        map.put("legalPersonIdNumber",idEdt.getText().toString());
        map.put("legalPersonName",nameEdt.getText().toString());
        map.put("name",companyNameEdt.getText().toString());
        HttpUtil.sendPost(this,UrlConstant.AUTH_COMPANY,map)
                .execute(new DataCallBack<String>(this,String.class){
                    @Override
                    public void onSuccess(String response) {
                        // Shows the server's response text to the user as a toast.
                        ToastUtil.show(mCurActivity,response);
                        // Posts FLUSH_AUTH on the default EventBus for any subscriber registered
                        // to it.
                        EventBus.getDefault().post(new MessageEvent(MessageEvent.FLUSH_AUTH));
                        Intent intent = new Intent();
                        intent.putExtra("status","企业认证");
                        // Type 1 makes AuthStatusActivity show its under-review branch, with
                        // "status" filling the note.
                        intent.putExtra("type",1);
                        intent.setClass(mCurActivity,AuthStatusActivity.class);
                        startActivity(intent);
                        // Finishing the form means pressing back on the status screen does not
                        // return to it.
                        finish();
                    }

                    @Override
                    public void onFailure(int code, String msg) {
                        super.onFailure(code, msg);
                        // After the base handling, the server's message is shown as a toast and
                        // the form stays open for another attempt.
                        ToastUtil.show(mCurActivity,msg);
                    }
                });
    }
}
