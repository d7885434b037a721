/*
 * Screen for writing a job-seeking post, used both to create a new post and, when the launching
 * Intent carries an "id" extra, to edit an existing one. initRootView binds the views, initView
 * builds the image grid, and initData loads and fills the existing post when in edit mode. Each
 * picker field sets chooseItem before opening its wheel, and onOptionPicked uses it to route the
 * picked value into both the visible text and a hidden id field. A location result starts a
 * province lookup and then a city lookup to resolve cityId. Publishing checks the form, uploads
 * new images, and one second later posts a JSON body to the update or publish URL.
 */
package com.pelverel.airconditioner.module.job;

import android.content.Intent;
import android.graphics.Color;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.pelverel.airconditioner.R;
import com.pelverel.airconditioner.adapter.CommonAdapter;
import com.pelverel.airconditioner.base.BaseActivity;
import com.pelverel.airconditioner.base.MessageEvent;
import com.pelverel.airconditioner.bean.CityBean;
import com.pelverel.airconditioner.bean.DegreeBean;
import com.pelverel.airconditioner.bean.ExperienceBean;
import com.pelverel.airconditioner.bean.JobDetailBean;
import com.pelverel.airconditioner.bean.PhotoListBean;
import com.pelverel.airconditioner.bean.ProvinceBean;
import com.pelverel.airconditioner.bean.SalaryBean;
import com.pelverel.airconditioner.http.DataCallBack;
import com.pelverel.airconditioner.http.HttpUtil;
import com.pelverel.airconditioner.http.JsonUtil;
import com.pelverel.airconditioner.module.map.LocationActivity;
import com.pelverel.airconditioner.module.map.MapPlaceChooseActivity;
import com.pelverel.airconditioner.module.web.WebActivity;
import com.pelverel.airconditioner.utils.CallUtil;
import com.pelverel.airconditioner.utils.SpUtils;
import com.pelverel.airconditioner.utils.ToastUtil;
import com.pelverel.airconditioner.utils.UploadFileUtils;
import com.pelverel.airconditioner.widget.dialog.LoadingDialog;
import com.pelverel.airconditioner.widget.imageloader.ImageLoaderManager;
import com.pelverel.airconditioner.widget.view.EditTextWithScrollView;
import com.pelverel.imagepicker.ImagePicker;
import com.pelverel.imagepicker.adapter.ImagePickerAdapter;
import com.pelverel.imagepicker.bean.ImageItem;
import com.pelverel.imagepicker.ui.ImageGridActivity;
import com.pelverel.imagepicker.ui.ImagePreviewDelActivity;
import com.github.gzuliyujiang.wheelpicker.OptionPicker;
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

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import com.pelverel.airconditioner.http.UrlConstant;

/**
 * Acts as listener for every wheel picker and for the image grid, so all picker picks and grid
 * taps come back to methods on this activity.
 */
public class AskForJobActivity extends BaseActivity implements OnOptionPickedListener, ImagePickerAdapter.OnRecyclerViewItemClickListener {
    /**
     * onItemClick treats a position equal to this as a tap on the add tile and any other position
     * as a tap on an existing image.
     */
    public static final int IMAGE_ITEM_ADD = -1;
    /**
     * Request codes for the gallery and preview screens; onActivityResult checks these together
     * with the picker's result codes.
     */
    public static final int REQUEST_CODE_SELECT = 100;
    public static final int REQUEST_CODE_PREVIEW = 101;
    /**
     * Static list of files for upload, rebuilt from selImageList each time publish is pressed and
     * emptied when a preview returns.
     */
    public static ArrayList<File> pathList;
    /**
     * Static and shared with the image adapter; initWidget replaces it with a new empty list
     * whenever the view is initialised.
     */
    public static ArrayList<ImageItem> selImageList; //当前选择的所有图片
    @BindView(R.id.camera_btn)
    ImageView cameraBtn;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    /**
     * Upper bound on newly picked images; onItemClick passes the remaining room to the picker,
     * e.g. 9 - 4 selected = 5 more.
     */
    private int maxImgCount = 9;

