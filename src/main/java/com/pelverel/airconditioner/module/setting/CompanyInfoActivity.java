/*
 * Shows and edits a company's profile. initData fetches the stored profile, fills the fields and
 * keeps the server ids for industry, size, financing stage and logo. Each of the three option
 * pickers fetches its list first and then reports the confirmed item to onOptionPicked, which
 * reads chooseItem to know which field the item belongs to. A logo picked from the image grid is
 * previewed and uploaded, and the value returned by the upload replaces logoId. Save checks the
 * required fields in order and posts the texts and held ids back, closing the screen on success.
 */
package com.pelverel.airconditioner.module.setting;

import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.pelverel.airconditioner.R;
import com.pelverel.airconditioner.base.BaseActivity;
import com.pelverel.airconditioner.bean.CompanyDetailBean;
import com.pelverel.airconditioner.bean.FinanceBean;
import com.pelverel.airconditioner.bean.IndustryBean;
import com.pelverel.airconditioner.bean.SizeBean;
import com.pelverel.airconditioner.http.DataCallBack;
import com.pelverel.airconditioner.http.HttpUtil;
import com.pelverel.airconditioner.utils.ToastUtil;
import com.pelverel.airconditioner.utils.UploadFileUtils;
import com.pelverel.airconditioner.widget.imageloader.ImageLoaderManager;
import com.pelverel.airconditioner.widget.view.EditTextWithScrollView;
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
import com.pelverel.airconditioner.http.UrlConstant;

public class CompanyInfoActivity extends BaseActivity implements OnDatePickedListener, OnOptionPickedListener {
    @BindView(R.id.back_iv)
    ImageView backIv;
    @BindView(R.id.title_tv)
    TextView titleTv;
    @BindView(R.id.company_name_edt)
    EditText companyNameEdt;
    @BindView(R.id.register_tv)
    TextView timeTv;
    @BindView(R.id.money_edt)
    EditText moneyEdt;
    @BindView(R.id.industry_tv)
    TextView industryTv;
    @BindView(R.id.size_tv)
    TextView sizeTv;
    @BindView(R.id.period_tv)
    TextView periodTv;
    @BindView(R.id.save_btn)
    QMUIRoundButton saveBtn;
    @BindView(R.id.company_logo)
    ImageView companyLogo;
    @BindView(R.id.logo_ly)
    ConstraintLayout logoLy;
    @BindView(R.id.intro_edt)
    EditTextWithScrollView introEdt;

    /**
     * Server id of the current logo. It is set from the loaded profile or from an upload, and save
     * refuses to run while it is empty.
     */
    String logoId;
    /**
     * Request code for the image grid; onActivityResult compares against it to pick out the logo
     * result.
     */
    int IMAGE_PICKER_logo = 0;
    boolean logoFlag = false;

    /**
     * Ids sent on save in place of the shown texts. They are loaded in initData and replaced by
     * onOptionPicked when the user confirms a new value.
     */
    public String companyId;
    public String industryId;
    public String financingStatusId;
    public String sizeId;

    /**
     * Set in onClick before the list request starts. onOptionPicked reads it only later, when the
     * user confirms, to decide how to cast the item and which text and id to update.
     */
    int chooseItem = 0;//0 行业，1.公司规模，2.融资阶段

    @Override
    protected void initRootView() {
        setContentView(R.layout.activity_company_info);
        // Binding must follow setContentView, because the views are looked up in the layout it
        // inflates.
        ButterKnife.bind(this);
    }

    @Override
    protected void initView() {
        titleTv.setText("企业信息");


    }

    @Override
    protected void initData() {
        super.initData();
        // The request sends no parameters of its own.
        HashMap<String, Object> map = new HashMap<>();
        HttpUtil.sendPost(this, UrlConstant.GET_COMPANY_INFO, map)
                .execute(new DataCallBack<CompanyDetailBean>(this, CompanyDetailBean.class) {
                    @Override
                    public void onSuccess(CompanyDetailBean bean) {
                        companyNameEdt.setText(bean.name);
                        ImageLoaderManager.displayRoundImage(bean.logoPhotoPath, companyLogo, R.mipmap.default_company, 5);
                        introEdt.setText(bean.introduction);
                        timeTv.setText(bean.registrationTime);
                        moneyEdt.setText(bean.registrationCapital);
                        sizeTv.setText(bean.size);
                        periodTv.setText(bean.financingStatus);
                        industryTv.setText(bean.industry);
                        // Keeping the loaded ids means a field the user leaves untouched is saved
                        // with its old id.
                        logoId = bean.logoPhotoId;

                        companyId = bean.companyId;
                        industryId = bean.industryId;
                        financingStatusId = bean.financingStatusId;
                        sizeId = bean.sizeId;
                    }
                });
    }

