/*
 * Screen for sending feedback made of text, a phone number and up to nine picked images. After the
 * views are bound, initWidget builds the image grid over the static selImageList. Grid clicks open
 * the image picker or a preview for a result, and onActivityResult merges what comes back into
 * selImageList. Pressing save checks both inputs, turns the selection into Files, hands them to
 * UploadFileUtils.uploadFiles, and one second later posts the returned ids with the text and
 * phone. The static selImageList and pathList are replaced with new lists by initWidget for each
 * new screen.
 */
package com.pelverel.airconditioner.module.me;

import android.content.Intent;
import android.os.Handler;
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
import com.pelverel.airconditioner.http.JsonUtil;
import com.pelverel.airconditioner.utils.CallUtil;
import com.pelverel.airconditioner.utils.SpUtils;
import com.pelverel.airconditioner.utils.ToastUtil;
import com.pelverel.airconditioner.utils.UploadFileUtils;
import com.pelverel.airconditioner.widget.dialog.LoadingDialog;
import com.pelverel.imagepicker.ImagePicker;
import com.pelverel.imagepicker.adapter.ImagePickerAdapter;
import com.pelverel.imagepicker.bean.ImageItem;
import com.pelverel.imagepicker.ui.ImageGridActivity;
import com.pelverel.imagepicker.ui.ImagePreviewDelActivity;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;

import cz.msebera.android.httpclient.Header;
import cz.msebera.android.httpclient.HttpEntity;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import com.pelverel.airconditioner.http.UrlConstant;