    /**
     * Holds the list most recently returned by the gallery or preview screen.
     */
    List<ImageItem> images = null;
    private ImagePickerAdapter adapter;
    @BindView(R.id.title_tv)
    TextView titleTv;
    @BindView(R.id.title_edt)
    EditText titleEdt;
    @BindView(R.id.name_edt)
    EditText nameEdt;
    @BindView(R.id.work_time)
    TextView workTime;
    @BindView(R.id.sex)
    TextView sex;
    @BindView(R.id.experience_tv)
    TextView experience;
    @BindView(R.id.degree)
    TextView degree;
    @BindView(R.id.status)
    TextView status;
    @BindView(R.id.intro_edt)
    EditTextWithScrollView introEdt;
    @BindView(R.id.tel_edt)
    EditText telEdt;
    @BindView(R.id.address_edt)
    EditText addressEdt;
    @BindView(R.id.publish_btn)
    QMUIRoundButton publishBtn;
    @BindView(R.id.back_iv)
    ImageView backIv;
    @BindView(R.id.choose_location)
    TextView chooseLocation;
    @BindView(R.id.choose_salary)
    TextView chooseSalary;
    @BindView(R.id.img)
    ImageView img;
    @BindView(R.id.old_ly)
    LinearLayout oldLy;
    @BindView(R.id.publish_note)
    TextView publishNote;
    @BindView(R.id.note_box)
    CheckBox noteBox;
    @BindView(R.id.age_edt)
    EditText ageEdt;
    @BindView(R.id.old_rv)
    RecyclerView oldRv;
    /**
     * Parallel lists of photos already attached to the post being edited: index i in both lists
     * describes the same photo. The ids are sent again in photoIdList so these photos stay
     * attached.
     */
    private List<String> existImageId = new ArrayList<>();
    private List<String> existImagePath = new ArrayList<>();

    /**
     * Required for publishing; set only from the loaded post or from a location result, and
     * matched by name in getCityId.
     */
    String cityName;//城市地址
    String latitude;//纬度
    String longitude;//经度

    int workNature;//工作性质【0：全职 | 1：兼职】
    int sexId;//性别【0：男 | 1：女】
    String experienceId;//工作经验ID
    String degreeId;//学历ID
    int stateId;//当前状态ID【0：在职 | 1：离职】
    String salaryId;//薪资ID
    /**
     * Resolved asynchronously by the province-then-city lookup; until a city name matches, it
     * keeps its previous value, either null or the value loaded in edit mode.
     */
    String cityId;

    /**
     * Shown just before the delayed publish; each outcome of the request dismisses it.
     */
    LoadingDialog loadingDialog;
    /**
     * Created in initView on the UI thread and used only to delay the publish call.
     */
    Handler handler;

    @Override
    protected void initRootView() {
        // ButterKnife looks up views in the layout set here, so bind must come after
        // setContentView.
        setContentView(R.layout.activity_ask_for_job);
        ButterKnife.bind(this);

    }

    @Override
    protected void initView() {
        titleTv.setText("发布求职");
        handler = new Handler();
        loadingDialog = new LoadingDialog(this);
        initWidget();
    }

    /**
     * Starts each session with empty static lists. The adapter is given the same selImageList
     * object, so later changes to that list show in the grid once the adapter is told to refresh.
     * The grid has three columns.
     */
    private void initWidget() {
        selImageList = new ArrayList<>();
        pathList = new ArrayList<>();
        adapter = new ImagePickerAdapter(this, selImageList, maxImgCount, 0);
        adapter.setOnItemClickListener(this);

        recyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        recyclerView.setHasFixedSize(true);
        recyclerView.setAdapter(adapter);

    }