    @OnClick({R.id.back_iv, R.id.time_ly, R.id.finance_ly, R.id.industry_ly, R.id.logo_ly, R.id.save_btn,R.id.size_ly})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back_iv:
                finish();
                break;
            case R.id.time_ly:
                onBirthday();
                break;
            case R.id.industry_ly:
                // chooseItem is set before the request so that the later pick lands in the
                // matching field.
                chooseItem = 0;
                onIndustryBean();
                break;
            case R.id.size_ly:
                chooseItem = 1;
                onSizeBean();
                break;
            case R.id.finance_ly:
                chooseItem=2;
                onFinanceBean();
                break;
            case R.id.logo_ly:
                // The grid reports back through onActivityResult with IMAGE_PICKER_logo as the
                // request code.
                Intent intent = new Intent();
                intent.setClass(this, ImageGridActivity.class);
                startActivityForResult(intent, IMAGE_PICKER_logo);
                break;
            case R.id.save_btn:
                // Fields are checked in this order, and the first empty one shows a toast and
                // stops the save. Size and introduction are not checked. The logo counts as
                // present only when logoId holds a value.
                if (TextUtils.isEmpty(companyNameEdt.getText())) {
                    ToastUtil.show(mCurActivity, "公司名称不得为空");
                    return;
                }
                if(TextUtils.isEmpty(timeTv.getText())){
                    ToastUtil.show(mCurActivity, "请选择注册时间");
                    return;
                }
                if (TextUtils.isEmpty(industryTv.getText())) {
                    ToastUtil.show(mCurActivity, "请选择公司行业");
                    return;
                }
                if(TextUtils.isEmpty(moneyEdt.getText())){
                    ToastUtil.show(mCurActivity, "注册资本不得为空");
                    return;
                }

                if(TextUtils.isEmpty(periodTv.getText())){
                    ToastUtil.show(mCurActivity, "请选择融资阶段");
                    return;
                }
                if (TextUtils.isEmpty(logoId)) {
                    ToastUtil.show(mCurActivity, "请上传公司logo");
                    return;
                }

