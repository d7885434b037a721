/*
 * Lets a member write article text, attach up to nine picked images, and publish them. Picked
 * images live in the static selImageList, which the picker grid adapter displays. The add tile
 * opens the picker with the remaining allowance; other tiles open a preview whose result replaces
 * the list. Publishing turns the selection into files, passes them to UploadFileUtils for photo
 * ids, shows a loading dialog, and one second later posts the text and ids as JSON with the stored
 * token. On success it broadcasts PUBLISH_BLOG and closes the screen.
 */
package com.pelverel.airconditioner.module.vip;

import android.content.Intent;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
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
import com.pelverel.airconditioner.http.JsonUtil;
import com.pelverel.airconditioner.utils.SpUtils;
import com.pelverel.airconditioner.utils.ToastUtil;
import com.pelverel.airconditioner.utils.UploadFileUtils;
import com.pelverel.airconditioner.widget.dialog.LoadingDialog;
import com.pelverel.airconditioner.widget.view.EditTextWithScrollView;
import com.pelverel.imagepicker.ImagePicker;
import com.pelverel.imagepicker.adapter.ImagePickerAdapter;
import com.pelverel.imagepicker.bean.ImageItem;
import com.pelverel.imagepicker.ui.ImageGridActivity;
import com.pelverel.imagepicker.ui.ImagePreviewDelActivity;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.JsonHttpResponseHandler;

import cz.msebera.android.httpclient.Header;
import cz.msebera.android.httpclient.HttpEntity;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import com.pelverel.airconditioner.http.UrlConstant;

/**
 * 发布博客
 */
