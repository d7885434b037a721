/*
 * Collects an expert's details, up to three air-conditioner types, certificate photos and an ID
 * photo, then posts everything as one JSON request. Air types are loaded in initData into mVals,
 * whose positions the flow-layout selection listener turns into ids in airIds. Picked certificate
 * photos are uploaded one after another by uploadFiles; their server ids collect in files, and
 * count records how many leading images of selImageList already have an id, so later picks and
 * preview deletions keep the two lists in step. The ID photo is uploaded on its own and its id
 * kept in fanId. onClick checks each input in order before identify sends the request with the
 * stored token.
 */
package com.pelverel.airconditioner.module.identify;

import android.content.Intent;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.pelverel.airconditioner.R;
import com.pelverel.airconditioner.base.BaseActivity;
import com.pelverel.airconditioner.base.MessageEvent;
import com.pelverel.airconditioner.bean.AirKindBean;
import com.pelverel.airconditioner.bean.UploadBean;
import com.pelverel.airconditioner.http.DataCallBack;
import com.pelverel.airconditioner.http.HttpUtil;
import com.pelverel.airconditioner.http.JsonUtil;
import com.pelverel.airconditioner.utils.SpUtils;
import com.pelverel.airconditioner.utils.ToastUtil;
import com.pelverel.airconditioner.widget.dialog.LoadingDialog;
import com.pelverel.airconditioner.widget.imageloader.ImageLoaderManager;
import com.pelverel.airconditioner.widget.view.EditTextWithScrollView;
import com.pelverel.imagepicker.ImagePicker;
import com.pelverel.imagepicker.adapter.ImagePickerAdapter;
import com.pelverel.imagepicker.bean.ImageItem;
import com.pelverel.imagepicker.ui.ImageGridActivity;
import com.pelverel.imagepicker.ui.ImagePreviewDelActivity;
import com.google.gson.reflect.TypeToken;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundRelativeLayout;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import cz.msebera.android.httpclient.Header;
import cz.msebera.android.httpclient.HttpEntity;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import com.pelverel.airconditioner.http.UrlConstant;

/**
 * Implementing the adapter's listener routes taps on the image grid, including its add slot, to
 * onItemClick.
 */