                updateCompanyInfo();
                break;
        }
    }

    public void onBirthday() {
        // Opens on a fixed default date; the chosen date arrives in onDatePicked.
        BirthdayPicker picker = new BirthdayPicker(this);
        picker.setDefaultValue(1991, 11, 11);
        picker.setOnDatePickedListener(this);
        picker.show();
    }

    public void onIndustryBean() {
        HashMap<String, Object> map = new HashMap<>();
        // The list is fetched on every tap, and the picker is built only inside onSuccess, so no
        // picker opens unless the request succeeds.
        HttpUtil.sendPost(this, UrlConstant.GET_COMPANY_INDUSTRY_LIST, map)
                .execute(new DataCallBack<List<IndustryBean>>(this, new TypeToken<List<IndustryBean>>() {
                }.getType()) {
                    @Override
                    public void onSuccess(List<IndustryBean> list) {
                        OptionPicker picker = new OptionPicker(mCurActivity);
                        picker.setBodyWidth(140);
                        picker.getWheelView().setIndicatorColor(Color.RED);
                        picker.getWheelView().setTextColor(Color.MAGENTA);
                        picker.getWheelView().setSelectedTextColor(Color.RED);
                        // Confirm goes to the activity's onOptionPicked rather than a local
                        // listener, so chooseItem decides how the item is read.
                        picker.setOnOptionPickedListener(CompanyInfoActivity.this);
                        // While the user scrolls, this only puts the item under the indicator into
                        // the title; nothing is stored until confirm.
                        picker.getWheelLayout().setOnOptionSelectedListener(new OnOptionSelectedListener() {
                            @Override
                            public void onOptionSelected(int index, Object item) {
                                picker.getTitleView().setText(picker.getWheelView().formatItem(index));
                            }
                        });
                        picker.setData(list);
                        // Preselects the item at index 2 of the fetched list.
                        picker.setDefaultPosition(2);
                        picker.show();
                    }
                });
    }
    /**
     * Same flow as onIndustryBean but with the financing-stage list; its picks land in case 2 of
     * onOptionPicked.
     */
    public void onFinanceBean() {
        HashMap<String, Object> map = new HashMap<>();
        HttpUtil.sendPost(this, UrlConstant.GET_COMPANY_FINA_STATE, map)
                .execute(new DataCallBack<List<FinanceBean>>(this, new TypeToken<List<FinanceBean>>() {
                }.getType()) {
                    @Override
                    public void onSuccess(List<FinanceBean> list) {
                        OptionPicker picker = new OptionPicker(mCurActivity);
                        picker.setBodyWidth(140);
                        picker.getWheelView().setIndicatorColor(Color.RED);
                        picker.getWheelView().setTextColor(Color.MAGENTA);
                        picker.getWheelView().setSelectedTextColor(Color.RED);
                        picker.setOnOptionPickedListener(CompanyInfoActivity.this);
                        picker.getWheelLayout().setOnOptionSelectedListener(new OnOptionSelectedListener() {
                            @Override
                            public void onOptionSelected(int index, Object item) {
                                picker.getTitleView().setText(picker.getWheelView().formatItem(index));
                            }
                        });
                        picker.setData(list);
                        picker.setDefaultPosition(2);
                        picker.show();
                    }
                });
    }
    /**
     * Same flow again for company sizes; its picks land in case 1 of onOptionPicked.
     */
    public void onSizeBean() {
        HashMap<String, Object> map = new HashMap<>();
        HttpUtil.sendPost(this, UrlConstant.GET_COMPANY_SIZE_LIST, map)
                .execute(new DataCallBack<List<SizeBean>>(this, new TypeToken<List<SizeBean>>() {
                }.getType()) {
                    @Override
                    public void onSuccess(List<SizeBean> list) {
                        OptionPicker picker = new OptionPicker(mCurActivity);
                        picker.setBodyWidth(140);
                        picker.getWheelView().setIndicatorColor(Color.RED);
                        picker.getWheelView().setTextColor(Color.MAGENTA);
                        picker.getWheelView().setSelectedTextColor(Color.RED);
                        picker.setOnOptionPickedListener(CompanyInfoActivity.this);
                        picker.getWheelLayout().setOnOptionSelectedListener(new OnOptionSelectedListener() {
                            @Override
                            public void onOptionSelected(int index, Object item) {
                                picker.getTitleView().setText(picker.getWheelView().formatItem(index));
                            }
                        });
                        picker.setData(list);
                        picker.setDefaultPosition(2);
                        picker.show();
                    }
                });
    }

    /**
     * Sends the editable texts together with the held ids. The ids come from the loaded profile
     * unless a picker or a logo upload replaced them.
     */
    private void updateCompanyInfo(){
        HashMap<String, Object> map = new HashMap<>();
        map.put("companyId", companyId);
        map.put("financingStatusId", financingStatusId);
        map.put("industryId", industryId);
        map.put("introduction", introEdt.getText().toString());
        map.put("logoPhotoId", logoId);
        map.put("name", companyNameEdt.getText().toString());
        map.put("registrationCapital", moneyEdt.getText().toString());
        map.put("registrationTime", timeTv.getText().toString());
        map.put("sizeId", sizeId);

        HttpUtil.sendPost(this, UrlConstant.UPDATE_COMPANY_INFO, map)
                .execute(new DataCallBack<String>(this, String.class) {
                    @Override
                    public void onSuccess(String s) {
                        // Shows the string the server returned, then closes this screen.
                        ToastUtil.show(mCurActivity, s);
                        CompanyInfoActivity.this.finish();
                    }

                    @Override
                    public void onFailure(int code, String error) {
                        // The base failure handling runs first, then the error text is also shown
                        // as a toast.
                        super.onFailure(code, error);
                        ToastUtil.show(mCurActivity,error);
                    }
                });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled picks and other result codes are ignored; only the picker's items code with
        // non-null data goes on.
        if (resultCode == ImagePicker.RESULT_CODE_ITEMS && data != null) {
            if (requestCode == IMAGE_PICKER_logo) {
                // Only the first selected image is used.
                ArrayList<ImageItem> images = (ArrayList<ImageItem>) data.getSerializableExtra(ImagePicker.EXTRA_RESULT_ITEMS);
                ImageLoaderManager.displayCircle(images.get(0).path, companyLogo);
                // The preview is shown before the upload runs. The upload's return value becomes
                // logoId, which save requires to be non-empty.
                logoId = UploadFileUtils.uploadFile(this, new File(images.get(0).path));
                logoFlag = true;
            }
        }
    }

    @Override
    public void onDatePicked(int year, int month, int day) {
        // Month and day are joined without padding, so a single-digit month or day stays one
        // digit. This text is what save sends as registrationTime.
        timeTv.setText(year + "-" + month + "-" + day);
    }

    @Override
    public void onOptionPicked(int position, Object item) {
        // chooseItem was set by the tap that opened this picker. Each case casts the item to that
        // list's bean type, shows its text and keeps its id for save.
        switch (chooseItem){
            case 0:
                IndustryBean bean =(IndustryBean)item;
                industryTv.setText(bean.provideText());
                industryId=bean.id;
                break;
            case 1:
                SizeBean bean1 =(SizeBean)item;
                sizeTv.setText(bean1.provideText());
                sizeId=bean1.id;
                break;
            case 2:
                FinanceBean bean2 =(FinanceBean)item;
                periodTv.setText(bean2.provideText());
                financingStatusId=bean2.id;
                break;
        }
    }
}
