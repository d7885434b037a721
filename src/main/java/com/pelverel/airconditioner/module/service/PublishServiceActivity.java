/*
 * Collects the fields of a service or demand post, uploads photos one at a time as soon as they
 * are picked, and posts the form as JSON. Picking photos in onActivityResult rebuilds pathList and
 * starts uploadFiles, which calls itself until count reaches pathList.size() and adds each
 * returned id to files. A location result starts a province lookup that leads to getCityId, which
 * fills cityId. The type picker fills serviceTypeId through onOptionPicked. On publish,
 * publishService sends the ids that files holds at that moment, together with the form text and
 * those looked-up values.
 */
package com.pelverel.airconditioner.module.service;

import android.content.Intent;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Switch;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.pelverel.airconditioner.R;
import com.pelverel.airconditioner.base.BaseActivity;
import com.pelverel.airconditioner.base.MessageEvent;
import com.pelverel.airconditioner.bean.CityBean;
import com.pelverel.airconditioner.bean.LabelBean;
import com.pelverel.airconditioner.bean.ProvinceBean;
import com.pelverel.airconditioner.bean.UploadBean;
import com.pelverel.airconditioner.http.DataCallBack;
import com.pelverel.airconditioner.http.HttpUtil;
import com.pelverel.airconditioner.http.JsonUtil;
import com.pelverel.airconditioner.module.map.LocationActivity;
import com.pelverel.airconditioner.module.map.MapPlaceChooseActivity;
import com.pelverel.airconditioner.module.web.WebActivity;
import com.pelverel.airconditioner.utils.SpUtils;
import com.pelverel.airconditioner.utils.ToastUtil;
import com.pelverel.airconditioner.widget.dialog.LoadingDialog;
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
 * Serves as the pick listener of the service-type wheel and as the item click listener of the
 * photo grid, so both callbacks arrive on this instance.
 */
public class PublishServiceActivity extends BaseActivity implements OnOptionPickedListener, ImagePickerAdapter.OnRecyclerViewItemClickListener {