public class PublishBlogActivity extends BaseActivity implements ImagePickerAdapter.OnRecyclerViewItemClickListener {
    @BindView(R.id.img)
    ImageView img;
    @BindView(R.id.back_iv)
    ImageView backIv;
    @BindView(R.id.title_tv)
    TextView titleTv;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.blog_edt)
    EditTextWithScrollView blogEdt;
    private ImagePickerAdapter adapter;
    /**
     * Upper bound on attached images; the picker limit is this minus the number already chosen.
     */
    private int maxImgCount = 9;

    public static final int REQUEST_CODE_SELECT = 100;
    public static final int REQUEST_CODE_PREVIEW = 101;
    /**
     * Position value that onItemClick treats as the add tile.
     */
    public static final int IMAGE_ITEM_ADD = -1;

    /**
     * Static, so shared across instances; initWidget replaces both lists with new ones each time
     * the views are set up.
     */
    public static ArrayList<ImageItem> selImageList; //当前选择的所有图片
    public static ArrayList<File> pathList;
    List<ImageItem> images = null;
    LoadingDialog loadingDialog;
    /**
     * Created in initView on the main thread, so the delayed publish runs on that thread too.
     */
    Handler handler;

    @Override
    protected void initRootView() {
        setContentView(R.layout.activity_publish_blog);
        ButterKnife.bind(this);
    }

    @Override
    protected void initView() {
        titleTv.setText("发布会员专享");
        loadingDialog = new LoadingDialog(this);
        handler = new Handler();

        initWidget();
    }

    private void initWidget() {
        selImageList = new ArrayList<>();
        pathList = new ArrayList<>();
        // The adapter displays selImageList itself, and maxImgCount is passed to it.
        adapter = new ImagePickerAdapter(this, selImageList, maxImgCount, 0);
        adapter.setOnItemClickListener(this);
        recyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        recyclerView.setHasFixedSize(true);
        recyclerView.setAdapter(adapter);
    }

    @OnClick({R.id.back_iv, R.id.publish_btn})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back_iv:
                finish();
                break;
            case R.id.publish_btn:
                // isEmpty tests only for zero length, so whitespace-only text passes.
                if (TextUtils.isEmpty(blogEdt.getText())) {
                    ToastUtil.show(this, "内容不得为空");
                } else {
                    // pathList is rebuilt from the current selection on every publish, so earlier
                    // attempts leave no stale files.
                    pathList.clear();
                    for (int i = 0; i < selImageList.size(); i++) {
                        pathList.add(new File(selImageList.get(i).path));
                    }
                    // The delayed task holds a reference to this list, so whatever photoIds
                    // contains when it runs is what gets sent.
                    final ArrayList<String> photoIds = UploadFileUtils.uploadFiles(this, pathList);
                    loadingDialog.show();

                    // Publishes one second after the upload call while the loading dialog stays
                    // open.
                    handler.postDelayed(
                            new Runnable() {
                                @Override
                                public void run() {
                                    publishBlog(photoIds);
                                }
                            }, 1000);

                }
                break;
        }
    }

    /**
     * Builds {"content": text, "photoIdList": [ids]} and posts it as UTF-8 JSON with the token
     * header read from SpUtils, or an empty token when none is stored. Every response path
     * dismisses the loading dialog.
     */
    private void publishBlog(ArrayList<String> photoIds) {
        JSONObject obj = new JSONObject();
        JSONArray array = new JSONArray();
        // With no ids the array stays empty, so photoIdList is sent as [] rather than left out.
        if (photoIds.size() > 0) {
            for (String str : photoIds) {
                array.put(str);
            }
        }
        try {
            obj.put("content", blogEdt.getText().toString());
            obj.put("photoIdList", array);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        HttpEntity entity = JsonUtil.Json2Entity(obj);
        AsyncHttpClient asyncHttpClient = new AsyncHttpClient();
        asyncHttpClient.addHeader("token", SpUtils.getString("token", ""));
        asyncHttpClient.post(this, UrlConstant.PUBLISH_BLOG, entity, "application/json;charset=utf-8", new JsonHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                try {
                    int code = response.getInt("code");
                    // Only a body code of 200 counts as success; any other code shows the server's
                    // msg, so an HTTP 200 reply carrying code 500 is still a failure.
                    if (code == 200) {
                        loadingDialog.dismiss();
                        ToastUtil.show(mCurActivity, "发布成功");
                        EventBus.getDefault().post(new MessageEvent(MessageEvent.PUBLISH_BLOG));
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
                // A text response goes to the JSON failure handler with a null body, so both
                // failure paths behave the same.
                onFailure(statusCode, headers, throwable, (JSONObject) null);
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        //添加图片返回
        if (resultCode == ImagePicker.RESULT_CODE_ITEMS) {
            if (data != null && requestCode == REQUEST_CODE_SELECT) {
                // The extra must be an ArrayList of ImageItem; any other type makes this cast
                // throw ClassCastException.
                images = (ArrayList<ImageItem>) data.getSerializableExtra(ImagePicker.EXTRA_RESULT_ITEMS);
                if (images != null) {
                    selImageList.addAll(images);
                    adapter.setImages(selImageList);
                }
            }
        } else if (resultCode == ImagePicker.RESULT_CODE_BACK) {
            //预览图片返回
            if (data != null && requestCode == REQUEST_CODE_PREVIEW) {
                images = (ArrayList<ImageItem>) data.getSerializableExtra(ImagePicker.EXTRA_IMAGE_ITEMS);
                if (images != null) {
                    selImageList.clear();
                    pathList.clear();
                    selImageList.addAll(images);
                    adapter.setImages(selImageList);
                }
            }
        }
        // Reattaches the adapter if the RecyclerView has none, then refreshes the grid whatever
        // the result was.
        if (recyclerView.getAdapter() == null) {
            recyclerView.setAdapter(adapter);
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onItemClick(View view, int position) {
        switch (position) {
            case IMAGE_ITEM_ADD:
                //打开选择,本次允许选择的数量
                ImagePicker.getInstance().setSelectLimit(maxImgCount - selImageList.size());
                Intent intent1 = new Intent(this, ImageGridActivity.class);
                startActivityForResult(intent1, REQUEST_CODE_SELECT);
                break;
            default:
                //打开预览
                Intent intentPreview = new Intent(this, ImagePreviewDelActivity.class);
                // Passes the adapter's current images and the tapped position; the edited list
                // comes back to onActivityResult under REQUEST_CODE_PREVIEW.
                intentPreview.putExtra(ImagePicker.EXTRA_IMAGE_ITEMS, (ArrayList<ImageItem>) adapter.getImages());
                intentPreview.putExtra(ImagePicker.EXTRA_SELECTED_IMAGE_POSITION, position);
                intentPreview.putExtra(ImagePicker.EXTRA_FROM_ITEMS, true);
                startActivityForResult(intentPreview, REQUEST_CODE_PREVIEW);
                break;
        }
    }
}
