/*
 * Lets a user create a new job posting or edit an existing one, then submits it as JSON to the
 * server. When the launching intent carries a non-empty "id" extra, initData loads that posting
 * into the form, keeps its photo ids and shows its old photos, and publishing then goes to the
 * update endpoint instead of the create endpoint. Pickers and the welfare dialog report back
 * through onOptionPicked and setWelfare. Those callbacks fill the id fields that publishRecruit
 * reads. Newly chosen images collect in the static selImageList through onActivityResult. They are
 * uploaded when publishing starts, and their ids are sent together with the ids of kept old
 * photos.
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
import com.pelverel.airconditioner.base.BaseActivity;
import com.pelverel.airconditioner.base.MessageEvent;
import com.pelverel.airconditioner.bean.CityBean;
import com.pelverel.airconditioner.bean.DegreeBean;
import com.pelverel.airconditioner.bean.ExperienceBean;
import com.pelverel.airconditioner.bean.JobDetailBean;
import com.pelverel.airconditioner.bean.PhotoListBean;
import com.pelverel.airconditioner.bean.ProvinceBean;
import com.pelverel.airconditioner.bean.SalaryBean;
import com.pelverel.airconditioner.bean.WelfareBean;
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
import com.pelverel.airconditioner.widget.dialog.WelfareDialogFragment;
import com.pelverel.airconditioner.widget.imageloader.ImageLoaderManager;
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
 * Acts as its own callback target: wheel pickers report picks to onOptionPicked, the image grid
 * reports taps to onItemClick, and the welfare dialog reports its choice to setWelfare.
 */