    @BindView(R.id.back_iv)
    ImageView backIv;
    @BindView(R.id.title_tv)
    TextView titleTv;
    @BindView(R.id.choose_sort)
    TextView chooseSort;
    @BindView(R.id.title_edt)
    EditText titleEdt;
    @BindView(R.id.choose_location)
    TextView chooseLocation;
    @BindView(R.id.address_edt)
    EditText addressEdt;
    @BindView(R.id.job_des)
    EditTextWithScrollView jobDes;
    @BindView(R.id.indoor_switch)
    Switch indoorSwitch;
    @BindView(R.id.name_edt)
    EditText nameEdt;
    @BindView(R.id.tel_edt)
    EditText telEdt;
    @BindView(R.id.publish_note)
    TextView publishNote;
    @BindView(R.id.publish_btn)
    QMUIRoundButton publishBtn;
    @BindView(R.id.camera_btn)
    ImageView cameraBtn;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.note_box)
    CheckBox noteBox;

    /**
     * Backed by selImageList and shown in a three-column grid holding at most maxImgCount photos.
     */
    private ImagePickerAdapter adapter;
    /**
     * Upper bound on photos. The picker's limit is this minus the photos already shown: with 4
     * shown, 9 - 4 = 5 more may be chosen.
     */
    private int maxImgCount = 9;
    /**
     * Set to 1 when the switch is on and 0 when it is off. As an int field it starts at 0 until
     * the switch fires.
     */
    int isVisit;

    /**
     * Filled asynchronously: serviceTypeId by onOptionPicked, cityName, latitude and longitude
     * from the location result, and cityId by getCityId.
     */
    String serviceTypeId, cityId, latitude, longitude, cityName;

    List<ImageItem> images = null;
    public static ArrayList<ImageItem> selImageList; //当前选择的所有图片
    /**
     * Index into pathList of the next photo to upload. After a preview edit it is reset to
     * files.size(), so new picks resume after the photos that were kept.
     */
    int count = 0;
    LoadingDialog loadingDialog;
    Handler handler;
    public static final int IMAGE_ITEM_ADD = -1;
    public static final int REQUEST_CODE_SELECT = 100;
    public static final int REQUEST_CODE_PREVIEW = 101;
    /**
     * Files for every selected photo in grid order, rebuilt from selImageList on each pick.
     * uploadFiles reads it from index count onward.
     */
    public static ArrayList<File> pathList;
    /**
     * Server ids of uploaded photos, in the same order as selImageList. This list is what
     * publishService sends as photoIdList.
     */
    ArrayList<String> files = new ArrayList<>();

    @Override
    protected void initRootView() {
        setContentView(R.layout.activity_publish_service);
        // Binding has to follow setContentView so the annotated views can be found in the inflated
        // layout.
        ButterKnife.bind(this);
    }

    @Override
    protected void initView() {
        loadingDialog = new LoadingDialog(this);
        handler = new Handler();

        // A value of 1 (the default) shows the service wording and any other value the demand
        // wording. The same extra is sent as type when publishing.
        int type = getIntent().getIntExtra("type", 1);

        titleTv.setText(type == 1 ? "发布服务" : "发布需求");

        indoorSwitch.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked) {
                isVisit = 1;
                Log.i("isVisit", isVisit + "");
            } else {
                isVisit = 0;
                Log.i("isVisit", isVisit + "");
            }
        });


        initWidget();
    }


    private void initWidget() {
        // Fresh static lists are made on each init, so the adapter, the upload chain and the
        // preview handling all share these same list objects.
        selImageList = new ArrayList<>();
        pathList = new ArrayList<>();
        adapter = new ImagePickerAdapter(this, selImageList, maxImgCount, 0);
        adapter.setOnItemClickListener(this);
        recyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        recyclerView.setHasFixedSize(true);
        recyclerView.setAdapter(adapter);
    }

    /**
     * Handles the five clickable views wired up in PublishServiceActivity_ViewBinding.
     */
    @OnClick({R.id.back_iv, R.id.choose_sort, R.id.choose_location, R.id.publish_note, R.id.publish_btn})
    public void onClick(View view) {
        Intent i = new Intent();
        switch (view.getId()) {
            case R.id.back_iv:
                finish();
                break;
            case R.id.choose_sort:
                onTypeBean();
                break;
            case R.id.choose_location:
                i.setClass(this, LocationActivity.class);
                // The reply is recognised in onActivityResult by its result code, not by this
                // request code.
                startActivityForResult(i, 1008);
                break;
            case R.id.publish_note:
                i.setClass(this, WebActivity.class);
                i.putExtra("url", UrlConstant.YWXQFBXZ);
                startActivity(i);
                break;
            case R.id.publish_btn:
                // Publishing is refused with a toast until the notice checkbox is ticked.
                if (noteBox.isChecked()) {

                    // The photo ids sent are the ones uploadFiles has already stored in files.
                    // pathList is emptied before the request is built.
                    pathList.clear();
                    loadingDialog.show();

                    publishService(files);

                } else {
                    ToastUtil.show(this, "请阅读《发布须知》并勾选");
                }

                break;
        }
    }

    private void uploadFiles() {
//        逐张上传 pathList 中从 count 开始的图片
        HashMap<String, Object> params = new HashMap<>();
        // Each request carries a single file. The next call is made from onSuccess, so uploads run
        // strictly one after another.
        params.put("file", pathList.get(count));

        HttpUtil.sendUploadPost(this, UrlConstant.UPLOAD_FILE, params).execute(new DataCallBack<List<UploadBean>>(this, new TypeToken<List<UploadBean>>() {
        }.getType()) {
            @Override
            public void onSuccess(List<UploadBean> list) {

                // Takes the id of the first returned entry. Its position in files matches the
                // photo's position in selImageList.
                files.add(list.get(0).id);

                count++;

                // Example: pathList holds 3 files and count starts at 1, so two more uploads run
                // and the dialog closes when count reaches 3.
                if (count < pathList.size()) {
                    uploadFiles();
                } else if (count == pathList.size()) {
                    loadingDialog.dismiss();
                }

            }

            @Override
            public void onFailure(int code, String msg) {
                super.onFailure(code, msg);
                // A failure ends the chain with count still at the failed index, so the next pick
                // sends that photo again before the new ones.
                loadingDialog.dismiss();
                ToastUtil.show(mCurActivity, msg);
            }

        });
    }

    public void publishService(ArrayList<String> list) {
        JSONObject rootObject = new JSONObject();
        JSONArray jsonArray = new JSONArray();

        // An empty list yields an empty photoIdList array.
        if (list.size() > 0) {
            for (String photo : list) {
                jsonArray.put(photo);
                Log.i("photoList log", photo);
            }
        }

        // JSONObject.put with a null value removes the key, so an unset cityId, latitude,
        // longitude or serviceTypeId is left out of the body rather than sent as null.
        try {
            rootObject.put("cityId", cityId);
            rootObject.put("contactInformation", telEdt.getText().toString());
            rootObject.put("contactName", nameEdt.getText().toString());
            rootObject.put("content", jobDes.getText().toString());
            rootObject.put("detailPosition", addressEdt.getText().toString() + " ");
            rootObject.put("isVisit", isVisit);
            rootObject.put("latitude", latitude);
            rootObject.put("longitude", longitude);
            rootObject.put("photoIdList", jsonArray);
            rootObject.put("position", chooseLocation.getText().toString());
            rootObject.put("serviceTypeId", serviceTypeId);
            rootObject.put("title", titleEdt.getText().toString());
            rootObject.put("type", getIntent().getIntExtra("type", 1));
        } catch (JSONException e) {
            e.printStackTrace();
        }

        HttpEntity entity = JsonUtil.Json2Entity(rootObject);

        AsyncHttpClient client = new AsyncHttpClient();
        // The stored login token goes in a header, and an empty string is sent when none is saved.
        client.addHeader("token", SpUtils.getString("token", ""));
        client.post(this, UrlConstant.PUBLISH_SERVICE, entity, "application/json;charset=utf-8", new JsonHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {

                try {
                    // An HTTP success is not enough on its own: the body's code must be 200,
                    // otherwise the server's msg is shown and the screen stays open.
                    if (response.getInt("code") == 200) {
                        loadingDialog.dismiss();
                        ToastUtil.show(mCurActivity, "发布成功");
                        // Subscribers waiting for FLUSH_SERVICE_LIST are told to reload before
                        // this screen closes.
                        EventBus.getDefault().post(new MessageEvent(MessageEvent.FLUSH_SERVICE_LIST));
                        finish();
                    } else {
                        loadingDialog.dismiss();
                        ToastUtil.show(mCurActivity, response.getString("msg"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                loadingDialog.dismiss();
                ToastUtil.show(mCurActivity, "发布失败");
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                // Failures with a text body are routed to the JSON overload. The cast selects that
                // overload instead of recursing into this one.
                onFailure(statusCode, headers, throwable, (JSONObject) null);
            }
        });


    }


    @Override
    public void onItemClick(View view, int position) {
        // A position equal to IMAGE_ITEM_ADD (-1) opens the picker. Any other position opens a
        // preview of the current images at that index, with deletion enabled.
        if (position == IMAGE_ITEM_ADD) {
            //打开选择,本次允许选择的数量
            ImagePicker.getInstance().setSelectLimit(maxImgCount - selImageList.size());
            Intent intent = new Intent(this, ImageGridActivity.class);
            startActivityForResult(intent, REQUEST_CODE_SELECT);
        } else {
            Intent intent = new Intent(this, ImagePreviewDelActivity.class);
            intent.putExtra(ImagePicker.EXTRA_IMAGE_ITEMS, (ArrayList<ImageItem>) adapter.getImages());
            intent.putExtra(ImagePicker.EXTRA_SELECTED_IMAGE_POSITION, position);
            intent.putExtra(ImagePicker.EXTRA_FROM_ITEMS, true);
            startActivityForResult(intent, REQUEST_CODE_PREVIEW);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Branches on the result code only. The location result supplies address, city, province
        // and coordinates as string extras.
        if (resultCode == MapPlaceChooseActivity.RESULT_LOCATION) {
            chooseLocation.setText(data.getStringExtra("address"));

            cityName = data.getStringExtra("city");
            latitude = data.getStringExtra("latitude");
            longitude = data.getStringExtra("longitude");
            String province = data.getStringExtra("province");
                // Fetches the provinces and matches them by name against province, or against the
                // city name when province is empty. Each match calls getCityId.
                HttpUtil.sendPost(this, UrlConstant.GET_PROVINCE, new HashMap<>()).execute(new DataCallBack<List<ProvinceBean>>(this, new TypeToken<List<ProvinceBean>>() {
                }.getType()) {
                    @Override
                    public void onSuccess(List<ProvinceBean> list) {
                        for (int i = 0; i < list.size(); i++) {
                            if (TextUtils.isEmpty(province)) {
                                if (list.get(i).name.equals(data.getStringExtra("city"))) {
                                    getCityId(list.get(i).id);
                                }
                            } else {
                                if (list.get(i).name.equals(province)) {
                                    getCityId(list.get(i).id);
                                }
                            }
                        }
                    }
                });

        } else if (resultCode == ImagePicker.RESULT_CODE_ITEMS) {

            // pathList is rebuilt from the whole selection so its indices line up with
            // selImageList. The count left from earlier uploads makes uploadFiles skip photos
            // already sent.
            pathList.clear();

            if (data != null && requestCode == REQUEST_CODE_SELECT) {
                images = (ArrayList<ImageItem>) data.getSerializableExtra(ImagePicker.EXTRA_RESULT_ITEMS);

                if (images != null) {
                    // Example: with 2 photos already uploaded (count 2), picking 1 more gives a
                    // pathList of 3, and only index 2 is uploaded.
                    selImageList.addAll(images);
                    adapter.setImages(selImageList);

                    for (int i = 0; i < selImageList.size(); i++) {
                        pathList.add(new File(selImageList.get(i).path));
                    }

                    loadingDialog.show();
                    uploadFiles();
                }
            }
        } else if (resultCode == ImagePicker.RESULT_CODE_BACK) {
            if (data != null && requestCode == REQUEST_CODE_PREVIEW) {
                images = (ArrayList<ImageItem>) data.getSerializableExtra(ImagePicker.EXTRA_IMAGE_ITEMS);

                if (images != null) {
                    // the ids of the photos taken out go too; the next upload starts after those kept
                    ArrayList<String> kept = new ArrayList<>();
                    for (ImageItem item : images) {
                        kept.add(item.path);
                    }
                    // Walks backward so that removing by index does not shift entries still to be
                    // checked, and only compares indices that have both an image and an id.
                    // Example: ids [a,b,c] with b deleted in preview become [a,c], and count
                    // becomes 2.
                    for (int i = Math.min(files.size(), selImageList.size()) - 1; i >= 0; i--) {
                        if (!kept.contains(selImageList.get(i).path)) {
                            files.remove(i);
                        }
                    }
                    count = files.size();
                    selImageList.clear();
                    // pathList is left empty here and rebuilt on the next pick.
                    pathList.clear();
                    selImageList.addAll(images);
                    adapter.setImages(selImageList);
                }

            }
        }

        // Reattaches the adapter if the grid has none, then refreshes it.
        if (recyclerView.getAdapter() == null) {
            recyclerView.setAdapter(adapter);
            adapter.notifyDataSetChanged();
        }
    }


    /**
     * Fetches the province's cities and sets cityId to the last entry whose name equals cityName.
     * With no match, cityId keeps its earlier value.
     */
    private void getCityId(String provinceId) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("provinceId", provinceId);

        HttpUtil.sendPost(this, UrlConstant.GET_CITY_BY_PROVINCE, params).execute(new DataCallBack<List<CityBean>>(this, new TypeToken<List<CityBean>>() {
        }.getType()) {
            @Override
            public void onSuccess(List<CityBean> list) {

                for (int i = 0; i < list.size(); i++) {
                    if (list.get(i).name.equals(cityName)) {
                        cityId = list.get(i).id;
                    }
                }

            }
        });
    }


    /**
     * Fetches the service types on every tap and shows them in a wheel picker once they arrive.
     */
    private void onTypeBean() {
        HashMap<String, Object> params = new HashMap<>();

        HttpUtil.sendPost(this, UrlConstant.GET_SERVICE_TYPE, params).execute(new DataCallBack<List<LabelBean>>(this, new TypeToken<List<LabelBean>>() {
        }.getType()) {
            @Override
            public void onSuccess(List<LabelBean> list) {

                OptionPicker picker = new OptionPicker(mCurActivity);
                picker.setBodyWidth(140);
                picker.getWheelView().setIndicatorColor(ContextCompat.getColor(mCurActivity, R.color.color_2295ff));
                picker.getWheelView().setTextColor(ContextCompat.getColor(mCurActivity, R.color.color_666666));
                picker.getWheelView().setSelectedTextColor(ContextCompat.getColor(mCurActivity, R.color.color_2295ff));
                picker.setOnOptionPickedListener(PublishServiceActivity.this);
                picker.getWheelLayout().setOnOptionSelectedListener(new OnOptionSelectedListener() {
                    @Override
                    public void onOptionSelected(int position, Object item) {
                        // Keeps the picker's title in step with the item under the indicator while
                        // the wheel scrolls.
                        picker.getTitleView().setText(picker.getWheelView().formatItem(position));
                    }
                });

                picker.setData(list);
                // The wheel starts on the third entry of the list.
                picker.setDefaultPosition(2);
                picker.show();
            }
        });
    }

    @Override
    public void onOptionPicked(int position, Object item) {
        // The item is one of the LabelBean entries given to setData, which is why the cast holds.
        // Its id is what publishService later sends as serviceTypeId.
        chooseSort.setText(((LabelBean) item).provideText());
        serviceTypeId = ((LabelBean) item).id;
    }
}
