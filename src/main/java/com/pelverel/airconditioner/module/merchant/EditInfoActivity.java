/*
 * Lets a merchant edit and resubmit their profile. On start it posts to the self-info endpoint and
 * fills the form from the returned MerchantBean, and pickers and child activities then update
 * single fields and the ids kept in instance fields. The logo is uploaded as soon as it is picked
 * and its server id is held in logoPhotoId, while gallery images collect in the static
 * selImageList and are uploaded only on submit. Picking a location starts a province lookup and
 * then a city lookup to resolve cityId. Submit checks the fields in a fixed order, uploads the
 * gallery files, and one second later posts everything as a JSON body with the stored token
 * header.
 */
package com.pelverel.airconditioner.module.merchant;

import android.content.Intent;
import android.graphics.Color;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.pelverel.airconditioner.R;
import com.pelverel.airconditioner.base.BaseActivity;
import com.pelverel.airconditioner.bean.CityBean;
import com.pelverel.airconditioner.bean.MerchantBean;
import com.pelverel.airconditioner.bean.MerchantKindBean;
import com.pelverel.airconditioner.bean.ProvinceBean;
import com.pelverel.airconditioner.bean.UploadBean;
import com.pelverel.airconditioner.http.DataCallBack;
import com.pelverel.airconditioner.http.HttpUtil;
import com.pelverel.airconditioner.http.JsonUtil;
import com.pelverel.airconditioner.module.map.LocationActivity;
import com.pelverel.airconditioner.module.map.MapPlaceChooseActivity;
import com.pelverel.airconditioner.module.web.WebActivity;
import com.pelverel.airconditioner.utils.CallUtil;
import com.pelverel.airconditioner.utils.HourMinituePicker;
import com.pelverel.airconditioner.utils.SpUtils;
import com.pelverel.airconditioner.utils.ToastUtil;
import com.pelverel.airconditioner.utils.UploadFileUtils;
import com.pelverel.airconditioner.widget.dialog.LoadingDialog;
import com.pelverel.airconditioner.widget.imageloader.ImageLoaderManager;
import com.pelverel.airconditioner.widget.view.EditTextWithScrollView;
import com.pelverel.imagepicker.ImagePicker;
import com.pelverel.imagepicker.adapter.ImagePickerAdapter;
import com.pelverel.imagepicker.bean.ImageItem;
import com.pelverel.imagepicker.loader.GlideImageLoader;
import com.pelverel.imagepicker.ui.ImageGridActivity;
import com.pelverel.imagepicker.ui.ImagePreviewDelActivity;
import com.github.gzuliyujiang.wheelpicker.BirthdayPicker;
import com.github.gzuliyujiang.wheelpicker.OptionPicker;
import com.github.gzuliyujiang.wheelpicker.contract.OnDatePickedListener;
import com.github.gzuliyujiang.wheelpicker.contract.OnLinkagePickedListener;
import com.github.gzuliyujiang.wheelpicker.contract.OnOptionPickedListener;
import com.github.gzuliyujiang.wheelpicker.contract.OnOptionSelectedListener;
import com.google.gson.reflect.TypeToken;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;

import cz.msebera.android.httpclient.Header;
import cz.msebera.android.httpclient.HttpEntity;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import com.pelverel.airconditioner.http.UrlConstant;

/**
 * Implements the listener interfaces itself so each picker reports back to this activity: the
 * image grid's item clicks, the founding-date picker, the classification option picker and the
 * hour/minute linkage picker.
 */
