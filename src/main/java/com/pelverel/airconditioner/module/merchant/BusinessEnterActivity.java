/*
 * Collects a merchant's entry application and submits it to the merchant authorization endpoint. A
 * business-license image is uploaded as soon as it is picked, and only its returned id is kept.
 * The category comes from a server list shown in an option picker, the founding date from a
 * birthday picker, and the opening and closing times from one hour-minute picker whose target
 * field is chosen by timeFlag. A place chosen on the location screen is resolved to a city id
 * through a province lookup and then a city lookup. The pickers report back through the listener
 * interfaces this activity implements, and submit validates every field in a fixed order before
 * sending.
 */
package com.pelverel.airconditioner.module.merchant;

import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.ToastUtils;
import com.pelverel.airconditioner.R;
import com.pelverel.airconditioner.base.BaseActivity;
import com.pelverel.airconditioner.bean.CityBean;
import com.pelverel.airconditioner.bean.MerchantKindBean;
import com.pelverel.airconditioner.bean.ProvinceBean;
import com.pelverel.airconditioner.bean.UploadBean;
import com.pelverel.airconditioner.http.DataCallBack;
import com.pelverel.airconditioner.http.HttpUtil;
import com.pelverel.airconditioner.module.map.LocationActivity;
import com.pelverel.airconditioner.module.map.MapPlaceChooseActivity;
import com.pelverel.airconditioner.module.web.WebActivity;
import com.pelverel.airconditioner.utils.CallUtil;
import com.pelverel.airconditioner.utils.HourMinituePicker;
import com.pelverel.airconditioner.utils.ToastUtil;
import com.pelverel.airconditioner.widget.dialog.LoadingDialog;
import com.pelverel.airconditioner.widget.imageloader.ImageLoaderManager;
import com.pelverel.airconditioner.widget.view.EditTextWithScrollView;
import com.pelverel.imagepicker.ImagePicker;
import com.pelverel.imagepicker.bean.ImageItem;
import com.pelverel.imagepicker.loader.GlideImageLoader;
import com.pelverel.imagepicker.ui.ImageGridActivity;
import com.github.gzuliyujiang.wheelpicker.BirthdayPicker;
import com.github.gzuliyujiang.wheelpicker.OptionPicker;
import com.github.gzuliyujiang.wheelpicker.contract.OnDatePickedListener;
import com.github.gzuliyujiang.wheelpicker.contract.OnLinkagePickedListener;
import com.github.gzuliyujiang.wheelpicker.contract.OnOptionPickedListener;
import com.github.gzuliyujiang.wheelpicker.contract.OnOptionSelectedListener;
import com.google.gson.reflect.TypeToken;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;
import com.pelverel.airconditioner.http.UrlConstant;

public class BusinessEnterActivity extends BaseActivity implements OnDatePickedListener, OnOptionPickedListener, OnLinkagePickedListener {
    @BindView(R.id.back_iv)
    ImageView backIv;
    @BindView(R.id.title_tv)
    TextView titleTv;
    @BindView(R.id.license_img)
    ImageView licenseImg;
    @BindView(R.id.camera_img)
    ImageView cameraImg;
    @BindView(R.id.note)
    TextView note;
    @BindView(R.id.camera_ly)
    RelativeLayout cameraLy;
    @BindView(R.id.name_edt)
    EditText nameEdt;
    @BindView(R.id.classification)
    TextView classification;
    @BindView(R.id.start_time)
    TextView startTime;
    @BindView(R.id.contacts_name)
    EditText contactsName;
    @BindView(R.id.phone_edt)
    EditText phoneEdt;
    @BindView(R.id.choose_location)
    TextView chooseLocation;
    @BindView(R.id.address)
    EditText address;
    @BindView(R.id.open_time)
    TextView openTime;
    @BindView(R.id.close_time)
    TextView closeTime;
    @BindView(R.id.intro_edt)
    EditTextWithScrollView introEdt;
    @BindView(R.id.read_box)
    CheckBox readBox;
    @BindView(R.id.submit_btn)
    QMUIRoundButton submitBtn;
    /**
     * The location screen is also started with 1008, so onActivityResult tells the two results
     * apart by their result codes.
     */
    int IMAGE_PICKER_license = 1008;
    LoadingDialog loadingDialog;
    /**
     * Id returned by the license upload; submit refuses to proceed while it is empty.
     */
    String licenseId;
    /**
     * Category id stored by onOptionPicked together with the visible category label.
     */
    String industryId;
    /**
     * Filled in later by getCityId; it stays null when no city name matches, and submit then omits
     * it.
     */
    String cityId;
    /**
     * City name, latitude and longitude taken from the location result; cityName is the key
     * getCityId matches against.
     */
    String cityName;
    String latitude;
    String longitude;
    /**
     * 0 sends the next picked time to the opening field, and 1 sends it to the closing field; each
     * time button sets it before showing the picker.
     */
    int timeFlag = 0;//判断营业时间