public class ExpertIdentifyActivity extends BaseActivity implements
        ImagePickerAdapter.OnRecyclerViewItemClickListener {

    @BindView(R.id.back_iv)
    ImageView backIv;
    @BindView(R.id.title_tv)
    TextView titleTv;
    @BindView(R.id.status)
    QMUIRoundButton status;
    @BindView(R.id.name_edt)
    EditText nameEdt;
    @BindView(R.id.tel_edt)
    EditText telEdt;
    @BindView(R.id.fan_img)
    ImageView fanImg;
    @BindView(R.id.year_edt)
    EditText yearEdt;
    @BindView(R.id.domain_edt)
    EditTextWithScrollView domainEdt;
    @BindView(R.id.goal_edt)
    EditTextWithScrollView goalEdt;
    @BindView(R.id.fan_ly)
    QMUIRoundRelativeLayout fanLy;
    @BindView(R.id.experience_edt)
    EditTextWithScrollView experienceEdt;
    @BindView(R.id.submit_btn)
    QMUIRoundButton submitBtn;
    @BindView(R.id.img)
    ImageView img;
    @BindView(R.id.tv1)
    TextView tv1;
    @BindView(R.id.flowLayout)
    TagFlowLayout flowLayout;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.fan_bg)
    ImageView fanBg;
    /**
     * Replaced by the list loaded in initData; tag positions from the flow layout index into it.
     */
    List<AirKindBean> mVals = new ArrayList<>();
    /**
     * Holds tag names toggled by the tag click listener; it is kept apart from airIds, which is
     * what gets submitted.
     */
    HashSet<String> selectSet = new HashSet<>();
    /**
     * Request code for the ID photo picker, distinct from 100 and 101 so onActivityResult can tell
     * the three results apart.
     */
    int IMAGE_PICKER_fan = 1;
    /**
     * Server id of the uploaded ID photo; it stays null until that upload succeeds, and submit
     * refuses to send while it is empty.
     */
    String fanId;
    private int maxImgCount = 9;               //允许选择图片最大数
    /**
     * Position the image adapter reports for its add slot, compared against in onItemClick.
     */
    public static final int IMAGE_ITEM_ADD = -1;
    public static final int REQUEST_CODE_SELECT = 100;
    public static final int REQUEST_CODE_PREVIEW = 101;
    private ImagePickerAdapter adapter;
    private List<String> existImageId = new ArrayList<>();
    private List<String> existImagePath = new ArrayList<>();
    public static ArrayList<ImageItem> selImageList;    //当前选择的所有图片
    /**
     * Holds a File for every image in selImageList, rebuilt on each pick, so its indices match
     * selImageList; uploadFiles reads it from index count onward.
     */
    public static ArrayList<File> pathList;
    /**
     * Rebuilt from scratch on every selection change and sent as airConditionerTypeList.
     */
    private ArrayList<String> airIds = new ArrayList<>();
    LoadingDialog loadingDialog;


    @Override
    protected void initRootView() {
        setContentView(R.layout.activity_expert_identify);
        ButterKnife.bind(this);
    }

    @Override
    protected void initView() {
        loadingDialog = new LoadingDialog(this);
        // A title extra equal to the info heading keeps that heading; any other value shows the
        // certification heading.
        if (getIntent().getStringExtra("title").equals("专家信息")) {
            titleTv.setText("专家信息");
        } else {
            titleTv.setText("专家认证");
        }
        // The layout itself caps selection at three tags.
        flowLayout.setMaxSelectCount(3);
        flowLayout.setOnSelectListener(new TagFlowLayout.OnSelectListener() {
            @Override
            public void onSelected(Set<Integer> selectPosSet) {
                // Clearing first makes airIds mirror the current selection; e.g. selected
                // positions {0, 2} give the ids of mVals[0] and mVals[2].
                airIds.clear();
                for (Integer index : selectPosSet) {
                    airIds.add(mVals.get(index).id);
                }
            }
        });
        initWidget();
    }

    private void initWidget() {
        // Both static lists are recreated here, so a new activity starts without images left from
        // an earlier one.
        selImageList = new ArrayList<>();
        pathList = new ArrayList<>();
        // The adapter shows selImageList and allows at most maxImgCount (9) images.
        adapter = new ImagePickerAdapter(this, selImageList, maxImgCount,0);
        adapter.setOnItemClickListener(this);
        // Images are laid out in a three-column grid.
        recyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        recyclerView.setHasFixedSize(true);
        recyclerView.setAdapter(adapter);
    }

    @OnClick({R.id.submit_btn, R.id.back_iv, R.id.fan_ly})
    public void onClick(View view) {
        Intent intent = new Intent();
        switch (view.getId()) {
            case R.id.submit_btn:
                // The checks run in order and the first empty input shows its toast and stops; the
                // request goes out only when every text field is filled, at least one certificate
                // image is selected and the ID photo id has arrived.
                if (TextUtils.isEmpty(nameEdt.getText())) {
                    ToastUtil.show(this, "请输入姓名");
                } else if (TextUtils.isEmpty(telEdt.getText())) {
                    ToastUtil.show(this, "请输入手机号码");
                } else if (TextUtils.isEmpty(yearEdt.getText())) {
                    ToastUtil.show(this, "请输入从业年限");
                } else if (TextUtils.isEmpty(domainEdt.getText())) {
                    ToastUtil.show(this, "请输入擅长领域");
                } else if (TextUtils.isEmpty(experienceEdt.getText())) {
                    ToastUtil.show(this, "请输入工作经历");
                } else if (TextUtils.isEmpty(goalEdt.getText())) {
                    ToastUtil.show(this, "请输入成果介绍");
                } else if (selImageList.size() == 0) {
                    {
                        ToastUtil.show(this, "请上传资格证书");
                    }
                } else if (TextUtils.isEmpty(fanId)) {
                    ToastUtil.show(this, "请上传身份证照");
                } else {
                    // The dialog is shown now and dismissed by identify's response handlers.
                    loadingDialog.show();
                    // identify runs one second later with the files list as it stands at that
                    // moment.
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            identify(files);
                        }
                    }, 1000);
                }
                break;
            case R.id.fan_ly:
                // Started with IMAGE_PICKER_fan so the result is handled as the ID photo.
                intent.setClass(this, ImageGridActivity.class);
                startActivityForResult(intent, IMAGE_PICKER_fan);
                break;
            case R.id.back_iv:
                finish();
                break;
        }
    }

    /**
     * Certificate ids are taken from files first, then from existImageId, in that order in
     * certificatePhotoIdList.
     */
    private void identify(ArrayList<String> files) {
        JSONObject object = new JSONObject();
        JSONArray array = new JSONArray();
        if (files.size() > 0) {
            for (String s : files) {
                array.put(s);
            }
        }
        if (existImageId.size() > 0) {
            for (String s : existImageId) {
                array.put(s);
            }
        }
        // Builds the type list straight from the string ids in airIds.
        JSONArray jsonArray = new JSONArray(airIds);

        try {
            object.put("name", nameEdt.getText().toString()); //姓名
            object.put("phone", telEdt.getText().toString()); //电话
            object.put("workAge", yearEdt.getText().toString()); //从业年限
            object.put("workExperience", experienceEdt.getText().toString());//工作经历
            object.put("expertiseArea", domainEdt.getText().toString()); //擅长领域
            object.put("idCardPhotoId", fanId); //身份证照片id
            object.put("certificatePhotoIdList", array);//证书照片id集合
            object.put("airConditionerTypeList", jsonArray);//空调类型id集合
            object.put("achievementExperience", goalEdt.getText().toString());//成果经历
            HttpEntity entity = JsonUtil.Json2Entity(object);
            AsyncHttpClient client = new AsyncHttpClient();
            // The token header comes from stored preferences, defaulting to an empty string when
            // none is stored.
            client.addHeader("token", SpUtils.getString("token", ""));
            client.post(this, UrlConstant.AUTH_EXPERT, entity, "application/json;charset=utf-8", new JsonHttpResponseHandler() {
                @Override
                public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                    try {
                        // Success is judged by the code field in the body, not the HTTP status;
                        // any other code shows the server's msg and keeps the screen open.
                        if (response.getInt("code") == 200) {
                            loadingDialog.dismiss();
                            ToastUtil.show(mCurActivity, "提交成功");
                            // FLUSH_AUTH is posted on every success; FLUSH_MY_PUBLISH is posted
                            // only when the activity was started with a non-empty id extra.
                            EventBus.getDefault().post(new MessageEvent(MessageEvent.FLUSH_AUTH));
                            if (!TextUtils.isEmpty(getIntent().getStringExtra("id"))) {
                                EventBus.getDefault().post(new MessageEvent(MessageEvent.FLUSH_MY_PUBLISH));
                            }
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
                    ToastUtil.show(mCurActivity, "提交失败");
                }

                @Override
                public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                    // A plain-text failure is passed to the JSON variant with null, so both
                    // failure paths dismiss the dialog and show the same toast.
                    onFailure(statusCode, headers, throwable, (JSONObject) null);
                }
            });
        } catch (Exception e) {

        }
    }

    @Override
    protected void initData() {
        super.initData();
        // The air-type request is sent with no parameters.
        HashMap<String, Object> params = new HashMap<>();
        HttpUtil.sendPost(this, UrlConstant.GET_AIR_TYPE, params).execute(new DataCallBack<List<AirKindBean>>(this, new TypeToken<List<AirKindBean>>() {
        }.getType()) {
            @Override
            public void onSuccess(List<AirKindBean> airKinds) {
                // Replacing mVals here is what lets the selection listener map positions to ids of
                // the loaded types.
                mVals = airKinds;
                flowLayout.setAdapter(new TagAdapter<AirKindBean>(airKinds) {
                    @Override
                    public View getView(FlowLayout parent, int position, AirKindBean airKind) {
                        // Inflated with attachToRoot false because the flow layout adds the
                        // returned view itself.
                        TextView tv = (TextView) LayoutInflater.from(mCurActivity).inflate(R.layout.item_round_tv, flowLayout, false);
                        tv.setText(airKind.name);
                        return tv;
                    }
                });
                flowLayout.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
                    @Override
                    public boolean onTagClick(View view, int position, FlowLayout parent) {
                        // Once selectSet holds three names, each tag click shows the limit toast,
                        // returns false and leaves selectSet unchanged; below three it toggles the
                        // tapped name and returns true.
                        if (selectSet.size() == 3) {
                            ToastUtil.show(mCurActivity, "最多只能选3个");
                        } else {
                            if (selectSet.contains(mVals.get(position).name)) {
                                selectSet.remove(mVals.get(position).name);
                            } else {
                                selectSet.add(mVals.get(position).name);
                            }
                            return true;
                        }
                        return false;
                    }
                });
            }
        });
    }

    List<ImageItem> images = null;
    Handler handler = new Handler();
    JSONArray array = new JSONArray();
    int count = 0;
    ArrayList<String> files = new ArrayList<>();

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both pickers return RESULT_CODE_ITEMS; the preview screen returns RESULT_CODE_BACK.
        if (resultCode == ImagePicker.RESULT_CODE_ITEMS) {
            if (requestCode == IMAGE_PICKER_fan) {
                ArrayList<ImageItem> fanLists = (ArrayList<ImageItem>) data.getSerializableExtra(ImagePicker.EXTRA_RESULT_ITEMS);
                // Only the first picked item is used for the ID photo.
                ImageLoaderManager.displayFileImage(fanLists.get(0).path, fanImg);
                fanBg.setVisibility(View.GONE);
                HashMap<String, Object> params = new HashMap<>();
                // The ID photo is uploaded under the "file" key and fanId is set only when the
                // callback succeeds.
                params.put("file", new File(fanLists.get(0).path));
                HttpUtil.sendUploadPost(this, UrlConstant.UPLOAD_FILE, params).execute(new DataCallBack<List<UploadBean>>(this, new TypeToken<List<UploadBean>>() {
                }.getType()) {
                    @Override
                    public void onSuccess(List<UploadBean> uploadBeans) {
                        fanId = uploadBeans.get(0).id;
                    }
                });
            }
            //添加图片返回
            if (data != null && requestCode == REQUEST_CODE_SELECT) {
                loadingDialog.show();
                // pathList is rebuilt from the whole selImageList while uploading starts at count,
                // so images that already have ids are skipped; e.g. count 2 with [A, C] plus new D
                // gives pathList [A, C, D] and uploads index 2.
                pathList.clear();
                images = (ArrayList<ImageItem>) data.getSerializableExtra(ImagePicker.EXTRA_RESULT_ITEMS);
                if (images != null) {
                    selImageList.addAll(images);
                    adapter.setImages(selImageList);
                    for (int i = 0; i < selImageList.size(); i++) {
                        pathList.add(new File(selImageList.get(i).path));
                    }
                    uploadFiles();
                }
            }
        } else if (resultCode == ImagePicker.RESULT_CODE_BACK) {
            //预览图片返回
            if (data != null && requestCode == REQUEST_CODE_PREVIEW) {
                images = (ArrayList<ImageItem>) data.getSerializableExtra(ImagePicker.EXTRA_IMAGE_ITEMS);
                if (images != null) {
                    // 已上传的 id 与 selImageList 前 count 张一一对应：删掉的图片的 id 一并去掉
                    int kept = 0;
                    // Example: count 3 for A, B, C and the preview returns [A, C]; i=0 matches A
                    // (kept 1), i=1 compares C with B and removes files[1], i=2 matches C (kept
                    // 2), so count becomes 2. remove takes an int here, so it removes by index.
                    for (int i = 0; i < count; i++) {
                        if (kept < images.size() && images.get(kept).path.equals(selImageList.get(i).path)) {
                            kept++;
                        } else {
                            files.remove(kept);
                        }
                    }
                    count = kept;
                    // selImageList becomes the kept images; pathList is cleared and rebuilt on the
                    // next pick.
                    selImageList.clear();
                    pathList.clear();
                    selImageList.addAll(images);
                    adapter.setImages(selImageList);
                }
            }
        }
        //update recyclerView
        if(recyclerView.getAdapter()==null){
            recyclerView.setAdapter(adapter);
        }
        adapter.notifyDataSetChanged();
    }

    /**
     * Uploads one file per call and chains itself: each success appends the id to files,
     * increments count and calls again while count is below pathList.size(); e.g. three new images
     * from count 0 upload indices 0, 1 and 2 and leave count at 3.
     */
    private void uploadFiles() {
        loadingDialog.show();
        HashMap<String, Object> params = new HashMap<>();
        params.put("file", pathList.get(count));
        HttpUtil.sendUploadPost(this, UrlConstant.UPLOAD_FILE, params).execute(new DataCallBack<List<UploadBean>>(this, new TypeToken<List<UploadBean>>() {
        }.getType()) {
            @Override
            public void onSuccess(List<UploadBean> uploadBeans) {
                files.add(uploadBeans.get(0).id);
                count += 1;
                if (count < pathList.size()) {
                    uploadFiles();
                } else if (count == pathList.size()) {
                    // The dialog is closed only after the last file in pathList has its id.
                    loadingDialog.dismiss();
                }
            }

            @Override
            public void onFailure(int code, String msg) {
                super.onFailure(code, msg);
                loadingDialog.dismiss();
                ToastUtil.show(mCurActivity, msg);
            }
        });
    }

    @Override
    public void onItemClick(View view, int position) {
        // Any real image position opens the preview and delete screen, which returns the kept
        // images with REQUEST_CODE_PREVIEW.
        if (position != IMAGE_ITEM_ADD) {
            Intent intent = new Intent(this, ImagePreviewDelActivity.class);
            intent.putExtra(ImagePicker.EXTRA_IMAGE_ITEMS, (ArrayList<ImageItem>) adapter.getImages());
            intent.putExtra(ImagePicker.EXTRA_SELECTED_IMAGE_POSITION, position);
            intent.putExtra(ImagePicker.EXTRA_FROM_ITEMS, true);
            startActivityForResult(intent, REQUEST_CODE_PREVIEW);
        } else {
            // The picker limit is what remains of the nine; e.g. 4 images already selected allow 5
            // more.
            ImagePicker.getInstance().setSelectLimit(maxImgCount - selImageList.size());
            Intent intent = new Intent(this, ImageGridActivity.class);
            startActivityForResult(intent, REQUEST_CODE_SELECT);
        }
    }
}
