/*
 * Shows and edits the user's profile. On start, initData fetches the user info and fills the
 * avatar, name, sex, WeChat and birthday views. Wheel pickers set the birthday and sex, and the
 * image grid activity returns a new avatar, which is uploaded at once and whose returned id is
 * stored in headId. Save validates headId, the name and sexId, posts every field, and on success
 * posts a FLUSH_ME MessageEvent on EventBus and closes. initRootView binds the views that the
 * other methods read.
 */
package com.pelverel.airconditioner.module.setting;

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
import com.pelverel.airconditioner.bean.UserBean;
import com.pelverel.airconditioner.http.DataCallBack;
import com.pelverel.airconditioner.http.HttpUtil;
import com.pelverel.airconditioner.utils.ToastUtil;
import com.pelverel.airconditioner.widget.dialog.LoadingDialog;
import com.pelverel.airconditioner.widget.imageloader.ImageLoaderManager;
import com.pelverel.imagepicker.ImagePicker;
import com.pelverel.imagepicker.bean.ImageItem;
import com.pelverel.imagepicker.ui.ImageGridActivity;
import com.github.gzuliyujiang.wheelpicker.BirthdayPicker;
import com.github.gzuliyujiang.wheelpicker.OptionPicker;
import com.github.gzuliyujiang.wheelpicker.contract.OnDatePickedListener;
import com.github.gzuliyujiang.wheelpicker.contract.OnOptionPickedListener;
import com.github.gzuliyujiang.wheelpicker.contract.OnOptionSelectedListener;
import com.google.gson.reflect.TypeToken;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import com.pelverel.airconditioner.http.UrlConstant;

/**
 * The activity is the listener for both pickers, so the confirmed date and option come back
 * through onDatePicked and onOptionPicked.
 */
public class PersonalInfoActivity extends BaseActivity implements OnDatePickedListener, OnOptionPickedListener {

    @BindView(R.id.back_iv)
    ImageView backIv;
    @BindView(R.id.title_tv)
    TextView titleTv;
    @BindView(R.id.head_img)
    ImageView headImg;
    @BindView(R.id.nickname)
    TextView nickname;
    @BindView(R.id.sex_tv)
    TextView sexTv;
    @BindView(R.id.birth_tv)
    TextView birthTv;
    @BindView(R.id.wechat_edt)
    EditText wechatEdt;
    @BindView(R.id.save_btn)
    QMUIRoundButton saveBtn;
    /**
     * Shown only while an avatar upload is in flight and dismissed by both upload callbacks.
     */
    LoadingDialog loadingDialog;

    @Override
    protected void initRootView() {
        setContentView(R.layout.activity_personal_info);
        // Binding has to follow setContentView, because ButterKnife searches the window's decor
        // view for the ids.
        ButterKnife.bind(this);
    }

    @Override
    protected void initView() {
        titleTv.setText("个人信息");

        loadingDialog = new LoadingDialog(this);
    }

    @Override
    protected void initData() {
        super.initData();
        HttpUtil.sendPost(this, UrlConstant.USER_INFO,
                new HashMap<String, Object>()).execute(new DataCallBack<UserBean>(this, UserBean.class) {
            @Override
            public void onSuccess(UserBean bean) {
                ImageLoaderManager.displayCircle(bean.headImgPath, headImg);
                // Taking headId from the loaded profile lets save pass the avatar check without a
                // new upload.
                headId = bean.headImgId;
                nickname.setText(bean.name);
                // A sex value of 0 selects the first label and 1 the second; any other value
                // leaves sexTv unchanged. Only the text is set here, so sexId stays -1 until the
                // sex picker reports a selection.
                if (bean.sex == 0) {
                    sexTv.setText("男");
                } else if (bean.sex == 1) {
                    sexTv.setText("女");
                }
                wechatEdt.setText(bean.wechatNumber);
                birthTv.setText(bean.birthday);
            }
        });
    }

    /**
     * Server id of the avatar, taken from the loaded profile or from an upload result; while it is
     * null or empty, save is refused.
     */
    String headId;
    /**
     * -1 means no selection from the sex picker. The wheel listener sets it to the highlighted
     * index, and submitData recomputes it from sexTv.
     */
    int sexId = -1;