public class PublishRecruitActivity extends BaseActivity implements OnOptionPickedListener,
        ImagePickerAdapter.OnRecyclerViewItemClickListener, WelfareDialogFragment.Callback {


    @BindView(R.id.back_iv)
    ImageView backIv;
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
    @BindView(R.id.experience)
    TextView experience;
    @BindView(R.id.degree)
    TextView degree;
    @BindView(R.id.job_des)
    EditText jobDes;
    @BindView(R.id.choose_salary)
    TextView chooseSalary;
    @BindView(R.id.choose_location)
    TextView chooseLocation;
    @BindView(R.id.tel_edt)
    EditText telEdt;
    @BindView(R.id.note_box)
    CheckBox noteBox;
    @BindView(R.id.publish_note)
    TextView publishNote;
    @BindView(R.id.publish_btn)
    QMUIRoundButton publishBtn;
    @BindView(R.id.welfare)
    TextView welfare;
    @BindView(R.id.camera_btn)
    ImageView cameraBtn;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.img)
    ImageView img;
    @BindView(R.id.address_edt)
    EditText addressEdt;
    @BindView(R.id.old_ly)
    LinearLayout oldLy;
    @BindView(R.id.old_rv)
    RecyclerView oldRv;
    /**
     * Says which picker is open, so that onOptionPicked knows which field to fill: 0 work nature,
     * 1 sex, 2 experience, 3 degree, 4 salary. onClick sets it just before it opens the picker.
     */
    int selectItem = 0;
    int qualityId = 0;
    /**
     * Starts at 2, the index of the third entry ("男女不限") in onOptionSex, so a form whose sex
     * picker is never touched sends 2.
     */
    int sexId = 2;
    /**
     * Index of the picked work-nature option: 0 for "全职" and 1 for "兼职", in the order onOptionTime
     * lists them.
     */
    int workNature = 0;
    boolean timeFlag = false, sexFlag = false, experienceFlag = false, degreeFlag = false, salaryFlag = false,
            welfareFlag;

    /**
     * Server ids sent by publishRecruit. cityId is not picked directly; onActivityResult and
     * getCityId resolve it later from the chosen location's names.
     */
    String salaryId, experienceId, degreeId, cityId, cityName, welfareId;
    /**
     * Coordinates arrive as strings from the location screen or the loaded posting, and are sent
     * as they are.
     */
    String longitude, latitude;
    HashMap<String, Object> hashMap = new HashMap<>();
    /**
     * Must be non-empty for publishing to pass validation. setWelfare or a loaded posting's
     * labelList replaces it as a whole.
     */
    public List<String> welfareIds = new ArrayList<>();
    /**
     * Adapter position value that onItemClick treats as the "add image" tile rather than as a real
     * image.
     */
    public static final int IMAGE_ITEM_ADD = -1;

    /**
     * 最大图片选择次数，int类型，默认9
     */
    private int maxImgCount = 9;

    /**
     * 已存在的照片ID
     */
    private List<String> existImageId = new ArrayList<>();
    /**
     * 已存在的照片路径
     */
    private List<String> existImagePath = new ArrayList<>();
    /**
     * 用户选择的图片，经过Activity的onActivityResult()回调赋值
     */
    public static ArrayList<ImageItem> selImageList;  //当前选择的所有图片
    /**
     * Static, and rebuilt from selImageList right before each upload, so it only ever holds files
     * for the current selection.
     */
    public static ArrayList<File> pathList;//所有图片路径组成的集合
    private ImagePickerAdapter adapter;

    /**
     * Request code for the image grid; onActivityResult accepts picked items only when it comes
     * back with this code.
     */
    public static final int REQUEST_CODE_SELECT = 100;
    /**
     * Request code for the preview-and-delete screen, whose returned list replaces the whole
     * selection.
     */
    public static final int REQUEST_CODE_PREVIEW = 101;
    List<ImageItem> images = null;
    LoadingDialog loadingDialog;
    /**
     * Created in initView and used only to delay the publish request after upload starts.
     */
    Handler handler;


    @Override
    protected void initRootView() {
        setContentView(R.layout.activity_publish_recruit);
        ButterKnife.bind(this);
    }

    @Override
    protected void initView() {
        titleTv.setText("发布招聘");
        handler = new Handler();
        loadingDialog = new LoadingDialog(this);
        initWidget();
    }

    /**
     * Sets up the new-image grid. Its limit is maxImgCount minus the size of existImagePath at
     * this moment; paths added to existImagePath later do not change this adapter's limit.
     */
    private void initWidget() {
        // The static lists get new instances each time the screen is set up, so images from an
        // earlier instance of this screen do not carry over.
        selImageList = new ArrayList<>();
        pathList = new ArrayList<>();
        adapter = new ImagePickerAdapter(this, selImageList, maxImgCount - existImagePath.size(), 0);
        adapter.setOnItemClickListener(this);
        // Three images per row.
        recyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        recyclerView.setHasFixedSize(true);
        recyclerView.setAdapter(adapter);
    }

    /**
     * Edit mode only: fetches the posting and fills both the visible texts and the hidden ids. A
     * posting that is resubmitted without touching a picker still sends its original values.
     */
    @Override
    protected void initData() {
        super.initData();
        //判断是发布新招聘，编辑已有招聘
        if (!TextUtils.isEmpty(getIntent().getStringExtra("id"))) {
            HashMap<String, Object> hashMap = new HashMap<>();
            hashMap.put("recruitId", getIntent().getStringExtra("id"));
            HttpUtil.sendGet(this, UrlConstant.GET_RECRUIT_INFO, hashMap).execute(new DataCallBack<JobDetailBean>(this, JobDetailBean.class) {
                @Override
                public void onSuccess(JobDetailBean bean) {
                    titleEdt.setText(bean.title);
                    nameEdt.setText(bean.contactName);
                    workTime.setText(bean.workNatureText);
                    sex.setText(bean.sexText);
                    experience.setText(bean.experience);
                    degree.setText(bean.education);
                    jobDes.setText(bean.jobContent);
                    chooseSalary.setText(bean.salary);
                    chooseLocation.setText(bean.city);
                    telEdt.setText(bean.contactInformation);
                    addressEdt.setText(bean.detailLocation);
                    // Ids are copied next to their display texts because onOptionPicked only runs
                    // when a picker is used again.
                    workNature = bean.workNature;
                    sexId = bean.sex;
                    degreeId = bean.educationId;
                    experienceId = bean.experienceId;
                    salaryId = bean.salaryId;
                    longitude = bean.longitude;
                    latitude = bean.latitude;
                    cityId = bean.cityId;
                    // Replaces the welfare list with the posting's labels, so a posting with at
                    // least one label passes the welfare check without reopening the dialog.
                    welfareIds = bean.labelList;
                    // Ids and paths are appended in the same order, so index i of existImageId
                    // belongs to index i of existImagePath. PicAdapter relies on this pairing when
                    // it deletes.
                    if (bean.photoList != null && bean.photoList.size() > 0) {
                        for (PhotoListBean photoListBean : bean.photoList) {
                            existImageId.add(photoListBean.photoId);
                            existImagePath.add(photoListBean.photoPath);
                        }
                    }
                    // The old-photos row stays hidden unless the posting has at least one photo.
                    if (bean.photoList != null && bean.photoList.size() > 0) {
                        oldLy.setVisibility(View.VISIBLE);
                        PicAdapter picAdapter = new PicAdapter(existImagePath);
                        oldRv.setAdapter(picAdapter);
                        picAdapter.notifyDataSetChanged();
                    }
                }
            });
        }
    }


    @OnClick({R.id.choose_location,R.id.back_iv,R.id.work_time, R.id.sex
            , R.id.experience, R.id.degree, R.id.choose_salary
            , R.id.publish_btn, R.id.publish_note, R.id.welfare})
    public void onClick(View view) {
        // One Intent is shared by the branches that start another screen; the other branches
        // ignore it.
        Intent intent = new Intent();
        switch (view.getId()) {
            case R.id.back_iv:
                finish();
                break;
            case R.id.choose_location:   //地址选择
                intent.setClass(this, LocationActivity.class);
                // The location screen's answer is matched in onActivityResult by its resultCode,
                // not by this request code.
                startActivityForResult(intent, 1008);
                break;
            case R.id.work_time:
                // selectItem must be set before the picker opens, because the picked item is
                // routed by this value, not by the picker that sent it.
                selectItem = 0;
                onOptionTime();
                break;
            case R.id.sex:
                selectItem = 1;
                onOptionSex();
                break;
            case R.id.experience:
                selectItem = 2;
                onExperiencedBean();
                break;
            case R.id.degree:
                selectItem = 3;
                onDegreeBean();
                break;
            case R.id.choose_salary:  //薪资
                selectItem = 4;
                onSalaryBean();
                break;
            case R.id.welfare:
                // The dialog calls back into setWelfare with the chosen text and ids.
                new WelfareDialogFragment(this).show(getSupportFragmentManager(), "dialog");
                break;
            case R.id.publish_btn:
                //发布招聘
                if (!noteBox.isChecked()) {
                    ToastUtil.show(mCurActivity, "请先阅读并勾选《发布须知》");
                } else {
                    if (TextUtils.isEmpty(titleEdt.getText())) {
                        ToastUtil.show(mCurActivity, "请输入招聘标题");
                        return;
                    } else if (experience.getText().toString().contains("请选择")) {
                        ToastUtil.show(mCurActivity, "请选择工作经验");
                        return;
                    } else if (degree.getText().toString().contains("请选择")) {
                        ToastUtil.show(mCurActivity, "请选择学历");
                        return;
                    } else if (chooseSalary.getText().toString().contains("请选择")) {
                        ToastUtil.show(mCurActivity, "请选择薪资");
                        return;
                    } else if (welfareIds.size() == 0) {
                        ToastUtil.show(mCurActivity, "请选择福利");
                        return;
                    } else if (TextUtils.isEmpty(jobDes.getText())) {
                        ToastUtil.show(mCurActivity, "请输入职位描述");
                        return;
                    } else if (TextUtils.isEmpty(nameEdt.getText())) {
                        ToastUtil.show(mCurActivity, "请输入联系人");
                        return;

                    } else if (TextUtils.isEmpty(telEdt.getText())) {
                        ToastUtil.show(mCurActivity, "请输入联系方式");
                        return;
                    } else if (!CallUtil.isMobile(telEdt.getText().toString())) {
                        ToastUtil.show(this, "请输入正确的手机号码！");
                        return;
                    } else if (chooseLocation.getText().toString().contains("请选择")) {
                        ToastUtil.show(mCurActivity, "请选择地点");
                        return;
                    }
                    // pathList is rebuilt from the current selection, so images removed in preview
                    // are not uploaded.
                    pathList.clear();
                    for (int i = 0; i < selImageList.size(); i++) {
                        pathList.add(new File(selImageList.get(i).path));
                    }
                    // The returned id list is handed to publishRecruit one second later, and the
                    // loading dialog stays up until the server answers or the request fails.
                    ArrayList<String> uploadFileIds = UploadFileUtils.uploadFiles(this, pathList);
                    loadingDialog.show();
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            publishRecruit(uploadFileIds);
                        }
                    }, 1000);

                }
                break;
            case R.id.publish_note:
                intent.setClass(this, WebActivity.class);
                intent.putExtra("url", UrlConstant.ZPFBXZ);
                startActivity(intent);
                break;
            default:
                break;
        }
    }

    /**
     * Builds the request body and posts it. photoIdList holds the newly uploaded ids first and
     * then the kept old ids; for example, uploads [u1, u2] and kept [e1] give [u1, u2, e1]. An
     * empty list gives an empty array.
     */
    public void publishRecruit(ArrayList<String> idList) {
        JSONObject jsonObject = new JSONObject();
        JSONArray jsonArray = new JSONArray();
        if (idList.size() > 0) {
            for (String str : idList) {
                jsonArray.put(str);
            }
        }
        if (existImageId.size() > 0) {
            for (String str : existImageId) {
                jsonArray.put(str);
            }
        }
        try {
            jsonObject.put("title", titleEdt.getText().toString());
            jsonObject.put("cityId", cityId);
            jsonObject.put("contactInformation", telEdt.getText().toString());
            jsonObject.put("contactName", nameEdt.getText().toString());
            // A space is always appended, so an empty address field is sent as " ".
            jsonObject.put("detailLocation", addressEdt.getText().toString() + " ");
            jsonObject.put("educationId", degreeId);
            jsonObject.put("experienceId", experienceId);
            jsonObject.put("jobContent", jobDes.getText().toString());
            // "location" and "position" both carry the same text, taken from the chosen location
            // label.
            jsonObject.put("location", chooseLocation.getText().toString());
            jsonObject.put("latitude", latitude);
            jsonObject.put("longitude", longitude);
            jsonObject.put("salaryId", salaryId);
            jsonObject.put("sex", sexId);
            jsonObject.put("position", chooseLocation.getText().toString());
            jsonObject.put("workNature", workNature);
            jsonObject.put("photoIdList", jsonArray);
            // welfareIds is wrapped in a JSON array with one entry per id.
            jsonObject.put("welfareIdList", new JSONArray(welfareIds));
            // The posting id is added only in edit mode, in the same case that switches the URL to
            // the update endpoint below.
            if (!TextUtils.isEmpty(getIntent().getStringExtra("id"))) {
                jsonObject.put("id", getIntent().getStringExtra("id"));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String url = UrlConstant.PUBLISH_RECRUIT;
        if (!TextUtils.isEmpty(getIntent().getStringExtra("id"))) {
            url = UrlConstant.UPDATE_RECRUIT;
        }
        HttpEntity entity = JsonUtil.Json2Entity(jsonObject);
        AsyncHttpClient client = new AsyncHttpClient();
        // The saved login token goes in a "token" header; if none is stored, an empty string is
        // sent.
        client.addHeader("token", SpUtils.getString("token", ""));
        client.post(this, url, entity, "application/json;charset=utf-8",
                new JsonHttpResponseHandler() {
                    @Override
                    public void onSuccess(int statusCode, Header[] headers, JSONObject json) {
                        try {
                            // Success is decided by the "code" field in the body, not by the HTTP
                            // status. Only 200 closes the screen, and only edit mode posts
                            // FLUSH_MY_PUBLISH so that listeners of that event can refresh.
                            if (json.getInt("code") == 200) {
                                loadingDialog.dismiss();
                                ToastUtil.show(mCurActivity, "发布成功");
                                if (!TextUtils.isEmpty(getIntent().getStringExtra("id"))) {
                                    EventBus.getDefault().post(new MessageEvent(MessageEvent.FLUSH_MY_PUBLISH));
                                }
                                finish();
                            } else {
                                loadingDialog.dismiss();
                                ToastUtil.show(mCurActivity, json.getString("msg"));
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
                        // A non-JSON error body is passed to the JSON overload with a null body,
                        // so both failure paths dismiss the dialog and show the same toast.
                        onFailure(statusCode, headers, throwable, (JSONObject) null);
                    }
                });
    }

    /**
     * Routes results by resultCode: a location result from the location flow, a new selection from
     * the image grid, or an edited list from the preview screen. Each case then checks its own
     * data.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        //添加图片返回
        super.onActivityResult(requestCode, resultCode, data);

        // Stores the address and coordinates right away, then resolves cityId in two requests: it
        // fetches all provinces, matches one by name, then looks up that province's cities in
        // getCityId.
        if (resultCode == MapPlaceChooseActivity.RESULT_LOCATION) {  //地址选择
            chooseLocation.setText(data.getStringExtra("address"));
            cityName = data.getStringExtra("city");
            latitude = data.getStringExtra("latitude");
            longitude = data.getStringExtra("longitude");
            HttpUtil.sendPost(this, UrlConstant.GET_PROVINCE, new HashMap<String, Object>()).execute(new DataCallBack<List<ProvinceBean>>(this, new TypeToken<List<ProvinceBean>>() {
            }.getType()) {
                @Override
                public void onSuccess(List<ProvinceBean> entities) {
                    // When the result carries no "province" name, the "city" name is compared with
                    // the province list instead. Every match starts a getCityId call, and the last
                    // one to return decides cityId.
                    for (int i = 0; i < entities.size(); i++) {
                        if (TextUtils.isEmpty(data.getStringExtra("province"))) {
                            if (entities.get(i).name.equals(data.getStringExtra("city"))) {
                                getCityId(entities.get(i).id);
                            }
                        } else {
                            if (entities.get(i).name.equals(data.getStringExtra("province"))) {
                                getCityId(entities.get(i).id);
                            }
                        }
                    }
                }
            });
        }
        else if (resultCode == ImagePicker.RESULT_CODE_ITEMS) {
            // A new selection is appended to the current one; it does not replace it.
            if (data != null && requestCode == REQUEST_CODE_SELECT) {
                images = (ArrayList<ImageItem>) data.getSerializableExtra(ImagePicker.EXTRA_RESULT_ITEMS);
                if (images != null) {
                    selImageList.addAll(images);
                    adapter.setImages(selImageList);
                }
            }
        } else if (resultCode == ImagePicker.RESULT_CODE_BACK) {
            //预览界面返回
            if (data != null && requestCode == REQUEST_CODE_PREVIEW) {
                // The preview screen returns the full remaining list, which replaces the
                // selection. pathList is also emptied here and rebuilt when publishing starts.
                images = (ArrayList<ImageItem>) data.getSerializableExtra(ImagePicker.EXTRA_IMAGE_ITEMS);
                if (images != null) {
                    selImageList.clear();
                    pathList.clear();
                    selImageList.addAll(images);
                    adapter.setImages(selImageList);
                }
            }
        }

        // Re-attaches the grid adapter if it is missing, then redraws for any of the results
        // above.
        if (recyclerView.getAdapter() == null) {
            recyclerView.setAdapter(adapter);
        }
        adapter.notifyDataSetChanged();
    }


    /**
     * Fetches the salary options each time and shows them in a picker. Because selectItem is 4,
     * the pick arrives in onOptionPicked as a SalaryBean. The wheel starts on the third entry.
     */
    private void onSalaryBean() {
        HttpUtil.sendPost(this, UrlConstant.GET_SALARY, new HashMap<String, Object>()).execute(new DataCallBack<List<SalaryBean>>(this, new TypeToken<List<SalaryBean>>() {
        }.getType()) {
            @Override
            public void onSuccess(List<SalaryBean> salaryBeans) {
                final OptionPicker picker = new OptionPicker(mCurActivity);
                picker.setBodyWidth(140);
                picker.getWheelView().setIndicatorColor(Color.RED);
                picker.getWheelView().setTextColor(Color.MAGENTA);
                picker.getWheelView().setSelectedTextColor(Color.RED);
                picker.setOnOptionPickedListener(PublishRecruitActivity.this);

                picker.getWheelLayout().setOnOptionSelectedListener(new OnOptionSelectedListener() {
                    @Override
                    public void onOptionSelected(int position, Object item) {
                        // While the wheel scrolls, the title shows the item under the indicator;
                        // nothing is stored until the pick is confirmed.
                        picker.getTitleView().setText(picker.getWheelView().formatItem(position));
                    }
                });

                picker.setData(salaryBeans);
                picker.setDefaultPosition(2);
                picker.show();

            }
        });
    }


    /**
     * Same picker flow as salary, for education levels; the pick comes back under selectItem 3 as
     * a DegreeBean.
     */
    private void onDegreeBean() {
        HttpUtil.sendPost(this, UrlConstant.GET_DEGREE, new HashMap<String, Object>()).execute(new DataCallBack<List<DegreeBean>>(this, new TypeToken<List<DegreeBean>>() {
        }.getType()) {
            @Override
            public void onSuccess(List<DegreeBean> datas) {
                final OptionPicker picker = new OptionPicker(mCurActivity);
                picker.setBodyWidth(140);
                picker.getWheelView().setIndicatorColor(Color.RED);
                picker.getWheelView().setTextColor(Color.MAGENTA);
                picker.getWheelView().setSelectedTextColor(Color.RED);
                picker.setOnOptionPickedListener(PublishRecruitActivity.this);

                picker.getWheelLayout().setOnOptionSelectedListener(new OnOptionSelectedListener() {
                    @Override
                    public void onOptionSelected(int position, Object item) {
                        picker.getTitleView().setText(picker.getWheelView().formatItem(position));
                    }
                });

                picker.setData(datas);
                picker.setDefaultPosition(2);
                picker.show();

            }
        });
    }


    /**
     * Same picker flow, for work experience; the pick comes back under selectItem 2 as an
     * ExperienceBean.
     */
    public void onExperiencedBean() {
        HttpUtil.sendPost(this, UrlConstant.GET_WORK_EXPERIENCE, new HashMap<String, Object>()).execute(new DataCallBack<List<ExperienceBean>>(this, new TypeToken<List<ExperienceBean>>() {
        }.getType()) {
            @Override
            public void onSuccess(List<ExperienceBean> experienceBeans) {
                final OptionPicker picker = new OptionPicker(mCurActivity);
                picker.setBodyWidth(140);
                picker.getWheelView().setIndicatorColor(Color.RED);
                picker.getWheelView().setTextColor(Color.MAGENTA);
                picker.getWheelView().setSelectedTextColor(Color.RED);
                picker.setOnOptionPickedListener(PublishRecruitActivity.this);

                picker.getWheelLayout().setOnOptionSelectedListener(new OnOptionSelectedListener() {
                    @Override
                    public void onOptionSelected(int position, Object item) {
                        picker.getTitleView().setText(picker.getWheelView().formatItem(position));
                    }
                });

                picker.setData(experienceBeans);
                picker.setDefaultPosition(2);
                picker.show();

            }
        });
    }

    /**
     * Same picker flow, loading the welfare list and routing the pick through onOptionPicked.
     */
    public void onWelfareBean() {
        HttpUtil.sendPost(this, UrlConstant.GET_WELFARE, new HashMap<String, Object>()).execute(new DataCallBack<List<WelfareBean>>(this, new TypeToken<List<WelfareBean>>() {
        }.getType()) {
            @Override
            public void onSuccess(List<WelfareBean> welfareBeans) {
                final OptionPicker picker = new OptionPicker(mCurActivity);
                picker.setBodyWidth(140);
                picker.getWheelView().setIndicatorColor(Color.RED);
                picker.getWheelView().setTextColor(Color.MAGENTA);
                picker.getWheelView().setSelectedTextColor(Color.RED);
                picker.setOnOptionPickedListener(PublishRecruitActivity.this);

                picker.getWheelLayout().setOnOptionSelectedListener(new OnOptionSelectedListener() {
                    @Override
                    public void onOptionSelected(int position, Object item) {
                        picker.getTitleView().setText(picker.getWheelView().formatItem(position));
                    }
                });

                picker.setData(welfareBeans);
                picker.setDefaultPosition(2);
                picker.show();

            }
        });
    }

    /**
     * Fixed two-option picker; the option's index is the workNature value that gets sent.
     */
    public void onOptionTime() {
        final OptionPicker picker = new OptionPicker(this);
        picker.setData("全职", "兼职");
        picker.setOnOptionPickedListener(this);
        picker.getWheelLayout().setOnOptionSelectedListener(new OnOptionSelectedListener() {
            @Override
            public void onOptionSelected(int position, Object item) {
                picker.getTitleView().setText(picker.getWheelView().formatItem(position));
                // workNature follows the wheel while it scrolls, so it can change even if the
                // picker is then dismissed without confirming.
                workNature = position;
            }
        });
        picker.show();
    }

    /**
     * Fixed three-option picker; indices 0, 1 and 2 become sexId, and sexId also follows the wheel
     * while it scrolls.
     */
    public void onOptionSex() {
        final OptionPicker picker = new OptionPicker(this);
        picker.setData("男", "女", "男女不限");
        picker.setOnOptionPickedListener(this);
        picker.getWheelLayout().setOnOptionSelectedListener(new OnOptionSelectedListener() {
            @Override
            public void onOptionSelected(int position, Object item) {
                picker.getTitleView().setText(picker.getWheelView().formatItem(position));
                sexId = position;
            }
        });
        picker.show();
    }

    /**
     * Fills the field named by selectItem. Cases 2 to 4 cast the item to the bean type of their
     * list, so selectItem must match the picker that is open. Each case stores both the text to
     * display and the id to send.
     */
    @Override
    public void onOptionPicked(int position, Object item) {
        switch (selectItem) {
            case 0:
                timeFlag = true;
                workTime.setText(item.toString());
                workNature = position;
                if (item.toString().equals("在职")) {
                    qualityId = 0;
                } else {
                    qualityId = 1;
                }
                break;
            case 1:
                sexFlag = true;
                sex.setText(item.toString());
                sexId = position;
                break;
            case 2:
                experienceFlag = true;
                experience.setText(((ExperienceBean) item).provideText());
                experienceId = ((ExperienceBean) item).id;
                break;
            case 3:
                degreeFlag = true;
                degree.setText(((DegreeBean) item).provideText());
                degreeId = ((DegreeBean) item).id;
                break;
            case 4:
                salaryFlag = true;
                chooseSalary.setText(((SalaryBean) item).provideText());
                salaryId = ((SalaryBean) item).id;
                break;
        }
    }

    /**
     * Fetches the cities of one province and sets cityId to the city whose name equals cityName.
     * If no name matches, cityId keeps its earlier value. For example, cities [A, B] with cityName
     * "B" give B's id.
     */
    private void getCityId(String id) {
        HashMap<String, Object> hashMap = new HashMap<>();
        hashMap.put("provinceId", id);
        HttpUtil.sendPost(this, UrlConstant.GET_CITY_BY_PROVINCE, hashMap).execute(new DataCallBack<List<CityBean>>(this, new TypeToken<List<CityBean>>() {
        }.getType()) {
            @Override
            public void onSuccess(List<CityBean> entities) {
                for (int j = 0; j < entities.size(); j++) {
                    if (entities.get(j).name.equals(cityName)) {
                        cityId = entities.get(j).id;
                    }
                }
            }
        });
    }


    /**
     * Position IMAGE_ITEM_ADD opens the multi-image grid; any other position opens the preview for
     * that image.
     */
    @Override
    public void onItemClick(View view, int position) {

        switch (position) {
            case IMAGE_ITEM_ADD:
                //打开选择
                ImagePicker.getInstance().setSelectLimit(maxImgCount - selImageList.size());
                Intent intent = new Intent(PublishRecruitActivity.this, ImageGridActivity.class);
                startActivityForResult(intent, REQUEST_CODE_SELECT);
                break;
            default:
                //打开预览
                Intent intentPreview = new Intent(PublishRecruitActivity.this, ImagePreviewDelActivity.class);
                // The preview gets the adapter's current list and sends the edited list back under
                // REQUEST_CODE_PREVIEW.
                intentPreview.putExtra(ImagePicker.EXTRA_IMAGE_ITEMS, (ArrayList<ImageItem>) adapter.getImages());
                intentPreview.putExtra(ImagePicker.EXTRA_SELECTED_IMAGE_POSITION, position);
                intentPreview.putExtra(ImagePicker.EXTRA_FROM_ITEMS, true);
                startActivityForResult(intentPreview, REQUEST_CODE_PREVIEW);
                break;
        }
    }

    /**
     * Callback from WelfareDialogFragment: shows the joined text and replaces the selected ids as
     * a whole.
     */
    @Override
    public void setWelfare(String data, ArrayList<String> welfareId) {
        welfareFlag = true;
        welfare.setText(data);
        welfareIds = welfareId;
    }


    //照片适配器
    class PicAdapter extends RecyclerView.Adapter {

        /**
         * Paths of the posting's old photos, shared with existImagePath; deleting never shrinks
         * this list.
         */
        List<String> entities;
        /**
         * A fixed copy of the ids taken when the adapter is built. Removing an id from
         * existImageId therefore does not shift the ids of other rows: with ids [a, b, c],
         * deleting row 1 removes b, and row 2 still maps to c.
         */
        List<String> ids = new ArrayList<>(existImageId);//各行照片的ID，删除一张不改变其他行的位置

        public PicAdapter(List<String> entities) {
            this.entities = entities;
        }


        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(mCurActivity).inflate(R.layout.item_photo_with_x, parent, false);
            return new PicHolder(view);
        }

        /**
         * Deleting hides the row's image and button instead of removing the row, and drops its id
         * from existImageId, so publishRecruit no longer sends it.
         */
        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            PicHolder picHolder = (PicHolder) holder;
            // Loads the photo with rounded corners of 4, using a default image as placeholder.
            ImageLoaderManager.displayRoundImage(entities.get(position), picHolder.image, R.mipmap.default_company, 4);
            picHolder.delImg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    picHolder.image.setVisibility(View.GONE);
                    picHolder.delImg.setVisibility(View.GONE);
                    existImageId.remove(ids.get(position));
                }
            });

        }

        @Override
        public int getItemCount() {
            return entities.size();
        }
    }


    /**
     * Holds the photo view and its delete button for one row of item_photo_with_x.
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