    /**
     * Runs only in edit mode, when the "id" extra is non-empty; otherwise the form stays blank.
     */
    @Override
    protected void initData() {
        super.initData();
        if (!TextUtils.isEmpty(getIntent().getStringExtra("id"))){
            HashMap<String, Object> map = new HashMap<>();
            map.put("wantedId",getIntent().getStringExtra("id"));
            // Fetches the post by its id, sent as wantedId; every field is filled only in the
            // success callback.
            HttpUtil.sendGet(this, UrlConstant.GET_WANTED_INFO, map)
                    .execute(new DataCallBack<JobDetailBean>(this, JobDetailBean.class) {
                        @Override
                        public void onSuccess(JobDetailBean json) {
                            titleEdt.setText(json.title);
                            nameEdt.setText(json.contactName);
                            workTime.setText(json.workNatureText);
                            sex.setText(json.sexText);
                            experience.setText(json.experience);
                            degree.setText(json.education);
                            status.setText(json.currentStateText);
                            chooseSalary.setText(json.salary);
                            chooseLocation.setText(json.city);
                            telEdt.setText(json.contactInformation);
                            introEdt.setText(json.personalIntroduction);
                            ageEdt.setText(String.valueOf(json.contactAge));
                            addressEdt.setText(json.detailLocation);
                            cityName = json.city;
                            // The server state text is mapped back to the state id: "已离职" gives 1,
                            // and any other text gives 0. Null text also gives 0, because equals
                            // is called on the literal.
                            stateId = "已离职".equals(json.currentStateText) ? 1 : 0;

                            // The hidden ids are restored along with the text, so a field the user
                            // leaves untouched still sends the server's id on update.
                            workNature = json.workNature;
                            sexId = json.sex ;
                            degreeId = json.educationId;
                            experienceId = json.experienceId;
                            salaryId = json.salaryId;
                            longitude = json.longitude;
                            latitude = json.latitude;
                            cityId = json.cityId;

                            // Copies the id and the path of each existing photo at the same index,
                            // keeping the two lists aligned.
                            if (json.photoList!=null && json.photoList.size()>0){
                                for (PhotoListBean bean:json.photoList){
                                    existImageId.add(bean.photoId);
                                    existImagePath.add(bean.photoPath);
                                }
                            }

                            // Shows the old-photo section only when the post has photos. The local
                            // adapter here shadows the image-picker field, which stays unchanged.
                            if (json.photoList!=null&&json.photoList.size()>0){
                                oldLy.setVisibility(View.VISIBLE);
                                CommonAdapter adapter = new CommonAdapter(mCurActivity, existImagePath,2);
                                oldRv.setAdapter(adapter);
                                adapter.notifyDataSetChanged();
                            }
                        }
                    });
        }

    }