    @OnClick({R.id.back_iv, R.id.birth_ly, R.id.save_btn, R.id.head_ly, R.id.sex_ly})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back_iv:
                finish();
                break;
            case R.id.birth_ly:
                onBirthday();
                break;
            case R.id.head_ly:
                Intent intent1 = new Intent();
                intent1.setClass(this, ImageGridActivity.class);
                startActivityForResult(intent1, IMAGE_PICKER_head);
                break;
            case R.id.save_btn:
                // Checks run in order and the first failure only shows a toast; birthday and
                // WeChat are not required.
                if (TextUtils.isEmpty(headId)) {
                    ToastUtil.show(mCurActivity, "请上传头像");
                } else if (TextUtils.isEmpty(nickname.getText())) {
                    ToastUtil.show(mCurActivity, "请输入昵称");
                } else if (sexId == -1) {
                    ToastUtil.show(mCurActivity, "请选择性别");
                } else {
                    submitData();
                }

                break;
            case R.id.sex_ly:
                onOptionSex();
                break;
            default:
        }
    }

    private void submitData() {
        HashMap<String, Object> params = new HashMap<>();
        params.put("birthday", birthTv.getText().toString());
        params.put("headImgId", headId);
        params.put("name", nickname.getText().toString());
        // The sex sent is derived from the displayed text: text equal to the first label gives 0,
        // and any other text gives 1, so an empty sexTv would be sent as 1.
        if (sexTv.getText().toString().equals("男")) {
            sexId = 0;
        } else {
            sexId = 1;
        }
        params.put("sex", sexId);
        params.put("wechatNumber", wechatEdt.getText().toString());
        // The response is parsed as a plain String message and shown as a toast.
        HttpUtil.sendPost(this, UrlConstant.UPDATE_USER_INFO, params)
                .execute(new DataCallBack<String>(this, String.class) {
            @Override
            public void onSuccess(String msg) {
                ToastUtil.show(mCurActivity, msg);
                EventBus.getDefault().post(new MessageEvent(MessageEvent.FLUSH_ME));
                finish();
            }

            @Override
            public void onFailure(int errCode, String msg) {
                // Failure also closes the screen, but without posting the FLUSH_ME event.
                super.onFailure(errCode, msg);
                ToastUtil.show(mCurActivity,msg);
                finish();
            }
        });
    }

    public void onBirthday() {
        BirthdayPicker picker = new BirthdayPicker(this);
        // The picker always opens on 1991, 11, 11, whatever birthTv currently shows.
        picker.setDefaultValue(1991, 11, 11);
        picker.setOnDatePickedListener(this);
        picker.show();
    }

    public void onOptionSex() {
        final OptionPicker picker = new OptionPicker(this);
        picker.setData("男", "女");
        picker.setOnOptionPickedListener(this);
        // Fires as the wheel's highlighted item changes. It mirrors that item in the picker title
        // and records its index in sexId, while sexTv changes only through onOptionPicked.
        picker.getWheelLayout().setOnOptionSelectedListener(new OnOptionSelectedListener() {
            @Override
            public void onOptionSelected(int index, Object item) {
                picker.getTitleView().setText(picker.getWheelView().formatItem(index));
                sexId = index;
            }
        });
        picker.show();
    }

    @Override
    public void onDatePicked(int year, int month, int day) {
        // Parts are concatenated without padding, so 1991, 3, 5 becomes "1991-3-5"; submitData
        // sends this text as entered.
        birthTv.setText(year + "-" + month + "-" + day);
    }

    @Override
    public void onOptionPicked(int position, Object item) {
        sexTv.setText(item.toString());
    }

    /**
     * Request code for the avatar picker, matched in onActivityResult to recognise its result.
     */
    int IMAGE_PICKER_head = 1001;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Other results, such as a cancelled pick with a different result code, are ignored, and
        // headId keeps its value.
        if (resultCode == ImagePicker.RESULT_CODE_ITEMS) {
            if (data != null && requestCode == IMAGE_PICKER_head) {
                loadingDialog.show();
                ArrayList<ImageItem> images = (ArrayList<ImageItem>) data.getSerializableExtra(ImagePicker.EXTRA_RESULT_ITEMS);
                // Only the first picked image is used. Its local path is shown as the preview
                // immediately, before the upload finishes.
                ImageLoaderManager.displayCircle(images.get(0).path, headImg);
//                连接图片接口
                HashMap<String, Object> params = new HashMap<>();
                params.put("file", new File(images.get(0).path));
                // The TypeToken keeps the generic List<UploadBean> type so the callback can parse
                // a JSON array.
                HttpUtil.sendUploadPost(this, UrlConstant.UPLOAD_FILE, params)
                        .execute(new DataCallBack<List<UploadBean>>(this, new TypeToken<List<UploadBean>>() {
                }.getType()) {
                    @Override
                    public void onSuccess(List<UploadBean> result) {
                        loadingDialog.dismiss();
                        // headId changes only on success; on failure it keeps its previous value
                        // even though the preview already shows the new image.
                        headId = result.get(0).id;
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