public class FeedbackActivity extends BaseActivity implements ImagePickerAdapter.OnRecyclerViewItemClickListener{
    @BindView(R.id.back_iv)
    ImageView backIv;
    @BindView(R.id.title_tv)
    TextView titleTv;
    @BindView(R.id.feedback_edt)
    EditText feedbackEdt;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.tel_edt)
    EditText telEdt;
    @BindView(R.id.save_btn)
    QMUIRoundButton saveBtn;
    @BindView(R.id.add_pic)
    ImageView addPic;
    /**
     * Upper bound on the selection; onItemClick passes the remaining room to the picker, e.g. 4
     * already chosen gives a limit of 9 - 4 = 5.
     */
    private int maxImgCount = 9;
    private ImagePickerAdapter adapter;
    /**
     * Public and static, so any code reading FeedbackActivity.selImageList or pathList sees the
     * lists of the most recently initialised screen.
     */
    public static ArrayList<ImageItem> selImageList; //当前选择的所有图片
    public static ArrayList<File> pathList; //需要上传的所有文件
    /**
     * Last batch returned by the picker or the preview screen, as read in onActivityResult.
     */
    List<ImageItem> images = null;
    /**
     * onItemClick treats this position as the add-image cell; any other position opens the preview
     * at that index.
     */
    public static final int IMAGE_ITEM_ADD = -1;
    /**
     * The two request codes pair each startActivityForResult call with its branch in
     * onActivityResult.
     */
    public static final int REQUEST_CODE_SELECT = 100;
    public static final int REQUEST_CODE_PREVIEW = 101;
    LoadingDialog loadingDialog;
    Handler handler;
    @Override
    protected void initRootView() {
        // Views must be inflated before ButterKnife.bind, which looks them up in this layout.
        setContentView(R.layout.activity_feedback);
        ButterKnife.bind(this);
    }

    @Override
    protected void initView() {
        titleTv.setText("意见反馈");
        initWidget();
        // Used only to delay the feedback request after the upload call.
        handler=new Handler();
        loadingDialog=new LoadingDialog(this);
    }

    private void initWidget() {
        selImageList = new ArrayList<>();
        pathList = new ArrayList<>();
        // The adapter gets the same list object that onActivityResult later mutates, so setImages
        // plus notifyDataSetChanged keep the grid in step.
        adapter = new ImagePickerAdapter(this, selImageList, maxImgCount, 0);
        adapter.setOnItemClickListener(this);
        recyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        recyclerView.setHasFixedSize(true);
        recyclerView.setAdapter(adapter);
    }

    @OnClick({R.id.back_iv, R.id.save_btn})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back_iv:
                finish();
                break;
            case R.id.save_btn:
                // Checks run in order: the content text first, then the phone number through
                // CallUtil.isMobile; nothing is uploaded unless both pass.
                if (feedbackEdt.getText().toString().contains("请输入")){
                    ToastUtil.show(this,"请输入反馈内容");
                }else if (!CallUtil.isMobile(telEdt.getText().toString())){
                    ToastUtil.show(this,"请输入正确的手机号码！");
                }else {
                    // pathList is rebuilt from scratch on each press, so repeated taps never stack
                    // duplicate Files from earlier presses.
                    pathList.clear();
                    for (int i = 0; i < selImageList.size(); i++) {
                        pathList.add(new File(selImageList.get(i).path));
                    }
                    // The returned list object is captured by the delayed task and read one second
                    // later, when feedback runs, not at this point.
                    ArrayList<String> photoIds = UploadFileUtils.uploadFiles(this, pathList);
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            feedback(photoIds);
                        }
                    },1000);
                }
                break;
        }
    }



    /**
     * Builds a JSON body with content, phone and photoIdList, posts it with the stored token
     * header, and closes the screen when the body's code is 200; any other code shows the server's
     * msg field.
     */
    public void feedback(ArrayList<String> uploadFiles) {
        JSONObject jsonObject=new JSONObject();
        JSONArray jsonArray=new JSONArray();
        // With no ids the array stays empty, and an empty photoIdList is still sent.
        if (uploadFiles.size()>0){
            for (int i = 0; i <uploadFiles.size() ; i++) {
                jsonArray.put(uploadFiles.get(i));
            }
        }
        try {
            jsonObject.put("content",feedbackEdt.getText().toString());
            jsonObject.put("phone",telEdt.getText().toString());
            jsonObject.put("photoIdList",jsonArray);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        HttpEntity mHttpEntity= JsonUtil.Json2Entity(jsonObject);
        AsyncHttpClient mHttpClient=new AsyncHttpClient();
        // The token comes from SpUtils under key "token", with an empty string when none is
        // stored.
        mHttpClient.addHeader("token", SpUtils.getString("token",""));
        mHttpClient.post(FeedbackActivity.this, UrlConstant.FEEDBACK, mHttpEntity, "application/json;charset=utf-8", new JsonHttpResponseHandler(){
            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {

                try {
                    // Success is judged by the code field in the JSON body, not by the HTTP status
                    // passed in statusCode.
                    if (response.getInt("code")==200){
                        loadingDialog.dismiss();
                        ToastUtil.show(mCurActivity,"反馈成功");
                        finish();
                    }else {
                        loadingDialog.dismiss();
                        ToastUtil.show(mCurActivity,response.getString("msg"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * A picker result appends to the selection, while a preview result replaces it: e.g. 3
     * selected, one deleted in preview, 2 returned, so the list is cleared and refilled with those
     * 2.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        //添加图片返回
        if (resultCode == ImagePicker.RESULT_CODE_ITEMS) {
            if (data != null && requestCode == REQUEST_CODE_SELECT) {
                // The separate add_pic view is hidden once a picker result arrives, even before
                // the returned items are checked for null.
                addPic.setVisibility(View.GONE);
                images = (ArrayList<ImageItem>) data.getSerializableExtra(ImagePicker.EXTRA_RESULT_ITEMS);
                if (images != null) {
                    selImageList.addAll(images);
                    adapter.setImages(selImageList);
                }
            }
        } else if (resultCode == ImagePicker.RESULT_CODE_BACK) {//预览图片返回
            if (data != null && requestCode == REQUEST_CODE_PREVIEW) {
                images = (ArrayList<ImageItem>) data.getSerializableExtra(ImagePicker.EXTRA_IMAGE_ITEMS);
                if (images != null) {
                    selImageList.clear();
                    // pathList is emptied here as well; save rebuilds it from selImageList anyway.
                    pathList.clear();
                    selImageList.addAll(images);
                    adapter.setImages(selImageList);
                }
            }
        }
        // Reattaches the adapter if the RecyclerView has none, then always refreshes the grid,
        // whichever branch ran.
        if (recyclerView.getAdapter() == null) {
            recyclerView.setAdapter(adapter);
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onItemClick(View view, int position) {
        switch (position){
            case IMAGE_ITEM_ADD:
                // The picker is a shared singleton, so its limit must be reset before each launch
                // to reflect the current selection size.
                ImagePicker.getInstance().setSelectLimit(maxImgCount - selImageList.size());
                Intent intent = new Intent(this, ImageGridActivity.class);
                startActivityForResult(intent, REQUEST_CODE_SELECT);
                break;
            default:
                Intent intentPreview = new Intent(this, ImagePreviewDelActivity.class);
                // getImages is cast to ArrayList so the list can travel as a Serializable extra;
                // the preview returns its edited list under the same key.
                intentPreview.putExtra(ImagePicker.EXTRA_IMAGE_ITEMS, (ArrayList<ImageItem>) adapter.getImages());
                intentPreview.putExtra(ImagePicker.EXTRA_SELECTED_IMAGE_POSITION, position);
                intentPreview.putExtra(ImagePicker.EXTRA_FROM_ITEMS, true);
                startActivityForResult(intentPreview, REQUEST_CODE_PREVIEW);
                break;
        }
    }

}