public class EditInfoActivity extends BaseActivity implements ImagePickerAdapter.OnRecyclerViewItemClickListener, OnDatePickedListener, OnOptionPickedListener,
        OnLinkagePickedListener {

    @BindView(R.id.back_iv)
    ImageView backIv;
    @BindView(R.id.title_tv)
    TextView titleTv;
    @BindView(R.id.camera_img)
    ImageView cameraImg;
    @BindView(R.id.tv)
    TextView tv;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.logo_img)
    ImageView   companyLogo;
    @BindView(R.id.contacts_name)
    EditText    contactsName;
    @BindView(R.id.name_edt)
    EditText    nameEdt;
    @BindView(R.id.classification)
    TextView    classification;
    @BindView(R.id.start_time)
    TextView    startTime;
    @BindView(R.id.phone_edt)
    EditText    phoneEdt;
    @BindView(R.id.open_time)
    TextView    openTime;
    @BindView(R.id.close_time)
    TextView    closeTime;
    @BindView(R.id.choose_location)
    TextView    chooseLocation;
    @BindView(R.id.address)
    EditText    address;
    @BindView(R.id.intro_edt)
    EditTextWithScrollView introEdt;
    @BindView(R.id.submit_btn)
    QMUIRoundButton submitBtn;
    @BindView(R.id.camera_ly)
    RelativeLayout  cameraLy;
    @BindView(R.id.read_box)
    CheckBox        readBox;
    @BindView(R.id.note)
    TextView        note;

    /**
     * Shows selImageList in a 4-column grid with up to 9 images plus an add tile.
     */
    private ImagePickerAdapter adapter;
    /**
     * Static, and set to a new empty list each time initImagePicker runs; it holds only gallery
     * images, not the logo.
     */
    public static ArrayList<ImageItem> selImageList; //当前选择的所有图片
    /**
     * Position value the adapter reports for the add tile; onItemClick compares against it to
     * choose between previewing and picking.
     */
    public static final int            IMAGE_ITEM_ADD     = -1;
    /**
     * Request codes for adding gallery images and for the preview/delete screen; onActivityResult
     * uses them to tell those two results apart.
     */
    public static final int            REQUEST_CODE_SELECT = 100;
    public static final int            REQUEST_CODE_PREVIEW = 101;

    /**
     * Rebuilt from selImageList on every submit, one File per image path, and passed to the
     * uploader.
     */
    public static ArrayList<File> pathList;
    /**
     * Request code for the logo picker; the location screen is also started with 1008, so
     * onActivityResult separates those results by result code rather than request code.
     */
    int IMAGE_PICKER_logo = 1008;
    LoadingDialog loadingDialog;

    /**
     * Created in initView and used to delay the update request after the uploads.
     */
    Handler handler;
    /**
     * Filled by initData and sent back unchanged in the update body.
     */
    String  merchantId;
    /**
     * Server id of the uploaded logo; stays null until a logo upload succeeds.
     */
    String  logoPhotoId;
    /**
     * Classification id, first from the loaded merchant and then from onOptionPicked.
     */
    String industryId;
    /**
     * 0 while picking the opening time, 1 while picking the closing time; set in onClick just
     * before the hour/minute picker opens, so onLinkagePicked knows which label to fill.
     */
    int timeFlag=0;

    /**
     * Location fields filled from the location screen's result; cityId is filled later,
     * asynchronously, by getCityId.
     */
    String latitude;
    String longitude;
    String cityName;
    String cityId;

    @Override
    protected void initRootView() {
        setContentView(R.layout.activity_edit_info);
        ButterKnife.bind(this);
    }

    @Override
    protected void initView() {
        titleTv.setText("编辑信息");
        tv.setText("拍照并上传公司logo");
        loadingDialog = new LoadingDialog(mCurActivity);
        handler = new Handler();
        initImagePicker();
    }

    private void initImagePicker() {
        // ImagePicker is a shared singleton, so these settings apply to every picker screen
        // started from here; the select limit of 1 holds until onItemClick replaces it with the
        // number of free gallery slots.
        ImagePicker imagePicker = ImagePicker.getInstance();
        imagePicker.setImageLoader(new GlideImageLoader());
        imagePicker.setShowCamera(true);
        imagePicker.setCrop(false);
        imagePicker.setSaveRectangle(true);
        imagePicker.setSelectLimit(1);
        imagePicker.setOutPutX(1000);
        imagePicker.setOutPutY(1000);
        selImageList = new ArrayList<>();
        pathList = new ArrayList<>();
        // The adapter gets the same list object, so changes to selImageList show after setImages
        // or notifyDataSetChanged.
        adapter = new ImagePickerAdapter(this, selImageList, 9,0);
        adapter.setOnItemClickListener(this);

        recyclerView.setLayoutManager(new GridLayoutManager(this, 4));
        recyclerView.setHasFixedSize(true);
        recyclerView.setAdapter(adapter);
    }



    @Override
    protected void initData() {
        super.initData();
        // Empty parameter map; nothing in this request names the merchant.
        HashMap<String,Object> map=new HashMap<>();
        HttpUtil.sendPost(this, UrlConstant.GET_SELF_MERCHANT_INFO,map).execute(new DataCallBack<MerchantBean>(this,MerchantBean.class) {
            @Override
            public void onSuccess(MerchantBean merchantBean) {
                merchantId=merchantBean.merchantId;
                // Corner radius 4, with default_company as the placeholder image.
                ImageLoaderManager.displayRoundImage(merchantBean.logoPhotoPath,companyLogo,R.mipmap.default_company,4);
                contactsName.setText(merchantBean.contactName);
                nameEdt.setText(merchantBean.name);
                classification.setText(merchantBean.classificationName);
                industryId=merchantBean.classificationId;
                phoneEdt.setText(merchantBean.contactInformation);
                // Business hours arrive as one string split on '-', e.g. "09:00-18:00" gives
                // "09:00" and "18:00"; without a '-' both labels keep whatever text they had.
                if (!TextUtils.isEmpty(merchantBean.businessHours)&&merchantBean.businessHours.contains("-")){
                    openTime.setText(merchantBean.businessHours.split("-")[0]);
                    closeTime.setText(merchantBean.businessHours.split("-")[1]);
                }
                // Latitude, longitude and cityId are not loaded from the bean; they stay null
                // until a location is chosen.
                startTime.setText(merchantBean.registrationTime);
                chooseLocation.setText(merchantBean.location);
                address.setText(merchantBean.detailLocation);
                introEdt.setText(merchantBean.introduction);
            }
        });
    }

    /**
     * One handler for every clickable view, dispatched by view id.
     */
    @OnClick({R.id.back_iv, R.id.submit_btn, R.id.camera_ly,R.id.open_time,R.id.close_time,R.id.classification,R.id.start_time,R.id.choose_location,R.id.note})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back_iv:
                finish();
                break;
            case R.id.submit_btn:
                // The agreement box must be ticked before any field is checked.
                if(readBox.isChecked()){
                    // Checks run in order and only the first failing one shows a message; picker
                    // labels are tested against placeholder text, by exact match for the
                    // classification and by the substring 请选择 for the others.
                    if (TextUtils.isEmpty(nameEdt.getText())){
                        ToastUtil.show(mCurActivity,"请输入公司名称");
                    }else if (classification.getText().toString().equals("请选择公司分类")){
                        ToastUtil.show(mCurActivity,"请选择公司分类");
                    }else if (startTime.getText().toString().contains("请选择")){
                        ToastUtil.show(mCurActivity,"请选择公司成立日期");
                    }else if (TextUtils.isEmpty(contactsName.getText())){
                        ToastUtil.show(mCurActivity,"请输入联系人");
                    }else if (TextUtils.isEmpty(phoneEdt.getText())){
                        ToastUtil.show(mCurActivity,"请输入联系手机号");
                    }else if (!CallUtil.isMobile(phoneEdt.getText().toString())){
                        // The return here and at the business-hours check leaves onClick directly;
                        // the other branches reach the same end through break.
                        ToastUtil.show(this,"请输入正确的手机号码！");return;
                    }else if (chooseLocation.getText().toString().contains("请选择")){
                        ToastUtil.show(mCurActivity,"请输选择地址");
                    }else if (openTime.getText().toString().contains("请选择")||closeTime.getText().toString().contains("请选择")){
                        ToastUtil.show(mCurActivity,"请选择营业时间");return;
                    }else if (TextUtils.isEmpty(introEdt.getText())){
                        ToastUtil.show(mCurActivity,"请输入公司介绍");
                    }else{
                        // Rebuilds the file list from the current selection so deleted images are
                        // not uploaded; with no gallery images the list stays empty.
                        pathList.clear();
                        for (int i=0;i<selImageList.size();i++){
                            pathList.add(new File(selImageList.get(i).path));
                        }
                        // The returned id list goes to update after a fixed 1000 ms delay on the
                        // handler, and update reads whatever ids the list holds at that moment.
                        ArrayList<String> photoIds=UploadFileUtils.uploadFiles(this,pathList);
                        handler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                update(photoIds);
                            }
                        },1000);
                    }
                }else{
                    ToastUtil.show(mCurActivity,"请先阅读并勾选《商家入驻须知》");
                }
                break;
            case R.id.camera_ly:
                // Opens the image grid with the singleton's current settings; its result arrives
                // with request code IMAGE_PICKER_logo.
                Intent intent = new Intent();
                intent.setClass(this,ImageGridActivity.class);
                startActivityForResult(intent, IMAGE_PICKER_logo);
                break;
            case R.id.classification:
                onIndustryBean();
                break;
            case R.id.start_time:
                onBirthday();
                break;
            case R.id.open_time:
                // Set before the picker is shown because onLinkagePicked has no other way to know
                // which time is being picked.
                timeFlag=0;
                onHourMinute();
                break;
            case R.id.close_time:
                timeFlag=1;
                onHourMinute();
                break;
            case R.id.choose_location:
                Intent intent1=new Intent();
                intent1.setClass(this,LocationActivity.class);
                // The result is recognised by MapPlaceChooseActivity.RESULT_LOCATION in
                // onActivityResult.
                startActivityForResult(intent1,1008);
                break;
            case R.id.note:
                Intent intent2=new Intent(this, WebActivity.class);
                intent2.putExtra("url",UrlConstant.SJRZXY);
                startActivity(intent2);
                break;
        }
    }

    /**
     * 提交
     */
    private void update(ArrayList<String> uploadList) {

        // Builds the update body from the current form text and stored ids; gallery ids go in
        // photoIdList, which is an empty array when none were uploaded.
        JSONObject jsonObject = new JSONObject();
        JSONArray jsonArray = new JSONArray();
        if (uploadList.size() > 0) {
            for (String str : uploadList) {
                jsonArray.put(str);
            }
        }
        try {
            // With org.json, putting a null value removes the key, so cityId, latitude, longitude
            // or logoPhotoId are left out of the body while they are still unset.
            jsonObject.put("cityId",cityId);
            jsonObject.put("classificationId",industryId);
            jsonObject.put("closingTime",closeTime.getText().toString());
            jsonObject.put("contactInformation",phoneEdt.getText().toString());
            jsonObject.put("contactName",contactsName.getText().toString());
            jsonObject.put("detailLocation",address.getText().toString());
            jsonObject.put("introduction",introEdt.getText().toString());
            jsonObject.put("latitude",latitude);
            jsonObject.put("location",chooseLocation.getText().toString());
            jsonObject.put("logoPhotoId",logoPhotoId);
            jsonObject.put("longitude",longitude);
            jsonObject.put("merchantId",merchantId);
            jsonObject.put("name",nameEdt.getText().toString());
            jsonObject.put("openingTime",openTime.getText().toString());
            jsonObject.put("registrationTime",startTime.getText().toString());
            jsonObject.put("photoIdList", jsonArray);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        HttpEntity entity = JsonUtil.Json2Entity(jsonObject);
        AsyncHttpClient client = new AsyncHttpClient();
        // The token comes from shared preferences, or an empty string if none is stored.
        client.addHeader("token", SpUtils.getString("token",""));
        client.post(this, UrlConstant.UPDATE_MERCHANT_INFO, entity, "application/json;charset=utf-8", new JsonHttpResponseHandler() {
            @Override
            public void onSuccess(int i, Header[] headers, JSONObject jsonObject) {
                try {
                    // Server code 200 closes the screen; any other code shows the server's msg and
                    // empties uploadList, the same list object uploadFiles returned.
                    if (jsonObject.getInt("code") == 200) {
                        loadingDialog.dismiss();
                        ToastUtil.show(mCurActivity,"提交成功");
                        finish();
                    } else {
                        loadingDialog.dismiss();
                        uploadList.clear();
                        ToastUtil.show(mCurActivity, jsonObject.getString("msg"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * 商家分类
     */

    public void onIndustryBean() {
        // Fetches the classification list on every open and builds the picker inside the success
        // callback, so the picker appears only once the data has arrived.
        HashMap<String,Object> map=new HashMap<>();
        HttpUtil.sendPost(this,UrlConstant.GET_MERCHANT_SORT_LIST,map).execute(new DataCallBack<List<MerchantKindBean>>(this, new TypeToken<List<MerchantKindBean>>() {
        }.getType()) {
            @Override
            public void onSuccess(List<MerchantKindBean> list) {
                OptionPicker picker = new OptionPicker(mCurActivity);
                picker.setBodyWidth(140);
                picker.getWheelView().setIndicatorColor(Color.RED);
                picker.getWheelView().setTextColor(Color.MAGENTA);
                picker.getWheelView().setSelectedTextColor(Color.RED);
                // The final choice goes to onOptionPicked; the listener below only copies the
                // wheel's current item into the title while the user scrolls.
                picker.setOnOptionPickedListener(EditInfoActivity.this);
                picker.getWheelLayout().setOnOptionSelectedListener(new OnOptionSelectedListener() {
                    @Override
                    public void onOptionSelected(int position, Object item) {
                        picker.getTitleView().setText(picker.getWheelView().formatItem(position));
                    }
                });
                picker.setData(list);
                // Starts on the third item (index 2).
                picker.setDefaultPosition(2);
                picker.show();
            }
        });
    }

    /**
     * The pick result reaches onLinkagePicked, which reads timeFlag to choose the label.
     */
    public void onHourMinute() {
        HourMinituePicker picker = new HourMinituePicker(this);
        picker.setOnLinkagePickedListener(this);
        picker.show();
    }

    public void onBirthday() {
        BirthdayPicker picker = new BirthdayPicker(this);
        // Defaults to 1990-11-11.
        picker.setDefaultValue(1990, 11, 11);
        picker.setOnDatePickedListener(this);
        picker.show();
    }

    @Override
    public void onDatePicked(int year, int month, int day) {
        // Numbers are joined without padding, e.g. 2001, 3, 5 gives 2001-3-5; the label then no
        // longer contains 请选择 and passes the submit check.
        startTime.setText(year + "-" + month + "-" + day);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Location results are matched by result code alone, before any image handling; the
        // address text, city name and coordinates are copied from the extras.
        if(resultCode==MapPlaceChooseActivity.RESULT_LOCATION){
            chooseLocation.setText(data.getStringExtra("address"));
            cityName=data.getStringExtra("city");
            latitude=data.getStringExtra("latitude");
            longitude=data.getStringExtra("longitude");
            // Fetches all provinces to find the one named in the result, then getCityId looks up
            // the city within it.
            HttpUtil.sendPost(this, UrlConstant.GET_PROVINCE,
                    new HashMap<>()).execute(new DataCallBack<List<ProvinceBean>>(this, new TypeToken<List<ProvinceBean>>() {
            }.getType()) {
                @Override
                public void onSuccess(List<ProvinceBean> provinceBeans) {
                    for (int i=0;i<provinceBeans.size();i++){
                        // When the result has no province, the city name is compared with the
                        // province names instead; every match, not only the first, starts a
                        // getCityId request.
                        if (TextUtils.isEmpty(data.getStringExtra("province"))){
                            if (provinceBeans.get(i).name.equals(data.getStringExtra("city"))){
                                getCityId(provinceBeans.get(i).id);
                            }
                        }else{
                            if (provinceBeans.get(i).name.equals(data.getStringExtra("province"))){
                                getCityId(provinceBeans.get(i).id);
                            }
                        }
                    }
                }
            });
        }
        // Both image-picker result codes come here; the logo branch and the gallery branches below
        // are told apart by request code.
        if (resultCode == ImagePicker.RESULT_CODE_ITEMS || resultCode == ImagePicker.RESULT_CODE_BACK) {
            if (data != null && requestCode == IMAGE_PICKER_logo) {
                // The dialog stays up until the upload callback dismisses it on success or
                // failure.
                loadingDialog.show();
                ArrayList<ImageItem> images = (ArrayList<ImageItem>) data.getSerializableExtra(ImagePicker.EXTRA_RESULT_ITEMS);
                // The local image is shown at once with radius 5, before the upload finishes; only
                // the first picked image is used.
                ImageLoaderManager.displayRoundImage(images.get(0).path,companyLogo,R.mipmap.default_company,5);
                HashMap<String,Object> map=new HashMap<>();
                map.put("file",new File(images.get(0).path));
                HttpUtil.sendUploadPost(this, UrlConstant.UPLOAD_FILE,map).execute(new DataCallBack<List<UploadBean>>(this, new TypeToken<List<UploadBean>>() {
                }.getType()) {
                    @Override
                    public void onSuccess(List<UploadBean> list) {
                        loadingDialog.dismiss();
                        // Only after this succeeds does update send a logo id; on failure
                        // logoPhotoId keeps its previous value.
                        logoPhotoId=list.get(0).id;
                    }

                    @Override
                    public void onFailure(int code, String msg) {
                        super.onFailure(code, msg);
                        loadingDialog.dismiss();
                        ToastUtil.show(mCurActivity,msg);
                    }
                });

            }

            if (resultCode == ImagePicker.RESULT_CODE_ITEMS) {
                if (data != null && requestCode == REQUEST_CODE_SELECT) {
                    ArrayList<ImageItem> images = (ArrayList<ImageItem>) data.getSerializableExtra(ImagePicker.EXTRA_RESULT_ITEMS);
                    if (images != null) {
                        // New picks are appended to the existing selection.
                        selImageList.addAll(images);
                        adapter.setImages(selImageList);
                    }
                }
            } else if (resultCode == ImagePicker.RESULT_CODE_BACK) {
                if (data != null && requestCode == REQUEST_CODE_PREVIEW) {
                    ArrayList<ImageItem> images = (ArrayList<ImageItem>) data.getSerializableExtra(ImagePicker.EXTRA_IMAGE_ITEMS);
                    if (images != null) {
                        // The preview screen returns the full remaining list, so the selection is
                        // replaced rather than merged.
                        selImageList.clear();
                        pathList.clear();
                        selImageList.addAll(images);
                        adapter.setImages(selImageList);
                    }
                }
            }
            // Runs for every image result, including the logo path, and refreshes the grid.
            if (recyclerView.getAdapter() == null) {
                recyclerView.setAdapter(adapter);
            }
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Requests the cities of one province and stores the id of the city whose name equals
     * cityName; the loop does not stop early, so the last match wins, and cityId keeps its old
     * value when nothing matches.
     */
    private void getCityId(String  provinceId){
        HashMap<String,Object> map=new HashMap<>();
        map.put("provinceId",provinceId);
        HttpUtil.sendPost(this, UrlConstant.GET_CITY_BY_PROVINCE,
                map).execute(new DataCallBack<List<CityBean>>(this, new TypeToken<List<CityBean>>() {
        }.getType()) {
            @Override
            public void onSuccess(List<CityBean> list) {
                for (int i=0;i<list.size();i++){
                    if (list.get(i).name.equals(cityName)){
                        cityId=list.get(i).id;
                    }
                }
            }
        });
    }

    /**
     * 选择商家分类
     * @param position
     * @param item
     */

    @Override
    public void onOptionPicked(int position, Object item) {
        // The item is cast to MerchantKindBean, the element type of the list given to the picker;
        // its text fills the label and its id becomes industryId.
        classification.setText(((MerchantKindBean)item).provideText());
        industryId=((MerchantKindBean)item).id;
    }

    /**
     * 营业时间
     * @param hour
     * @param minute
     * @param second
     */
    @Override
    public void onLinkagePicked(Object hour, Object minute, Object second) {
        // Only the hour and minute are shown, joined with ':' from their string forms; the second
        // is logged but not used.
        Log.i("bobo",hour+"+"+minute+"+"+second);
        if (timeFlag==0){
            openTime.setText(hour+":"+minute);
        }else{
            closeTime.setText(hour+":"+minute);
        }
    }

    /**
     * 删除或添加图片
     * @param view
     * @param position
     */
    @Override
    public void onItemClick(View view, int position) {
        // Tapping an existing image opens the preview/delete screen with the whole list and the
        // tapped index; its result comes back as REQUEST_CODE_PREVIEW.
        if (position != EditInfoActivity.IMAGE_ITEM_ADD) {
            Intent intent = new Intent(EditInfoActivity.this, ImagePreviewDelActivity.class);
            intent.putExtra(ImagePicker.EXTRA_IMAGE_ITEMS, (ArrayList<ImageItem>) adapter.getImages());
            intent.putExtra(ImagePicker.EXTRA_SELECTED_IMAGE_POSITION, position);
            intent.putExtra(ImagePicker.EXTRA_FROM_ITEMS, true);
            startActivityForResult(intent, REQUEST_CODE_PREVIEW);
        } else {
            // Limits the next pick to the free slots out of 9, e.g. 3 images already chosen allow
            // 6 more.
            ImagePicker.getInstance().setSelectLimit(9 - selImageList.size());
            Intent intent = new Intent(EditInfoActivity.this, ImageGridActivity.class);
            startActivityForResult(intent, REQUEST_CODE_SELECT);
        }
    }
}