    @Override
    protected void initRootView() {
        setContentView(R.layout.activity_business_enter);
        ButterKnife.bind(this);
    }

    @Override
    protected void initView() {
        titleTv.setText("商家入驻");

        loadingDialog = new LoadingDialog(mCurActivity);

        initImagePicker();
    }

    private void initImagePicker() {
        // The picker is a shared instance from getInstance, so these settings stay on it for any
        // later use.
        ImagePicker instance = ImagePicker.getInstance();
        instance.setImageLoader(new GlideImageLoader());   //设置图片加载器
        instance.setShowCamera(true);                      //显示拍照按钮
        instance.setCrop(false);                           //允许裁剪（单选才有效）
        instance.setSaveRectangle(true);                   //是否按矩形区域保存
        // With one selection allowed, the result list is read only at index 0.
        instance.setSelectLimit(1);      //选中数量限制
        instance.setOutPutX(1000);                         //保存文件的宽度。单位像素
        instance.setOutPutY(1000);                         //保存文件的高度。单位像素
    }

    @OnClick({R.id.back_iv, R.id.classification,R.id.camera_ly,
            R.id.start_time, R.id.choose_location, R.id.open_time, R.id.close_time, R.id.submit_btn, R.id.note})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back_iv:
                finish();
                break;
            case R.id.camera_ly:
                //开启图片选择器
                Intent licenseIntent = new Intent();
                licenseIntent.setClass(this, ImageGridActivity.class);
                startActivityForResult(licenseIntent, IMAGE_PICKER_license);
                break;
            case R.id.classification:
                onIndustryBean();
                break;
            case R.id.start_time:
                onBirthday();
                break;
            case R.id.choose_location:
                Intent locationIntent = new Intent();
                locationIntent.setClass(this, LocationActivity.class);
                startActivityForResult(locationIntent, 1008);
                break;
            case R.id.open_time:
                timeFlag = 0;
                onHourMinute();
                break;
            case R.id.close_time:
                timeFlag = 1;
                onHourMinute();
                break;
            case R.id.submit_btn:
                // The agreement checkbox is checked before any field; while it is unchecked only
                // the agreement prompt is shown.
                if (readBox.isChecked()) {
                    if (TextUtils.isEmpty(licenseId)) {
                        ToastUtil.show(mCurActivity, "请上传营业执照");
                    } else if (TextUtils.isEmpty(nameEdt.getText())) {
                        ToastUtil.show(mCurActivity, "请输入公司名称");
                    } else if (classification.getText().toString().equals("请选择公司分类")) {
                        ToastUtil.show(mCurActivity, "请选择公司分类");
                    } else if (startTime.getText().toString().contains("请选择")) {
                        ToastUtil.show(mCurActivity, "请选择公司成立日期");
                    } else if (TextUtils.isEmpty(contactsName.getText())) {
                        ToastUtil.show(mCurActivity, "请输入联系人");
                    } else if (TextUtils.isEmpty(phoneEdt.getText())) {
                        ToastUtil.show(mCurActivity, "请输入联系手机号");
                    } else if (!CallUtil.isMobile(phoneEdt.getText().toString())) {
                        ToastUtil.show(this, "请输入正确的手机号码！");
                    } else if (chooseLocation.getText().toString().contains("请选择")) {
                        ToastUtil.show(mCurActivity, "请输选择地址");
                    } else if (openTime.getText().toString().contains("请选择") || closeTime.getText().toString().contains("请选择")) {
                        ToastUtil.show(mCurActivity, "请选择营业时间");
                        return;
                    } else if (TextUtils.isEmpty(introEdt.getText())) {
                        ToastUtil.show(mCurActivity, "请输入公司介绍");
                    } else {
                        // submit is reached only when every check above passes.
                        submit();
                    }
                } else {
                    ToastUtil.show(mCurActivity, "请先阅读并勾选《商家入驻须知》");
                }
                break;
            case R.id.note:
                Intent noteIntent = new Intent(this, WebActivity.class);
                noteIntent.putExtra("url", UrlConstant.SJRZXY);
                startActivity(noteIntent);
                break;
        }
    }

    private void submit() {
        HashMap<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("businessLicensePhotoId", licenseId);
        // cityId is added only after getCityId has matched a city; other values are sent as the
        // text currently on screen.
        if (cityId != null) {
            paramsMap.put("cityId", cityId);
        }
        paramsMap.put("classificationId", industryId);
        paramsMap.put("closingTime", closeTime.getText().toString());
        paramsMap.put("contactInformation", phoneEdt.getText().toString());
        paramsMap.put("contactName", contactsName.getText().toString());
        paramsMap.put("detailLocation", address.getText().toString());
        paramsMap.put("introduction", introEdt.getText().toString());
        paramsMap.put("latitude", latitude);
        paramsMap.put("location", chooseLocation.getText().toString());
        paramsMap.put("longitude", longitude);
        paramsMap.put("name", nameEdt.getText().toString());
        paramsMap.put("openingTime", openTime.getText().toString());
        paramsMap.put("registrationTime", startTime.getText().toString());
        HttpUtil.sendPost(this, UrlConstant.AUTH_MERCHANT, paramsMap).execute(new DataCallBack<String>(this, String.class) {
            @Override
            public void onSuccess(String msg) {
                // On success only a notice is shown, and the activity stays open.
                ToastUtils.showShort("申请成功，请耐心等待管理员审核");
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);

            }
        });
    }

    /**
     * Fetches the category list on each click and builds the picker inside the success callback,
     * so nothing is shown if the request fails.
     */
    public void onIndustryBean() {
        HashMap<String, Object> paramsMap = new HashMap<String, Object>();
        HttpUtil.sendPost(this, UrlConstant.GET_MERCHANT_SORT_LIST, paramsMap).execute(new DataCallBack<List<MerchantKindBean>>(this, new TypeToken<List<MerchantKindBean>>() {
        }.getType()) {
            @Override
            public void onSuccess(List<MerchantKindBean> merchantKindBeans) {
                final OptionPicker picker = new OptionPicker(mCurActivity);
                picker.setBodyWidth(140);
                picker.getWheelView().setIndicatorColor(Color.RED);
                picker.getWheelView().setTextColor(Color.MAGENTA);
                picker.getWheelView().setSelectedTextColor(Color.RED);
                // The chosen item goes to onOptionPicked, while scrolling only updates the
                // picker's title to the current item's text.
                picker.setOnOptionPickedListener(BusinessEnterActivity.this);
                picker.getWheelLayout().setOnOptionSelectedListener(new OnOptionSelectedListener() {
                    @Override
                    public void onOptionSelected(int index, Object item) {
                        picker.getTitleView().setText(picker.getWheelView().formatItem(index));
                    }
                });
                picker.setData(merchantKindBeans);
                // The wheel starts on the third entry of the returned list.
                picker.setDefaultPosition(2);
                picker.show();
            }
        });
    }

    public void onHourMinute() {
        // One picker serves both time fields; onLinkagePicked uses timeFlag to decide which label
        // receives the value.
        HourMinituePicker picker = new HourMinituePicker(this);
        picker.setOnLinkagePickedListener(this);
        picker.show();
    }

    public void onBirthday() {
        BirthdayPicker picker = new BirthdayPicker(this);
        // The wheel starts on 1990-11-11.
        picker.setDefaultValue(1990, 11, 11);
        picker.setOnDatePickedListener(this);
        picker.show();
    }

    @Override
    public void onDatePicked(int year, int month, int day) {
        // Parts are joined without padding, so year 2001, month 5, day 3 gives "2001-5-3".
        startTime.setText(year + "-" + month + "-" + day);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Handles the location screen's result: it stores the address, city and coordinates, then
        // fetches every province in order to resolve the city id.
        if (resultCode == MapPlaceChooseActivity.RESULT_LOCATION) {
            chooseLocation.setText(data.getStringExtra("address"));
            cityName = data.getStringExtra("city");
            latitude = data.getStringExtra("latitude");
            longitude = data.getStringExtra("longitude");
            HttpUtil.sendPost(this, UrlConstant.GET_PROVINCE, new HashMap<String, Object>()).execute(new DataCallBack<List<ProvinceBean>>(this, new TypeToken<List<ProvinceBean>>() {
            }.getType()) {
                @Override
                public void onSuccess(List<ProvinceBean> provinceBeans) {
                    for (int i = 0; i < provinceBeans.size(); i++) {
                        // When the result has no province name, the city name is matched against
                        // the province list instead.
                        if (TextUtils.isEmpty(data.getStringExtra("province"))) {
                            if (provinceBeans.get(i).name.equals(data.getStringExtra("city"))) {
                                // Every province whose name matches starts its own city lookup.
                                getCityId(provinceBeans.get(i).id);
                            }
                        } else {
                            if (provinceBeans.get(i).name.equals(data.getStringExtra("province"))) {
                                getCityId(provinceBeans.get(i).id);
                            }
                        }
                    }
                }
            });
        }

        // Handles the image picker's result, previews the license and uploads the file right away.
        if (resultCode == ImagePicker.RESULT_CODE_ITEMS) {
            if (data != null && requestCode == IMAGE_PICKER_license) {
                loadingDialog.show();
                ArrayList<ImageItem> licenseItem = (ArrayList<ImageItem>) data.getSerializableExtra(ImagePicker.EXTRA_RESULT_ITEMS);
                //展示图片后开始上传
                ImageLoaderManager.displayRoundImage(licenseItem.get(0).path, licenseImg, R.mipmap.default_company, 5);
                HashMap<String, Object> paramsMap = new HashMap<String, Object>();
                paramsMap.put("file", new File(licenseItem.get(0).path));

                HttpUtil.sendUploadPost(this, UrlConstant.UPLOAD_FILE, paramsMap).execute(new DataCallBack<List<UploadBean>>(this, new TypeToken<List<UploadBean>>() {
                }.getType()) {
                    @Override
                    public void onSuccess(List<UploadBean> resultInfo) {
                        loadingDialog.dismiss();
                        // licenseId changes only on a successful upload, so a failed upload leaves
                        // the previous id in place.
                        licenseId = resultInfo.get(0).id;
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

    /**
     * Fetches the cities of one province and stores the id of the one named cityName; with
     * duplicate names the last match wins, and with no match cityId is left unchanged.
     */
    private void getCityId(String id) {
        HashMap<String, Object> paramsMap = new HashMap<String, Object>();
        paramsMap.put("provinceId", id);
        HttpUtil.sendPost(this, UrlConstant.GET_CITY_BY_PROVINCE, paramsMap).execute(new DataCallBack<List<CityBean>>(this, new TypeToken<List<CityBean>>() {
        }.getType()) {
            @Override
            public void onSuccess(List<CityBean> cityBeans) {
                for (int i = 0; i < cityBeans.size(); i++) {
                    if (cityBeans.get(i).name.equals(cityName)) {
                        cityId = cityBeans.get(i).id;
                    }
                }
            }
        });
    }

    @Override
    public void onOptionPicked(int position, Object item) {
        // The picker's data is the MerchantKindBean list, so the picked item is cast back to read
        // its text and id.
        classification.setText(((MerchantKindBean) item).provideText());
        industryId = ((MerchantKindBean) item).id;
    }

    @Override
    public void onLinkagePicked(Object first, Object second, Object third) {
        Log.i("BusinessEnter", first + "+" + second + "+" + third);
        if (timeFlag == 0) {
            // Hour and minute are joined with a colon in the order the picker reports them, and
            // the third value is not used.
            openTime.setText(first + ":" + second);
        } else {
            closeTime.setText(first + ":" + second);
        }
    }
}