    /**
     * One Intent is created up front; only the location and publish-note branches use it.
     */
    @OnClick({R.id.publish_btn, R.id.back_iv, R.id.choose_location, R.id.sex, R.id.degree, R.id.work_time, R.id.status, R.id.choose_salary,R.id.publish_note,R.id.experience_tv})
    public void onClick(View view) {
        Intent intent = new Intent();
        switch (view.getId()) {
            case R.id.publish_btn:

                // The notice checkbox gates everything. The checks below run in order, and the
                // first failure shows a toast and stops.
                if (noteBox.isChecked()){
                    if (TextUtils.isEmpty(titleEdt.getText())) {
                        ToastUtil.show(mCurActivity, "请输入求职标题");
                        return;
                    }

                    // A picker field whose text still contains "请选择" counts as not chosen;
                    // onOptionPicked replaces that text once an option is picked.
                    if (experience.getText().toString().contains("请选择")) {
                        ToastUtil.show(mCurActivity, "请选择工作经验");
                        return;
                    }

                    if (degree.getText().toString().contains("请选择")) {
                        ToastUtil.show(mCurActivity, "请选择学历");
                        return;
                    }


                    if (chooseSalary.getText().toString().contains("请选择")) {
                        ToastUtil.show(mCurActivity, "请选择薪资");
                        return;
                    }


                    if (chooseLocation.getText().toString().contains("请选择")) {
                        ToastUtil.show(mCurActivity, "请选择工作地址");
                        return;
                    }

                    if (TextUtils.isEmpty(introEdt.getText())) {
                        ToastUtil.show(mCurActivity, "请输入自我介绍");
                        return;
                    }

                    if (TextUtils.isEmpty(nameEdt.getText())) {
                        ToastUtil.show(mCurActivity, "请输入姓名");
                        return;
                    }

                    if (TextUtils.isEmpty(ageEdt.getText())) {
                        ToastUtil.show(mCurActivity, "请输入年龄");
                        return;
                    }

                    if (TextUtils.isEmpty(telEdt.getText())) {
                        ToastUtil.show(mCurActivity, "请输入联系手机号码");
                        return;
                    }

                    // Runs only after the empty check above passes, so isMobile always receives a
                    // non-empty number.
                    if (!CallUtil.isMobile(telEdt.getText().toString())) {
                        ToastUtil.show(this, "请输入正确的手机号码！");
                        return;
                    }

                    // The location label check above does not prove cityName was set, so it is
                    // checked on its own.
                    if (TextUtils.isEmpty(cityName)) {
                        ToastUtil.show(mCurActivity, "请选择地点");
                        return;
                    }

                    // pathList is rebuilt in the same order as selImageList. Photos already on the
                    // server are not uploaded again; their ids come from existImageId instead.
                    pathList.clear();
                    for (int i = 0; i < selImageList.size(); i++) {
                        pathList.add(new File(selImageList.get(i).path));
                    }
                    // The returned id list is handed to publishWanted, where the ids become the
                    // first entries of photoIdList.
                    final ArrayList<String> idList = UploadFileUtils.uploadFiles(this, pathList);

                    loadingDialog.show();
                    // The dialog is shown first and publishWanted runs one second later. idList is
                    // captured by reference, so publishWanted reads its contents as they are when
                    // the runnable runs.
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            publishWanted(idList);
                        }
                    },1000);

                }else {
                    ToastUtil.show(mCurActivity,"请先阅读并勾选《发布须知》");
                }



                break;
            // Leaves without saving anything.
            case R.id.back_iv:
                finish();
                break;
            case R.id.choose_location:
                // onActivityResult recognises the location reply by its result code,
                // RESULT_LOCATION, not by this request code 1008.
                intent.setClass(this, LocationActivity.class);
                startActivityForResult(intent, 1008);
                break;
            case R.id.work_time:
                // chooseItem must be set before the picker opens, because every picker reports to
                // the same onOptionPicked; the values 1 to 6 used here must match its cases.
                chooseItem = 1;
                onOptionTime();
                break;
            case R.id.sex:
                chooseItem = 2;
                onOptionSex();
                break;
            case R.id.experience_tv:
                chooseItem = 3;
                onExperiencedBean();
                break;
            case R.id.degree:
                chooseItem = 4;
                onDegreeBean();
                break;
            case R.id.status:
                chooseItem = 5;
                onOptionStatus();
                break;
            case R.id.choose_salary:
                chooseItem = 6;
                onSalaryBean();
                break;
            case R.id.publish_note:
                // Opens the publish notice page by passing its address in the "url" extra.
                intent.setClass(this,WebActivity.class);
                intent.putExtra("url",UrlConstant.QZFBXZ);
                startActivity(intent);
                break;
        }
    }

    /**
     * Builds the JSON body and posts it with the stored token. photoIdList holds the new upload
     * ids followed by the existing ids, e.g. idList [a, b] and existImageId [x] give [a, b, x].
     * The URL is UPDATE_WANTED in edit mode and PUBLISH_WANTED otherwise.
     */
    public void publishWanted(ArrayList<String> idList) {

        JSONObject object = new JSONObject();
        JSONArray array = new JSONArray();
        if (idList.size() > 0) {
            for (String str : idList) {
                array.put(str);
            }
        }

        if (existImageId.size() > 0) {
            for (String str : existImageId) {
                array.put(str);
            }
        }

        // If any put throws, the keys after it are skipped, and the request is still sent with
        // whatever was added before the failure.
        try {
            // On Android, JSONObject.put with a null String removes the key, so an unresolved
            // cityId or unchosen id is left out of the body.
            object.put("cityId", cityId);
            object.put("contactAge", ageEdt.getText().toString());
            object.put("contactInformation", telEdt.getText().toString());
            object.put("contactName", nameEdt.getText().toString());
            object.put("currentState", stateId);
            // A space is appended, so an empty address is sent as a single space.
            object.put("detailLocation", addressEdt.getText().toString()+" ");
            object.put("educationId", degreeId);
            object.put("experienceId", experienceId);
            object.put("latitude", latitude);
            // The same location label is sent under both "location" and "position".
            object.put("location", chooseLocation.getText().toString());
            object.put("longitude", longitude);
            object.put("personalIntroduction", introEdt.getText().toString());
            object.put("position", chooseLocation.getText().toString());
            object.put("salaryId", salaryId);
            object.put("sex", sexId);
            object.put("title", titleEdt.getText().toString());
            object.put("workNature", workNature);
            object.put("photoIdList", array);
            // The id goes into the body only in edit mode, in step with the choice of
            // UPDATE_WANTED below.
            if (!TextUtils.isEmpty(getIntent().getStringExtra("id"))){
                object.put("id", getIntent().getStringExtra("id"));
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
        HttpEntity entity = JsonUtil.Json2Entity(object);

        AsyncHttpClient client = new AsyncHttpClient();
        // The token is read from SpUtils, and an empty string is sent when none is stored.
        client.addHeader("token", SpUtils.getString("token", ""));

        String url ;
        if (!TextUtils.isEmpty(getIntent().getStringExtra("id"))){
            url = UrlConstant.UPDATE_WANTED;
        }else {
            url = UrlConstant.PUBLISH_WANTED;
        }

        client.post(this, url, entity, "application/json;charset=utf-8", new JsonHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                try {
                    // Success is decided by the body's "code" field, not by the HTTP status. Any
                    // other code shows the server's "msg"; a missing field throws and ends in the
                    // generic failure toast.
                    if (response.getInt("code") == 200) {

                        loadingDialog.dismiss();
                        ToastUtil.show(mCurActivity, "发布成功");

                        // Only edits broadcast FLUSH_MY_PUBLISH, so that subscribers of that event
                        // can refresh; a new post finishes without it.
                        if (!TextUtils.isEmpty(getIntent().getStringExtra("id"))){
                            EventBus.getDefault().post(new MessageEvent(MessageEvent.FLUSH_MY_PUBLISH));
                        }

                        finish();

                    } else {
                        loadingDialog.dismiss();
                        ToastUtil.show(mCurActivity, response.getString("msg"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    loadingDialog.dismiss();
                    ToastUtil.show(mCurActivity, "发布失败");
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                loadingDialog.dismiss();
                ToastUtil.show(mCurActivity, "发布失败");
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                // Forwards text-body failures to the JSON overload with a null body, so both
                // failure paths dismiss the dialog and show the same toast.
                onFailure(statusCode, headers, throwable, (JSONObject) null);
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The location reply fills the address label, city name and coordinates; cityId is then
        // resolved by the two requests that follow.
        if (resultCode == MapPlaceChooseActivity.RESULT_LOCATION) {//地点
            chooseLocation.setText(data.getStringExtra("address"));
            cityName = data.getStringExtra("city");
            latitude = data.getStringExtra("latitude");
            longitude = data.getStringExtra("longitude");

            // Loads every province and picks the one named in the "province" extra. When that
            // extra is empty, it instead matches a province whose name equals the "city" extra.
            // getCityId is called once for each match.
            HttpUtil.sendPost(AskForJobActivity.this, UrlConstant.GET_PROVINCE, new HashMap<String, Object>())
                    .execute(new DataCallBack<List<ProvinceBean>>(AskForJobActivity.this, new TypeToken<List<ProvinceBean>>() {
                    }.getType()) {
                        @Override
                        public void onSuccess(List<ProvinceBean> json) {

                            for (int i = 0; i < json.size(); i++) {
                                if (TextUtils.isEmpty(data.getStringExtra("province"))){
                                    if (json.get(i).name.equals(data.getStringExtra("city"))){
                                        getCityId(json.get(i).id);
                                    }
                                }else {
                                    if (json.get(i).name.equals(data.getStringExtra("province"))) {
                                        getCityId(json.get(i).id);
                                    }
                                }
                            }
                        }
                    });

        } else if (resultCode == ImagePicker.RESULT_CODE_ITEMS) {
            // New picks are appended to the current list; the select limit set in onItemClick
            // keeps the total within maxImgCount.
            if (data != null && requestCode == REQUEST_CODE_SELECT) {
                images = (ArrayList<ImageItem>) data.getSerializableExtra(ImagePicker.EXTRA_RESULT_ITEMS);
                if (images != null) {
                    selImageList.addAll(images);
                    adapter.setImages(selImageList);
                }
            }
        } else if (resultCode == ImagePicker.RESULT_CODE_BACK) {
            //预览图片返回
            if (data != null && requestCode == REQUEST_CODE_PREVIEW) {
                // The preview screen returns the whole remaining list, which replaces
                // selImageList. pathList is cleared too and is rebuilt when publish is next
                // pressed.
                images = (ArrayList<ImageItem>) data.getSerializableExtra(ImagePicker.EXTRA_IMAGE_ITEMS);
                if (images != null) {
                    selImageList.clear();
                    pathList.clear();
                    selImageList.addAll(images);
                    adapter.setImages(selImageList);//更新
                }
            }
        }

        if (recyclerView.getAdapter() == null) {
            recyclerView.setAdapter(adapter);
        }
        adapter.notifyDataSetChanged();
    }

    /**
     * Loads the cities of the given province and sets cityId to the id of the city whose name
     * equals cityName. If several match, the last one wins; if none match, cityId keeps its old
     * value. cityName is read when the response arrives, not when the request is sent.
     */
    private void getCityId(String id) {
        HashMap<String,Object> map = new HashMap<>();
        map.put("provinceId",id);
        HttpUtil.sendPost(AskForJobActivity.this, UrlConstant.GET_CITY_BY_PROVINCE, map)
                .execute(new DataCallBack<List<CityBean>>(AskForJobActivity.this, new TypeToken<List<CityBean>>() {}.getType()) {
                    @Override
                    public void onSuccess(List<CityBean> json) {

                        for (int i = 0;i<json.size();i++){
                            if (json.get(i).name.equals(cityName)){
                                cityId = json.get(i).id;
                            }
                        }

                    }
                });
    }

    /**
     * Offers the fixed choices 全职 and 兼职. The selection listener only mirrors the highlighted row
     * in the picker title; the final choice reaches onOptionPicked as case 1.
     */
    public void onOptionTime() {
        OptionPicker picker = new OptionPicker(this);
        picker.setData("全职", "兼职");
        picker.setOnOptionPickedListener(this);
        picker.getWheelLayout().setOnOptionSelectedListener(new OnOptionSelectedListener() {
            @Override
            public void onOptionSelected(int position, Object item) {
                picker.getTitleView().setText(picker.getWheelView().formatItem(position));
            }
        });
        picker.show();
    }

    /**
     * Fixed choices 在职 and 已离职, which onOptionPicked (case 5) turns into stateId 0 or 1.
     */
    public void onOptionStatus() {
        OptionPicker picker = new OptionPicker(this);
        picker.setData("在职", "已离职");
        picker.setOnOptionPickedListener(this);
        picker.getWheelLayout().setOnOptionSelectedListener(new OnOptionSelectedListener() {
            @Override
            public void onOptionSelected(int position, Object item) {
                picker.getTitleView().setText(picker.getWheelView().formatItem(position));
            }
        });
        picker.show();

    }

    /**
     * Fixed choices 男 and 女, which onOptionPicked (case 2) turns into sexId 0 or 1.
     */
    public void onOptionSex() {
        OptionPicker picker = new OptionPicker(this);
        picker.setData("男", "女");
        picker.setOnOptionPickedListener(this);
        picker.getWheelLayout().setOnOptionSelectedListener(new OnOptionSelectedListener() {
            @Override
            public void onOptionSelected(int position, Object item) {
                picker.getTitleView().setText(picker.getWheelView().formatItem(position));
            }
        });
        picker.show();
    }

    /**
     * Fetches the experience options on every tap, and the picker appears only when the request
     * succeeds. The beans themselves are the wheel items, so onOptionPicked receives an
     * ExperienceBean to cast.
     */
    public void onExperiencedBean() {
        HttpUtil.sendPost(this, UrlConstant.GET_WORK_EXPERIENCE, new HashMap<String, Object>())
                .execute(new DataCallBack<List<ExperienceBean>>(this, new TypeToken<List<ExperienceBean>>() {
                }.getType()) {
                    @Override
                    public void onSuccess(List<ExperienceBean> json) {
                        OptionPicker picker = new OptionPicker(mCurActivity);
                        picker.setBodyWidth(140);
                        picker.getWheelView().setIndicatorColor(Color.RED);   //红色分割线
                        picker.getWheelView().setTextColor(Color.MAGENTA);      //紫色字体
                        picker.getWheelView().setSelectedTextColor(Color.RED); //红色选中文字
                        picker.setOnOptionPickedListener(AskForJobActivity.this);
                        picker.getWheelLayout().setOnOptionSelectedListener(new OnOptionSelectedListener() {
                            @Override
                            public void onOptionSelected(int position, Object item) {
                                picker.getTitleView().setText(picker.getWheelView().formatItem(position));
                            }
                        });
                        picker.setData(json);
                        // Preselects the third entry, at index 2, when the picker opens.
                        picker.setDefaultPosition(2);
                        picker.show();
                    }
                });
    }

    //学历
    private void onDegreeBean() {
        // Same flow as the experience picker, but with DegreeBean items that reach onOptionPicked
        // as case 4.
        HttpUtil.sendPost(this, UrlConstant.GET_EDU_LIST, new HashMap<String, Object>())
                .execute(new DataCallBack<List<DegreeBean>>(this, new TypeToken<List<DegreeBean>>() {
                }.getType()) {
                    @Override
                    public void onSuccess(List<DegreeBean> json) {

                        OptionPicker picker = new OptionPicker(mCurActivity);
                        picker.setBodyWidth(140);
                        picker.getWheelView().setIndicatorColor(Color.RED);   //红色分割线
                        picker.getWheelView().setTextColor(Color.MAGENTA);      //紫色字体
                        picker.getWheelView().setSelectedTextColor(Color.RED); //红色选中文字
                        picker.setOnOptionPickedListener(AskForJobActivity.this);
                        picker.getWheelLayout().setOnOptionSelectedListener(new OnOptionSelectedListener() {
                            @Override
                            public void onOptionSelected(int position, Object item) {
                                picker.getTitleView().setText(picker.getWheelView().formatItem(position));
                            }
                        });
                        picker.setData(json);
                        picker.setDefaultPosition(2);
                        picker.show();
                    }
                });
    }

    //薪资
    private void onSalaryBean() {
        // Same flow again, with SalaryBean items that reach onOptionPicked as case 6.
        HttpUtil.sendPost(this, UrlConstant.GET_SALARY, new HashMap<String, Object>())
                .execute(new DataCallBack<List<SalaryBean>>(this, new TypeToken<List<SalaryBean>>() {
                }.getType()) {
                    @Override
                    public void onSuccess(List<SalaryBean> json) {
                        OptionPicker picker = new OptionPicker(mCurActivity);
                        picker.setBodyWidth(140);
                        picker.getWheelView().setIndicatorColor(Color.RED);   //红色分割线
                        picker.getWheelView().setTextColor(Color.MAGENTA);      //紫色字体
                        picker.getWheelView().setSelectedTextColor(Color.RED); //红色选中文字
                        picker.setOnOptionPickedListener(AskForJobActivity.this);
                        picker.getWheelLayout().setOnOptionSelectedListener(new OnOptionSelectedListener() {
                            @Override
                            public void onOptionSelected(int position, Object item) {
                                picker.getTitleView().setText(picker.getWheelView().formatItem(position));
                            }
                        });
                        picker.setData(json);
                        picker.setDefaultPosition(2);
                        picker.show();
                    }
                });
    }

    /**
     * Stays 0 until a picker is opened; onClick then sets it to the field number the picker
     * belongs to.
     */
    int chooseItem = 0;

    @Override
    public void onOptionPicked(int position, Object item) {
        switch (chooseItem) {
            case 1:
                if (item.toString().equals("全职")) {
                    workNature = 0;
                } else {
                    workNature = 1;
                }
                workTime.setText(item.toString());

                break;
            case 2:
                sex.setText(item.toString());
                if (item.toString().equals("男")) {
                    sexId = 0;
                } else {
                    sexId = 1;
                }
                break;
            case 3:
                // This cast holds because chooseItem is 3 only while the experience picker, which
                // was filled with ExperienceBean items, is open.
                ExperienceBean experienceBean = (ExperienceBean) item;
                experienceId = experienceBean.id;
                experience.setText(experienceBean.provideText());
                break;
            case 4:
                DegreeBean degreeBean = (DegreeBean) item;
                degreeId = degreeBean.id;
                degree.setText(degreeBean.provideText());
                break;
            case 5:
                status.setText(item.toString());
                if (item.toString().equals("在职")) {
                    stateId = 0;
                } else {
                    stateId = 1;
                }
                break;
            case 6:
                SalaryBean salaryBean = (SalaryBean) item;
                salaryId = salaryBean.id;
                chooseSalary.setText(salaryBean.provideText());
                break;
        }


    }

    @Override
    public void onItemClick(View view, int position) {
        if (position != IMAGE_ITEM_ADD) {
            Intent intent = new Intent(AskForJobActivity.this, ImagePreviewDelActivity.class);
            intent.putExtra(ImagePicker.EXTRA_IMAGE_ITEMS, (ArrayList<ImageItem>) adapter.getImages());
            intent.putExtra(ImagePicker.EXTRA_SELECTED_IMAGE_POSITION, position);
            intent.putExtra(ImagePicker.EXTRA_FROM_ITEMS, true);
            startActivityForResult(intent, REQUEST_CODE_PREVIEW);
        } else {
            // For example, with maxImgCount 9 and 7 images selected, at most 2 more can be picked.
            ImagePicker.getInstance().setSelectLimit(maxImgCount - selImageList.size());
            Intent intent = new Intent(this, ImageGridActivity.class);
            startActivityForResult(intent, REQUEST_CODE_SELECT);
        }
    }

    /**
     * Shows one image per path in the list, each with a delete button. Pressing delete hides that
     * row's views and removes the entry at the same position from existImageId, so that id is left
     * out of photoIdList.
     */
    class PicAdapter extends RecyclerView.Adapter {

        List<String> entities;

        public PicAdapter(List<String> entities) {
            this.entities = entities;
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(mCurActivity).inflate(R.layout.item_photo_with_x, parent, false);
            return new PicHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
            final PicHolder picHolder = (PicHolder) holder;
            // Loads the image with rounded corners, showing default_company as the placeholder.
            ImageLoaderManager.displayRoundImage(entities.get(position), picHolder.image, R.mipmap.default_company, 4);
            picHolder.delImg.setOnClickListener(new View.OnClickListener() {//点删除按钮
                @Override
                public void onClick(View v) {
                    picHolder.image.setVisibility(View.GONE);
                    picHolder.delImg.setVisibility(View.GONE);

                    existImageId.remove(position);

                }
            });
        }

        @Override
        public int getItemCount() {
            return entities.size();
        }
    }

    /**
     * Holds the image view and delete button found in the item_photo_with_x row layout.
     */
    class PicHolder extends RecyclerView.ViewHolder {

        ImageView image;
        ImageView delImg;

        public PicHolder(@NonNull View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.image);
            delImg = itemView.findViewById(R.id.del_img);
        }
    }
}
