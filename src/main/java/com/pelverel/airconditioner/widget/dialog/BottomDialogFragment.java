/*
 * Shows a bottom sheet for submitting a star rating, a text review and up to nine photos about
 * either an expert or a service provider, chosen by the type argument. onCreateDialog builds the
 * sheet and wires its buttons. Picking and previewing photos go through onItemClick and come back
 * in onActivityResult, and both edit the shared static selImageList that the grid adapter
 * displays. Saving uploads each selected photo first, collects the returned ids, then calls
 * commentExpert or commentService. Those post JSON with the stored token header and, on code 200,
 * clear the lists, post a refresh event and hide the sheet; onStart sizes the sheet to the screen
 * height minus topOffset.
 */
package com.pelverel.airconditioner.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Point;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pelverel.airconditioner.R;
import com.pelverel.airconditioner.base.MessageEvent;
import com.pelverel.airconditioner.bean.UploadBean;
import com.pelverel.airconditioner.http.DataCallBack;
import com.pelverel.airconditioner.http.HttpUtil;
import com.pelverel.airconditioner.http.JsonUtil;
import com.pelverel.airconditioner.utils.SpUtils;
import com.pelverel.airconditioner.utils.ToastUtil;
import com.pelverel.airconditioner.widget.view.EditTextWithScrollView;
import com.pelverel.imagepicker.ImagePicker;
import com.pelverel.imagepicker.adapter.ImagePickerAdapter;
import com.pelverel.imagepicker.bean.ImageItem;
import com.pelverel.imagepicker.ui.ImageGridActivity;
import com.pelverel.imagepicker.ui.ImagePreviewDelActivity;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.google.gson.reflect.TypeToken;
import com.hedgehog.ratingbar.RatingBar;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.JsonHttpResponseHandler;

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

public class BottomDialogFragment extends BottomSheetDialogFragment implements ImagePickerAdapter.OnRecyclerViewItemClickListener {
    public static final int REQUEST_CODE_SELECT = 100;
    public static final int REQUEST_CODE_PREVIEW = 101;

    /**
     * Static, so every instance of this class shares one list; onCreateDialog clears it, so
     * opening a new sheet discards photos left from an earlier one.
     */
    public static ArrayList<ImageItem> selImageList = new ArrayList<>();
    /**
     * Rebuilt from selImageList at save time; its size is the number of upload ids the save
     * handler waits for before posting.
     */
    public static ArrayList<File> pathList = new ArrayList<>();
    private ImagePickerAdapter adapter;
    /**
     * Cap on photos; the picker limit set in onItemClick is this minus the current count.
     */
    private int maxImgCount = 9;
    /**
     * Position value that onItemClick treats as the add-photo tile rather than an existing photo.
     */
    public static final int IMAGE_ITEM_ADD = -1;

    List<ImageItem> images = null;
    ImageView closeBtn;
    EditTextWithScrollView commentEdit;
    RatingBar starBar;
    TextView saveBtn;
    RecyclerView recyclerView;
    LoadingDialog loadingDialog;
    String id;

    private BottomSheetBehavior mBehavior;
    private int topOffset = 0;
    int type = 0;//默认0专家  1服务商
    BottomSheetDialog dialog;
    HashMap<String, Object> hashMap = new HashMap<>();
    /**
     * Whole-number rating taken from the star bar; zero means no rating yet and blocks saving.
     */
    int score;
    Handler handler;

    public BottomDialogFragment() {
        handler = new Handler();
    }

    /**
     * Stores id and type in the arguments bundle so onCreateDialog reads them back, also when the
     * framework recreates the fragment through the no-argument constructor.
     */
    public BottomDialogFragment(String id, int type) {
        this();
        Bundle arguments = new Bundle();
        arguments.putString("id", id);
        arguments.putInt("type", type);
        setArguments(arguments);
    }

    @Override
    public Dialog onCreateDialog(final Bundle savedInstanceState) {
        // Both values come from the arguments, so getArguments() must be non-null; the no-argument
        // constructor alone sets none.
        id = getArguments().getString("id");
        type = getArguments().getInt("type");
        dialog = (BottomSheetDialog) (super.onCreateDialog(savedInstanceState));
        selImageList.clear();
        pathList.clear();
        View view = View.inflate(getContext(), R.layout.dialog_comment, null);
        dialog.setContentView(view);
        closeBtn = dialog.findViewById(R.id.close_btn);
        commentEdit = dialog.findViewById(R.id.comment_edit);
        saveBtn = dialog.findViewById(R.id.save_btn);
        starBar = dialog.findViewById(R.id.ratingbar);
        recyclerView = dialog.findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 4));
        recyclerView.setHasFixedSize(true);
        adapter = new ImagePickerAdapter(getContext(), selImageList, maxImgCount, 0);
        adapter.setOnItemClickListener(this);
        recyclerView.setAdapter(adapter);
        // Taken from the parent that setContentView placed the layout in; onStart replaces it with
        // the behavior of design_bottom_sheet.
        mBehavior = BottomSheetBehavior.from((View) view.getParent());
        loadingDialog = new LoadingDialog(getActivity());
        // Only the first character of the rating's text is parsed, so a rating printed as "4.0"
        // gives a score of 4.
        starBar.setOnRatingChangeListener((ratingCount) -> {
            String back = ratingCount + "";
            score = Integer.parseInt(back.substring(0, 1));
        });
        saveBtn.setOnClickListener(view1 -> {
            // Taps within 1000 ms of the last accepted tap are ignored: with lastClickTime at 0, a
            // tap at 500 ms returns without updating it, and a tap at 1100 ms is accepted. The
            // time is stored before validation, so a tap rejected for empty text still starts a
            // new window.
            if (System.currentTimeMillis() - lastClickTime < FAST_CLICK_DELAY_TIME) {
                return;
            }
            lastClickTime = System.currentTimeMillis();
            if (TextUtils.isEmpty(commentEdit.getText())) {
                ToastUtil.show(getContext(), "请输入评价");
                return;
            }
            if (score == 0) {
                ToastUtil.show(getContext(), "请给专家打分");
                return;
            }
            // With no photos the comment is posted at once with an empty id list.
            if (selImageList.size() == 0) {
                if (type == 0) {
                    commentExpert(new ArrayList<>());
                } else {
                    commentService(new ArrayList<>());
                }
            } else {
                pathList.clear();
                for (int i = 0; i < selImageList.size(); i++) {
                    pathList.add(new File(selImageList.get(i).path));
                }
                ArrayList<String> filesId = new ArrayList<>();
                // One upload per file; each success appends the first returned id in the order the
                // callbacks run, and the comment goes out only when the id count reaches
                // pathList's size, e.g. on the third success of three.
                for (int j = 0; j < pathList.size(); j++) {
                    HashMap<String, Object> map = new HashMap();
                    map.put("file", pathList.get(j));
                    HttpUtil.sendUploadPost(getContext(), UrlConstant.UPLOAD_FILE, map).execute(new DataCallBack<List<UploadBean>>(getContext(), new TypeToken<List<UploadBean>>() {
                    }.getType()) {
                        @Override
                        public void onSuccess(List<UploadBean> uploadBeans) {
                            filesId.add(uploadBeans.get(0).id);
                            if (filesId.size() == pathList.size()) {
                                if (BottomDialogFragment.this.type == 0) {
                                    commentExpert(filesId);
                                } else {
                                    commentService(filesId);
                                }
                            }
                        }
                    });
                }
            }
        });
        closeBtn.setOnClickListener(
                (View view12) -> {
                    // Clears the static lists so the next sheet starts without these photos.
                    selImageList.clear();
                    pathList.clear();
                    adapter.notifyDataSetChanged();
                    dialog.dismiss();
                }
        );
        return dialog;
    }

    /**
     * Builds the expert review body and posts it to EVALUATE_EXPERT, showing loadingDialog until a
     * reply arrives. The body holds the score as a string, the evaluation text, photoIdList and
     * proficientId. The score and text are read from the fields at call time.
     */
    public void commentExpert(ArrayList<String> imgsId) {
        JSONObject commentJs = new JSONObject();
        JSONArray imgArray = new JSONArray();
        if (imgsId.size() > 0) {
            for (String id : imgsId) {
                Log.i("评论插图id", id);
                imgArray.put(id);
            }
        }
        try {
            commentJs.put("score", score + "");
            commentJs.put("evaluation", commentEdit.getText().toString());
            commentJs.put("photoIdList", imgArray);
            commentJs.put("proficientId", id);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        HttpEntity httpEntity = JsonUtil.Json2Entity(commentJs);
        AsyncHttpClient client = new AsyncHttpClient();
        client.addHeader("token", SpUtils.getString("token", ""));
        loadingDialog.show();
        client.post(getContext(), UrlConstant.EVALUATE_EXPERT, httpEntity, "application/json;charset=utf-8", new JsonHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                try {
                    int code = response.getInt("code");
                    // Any other code shows the server's msg and leaves the sheet open so the user
                    // can try again.
                    if (code == 200) {
                        ToastUtil.show(getContext(), "评论成功");
                        clearUI();
                        EventBus.getDefault().post(new MessageEvent(MessageEvent.FLUSH_EXPERT_COMMENT));
                        mBehavior.setState(BottomSheetBehavior.STATE_HIDDEN);
                        loadingDialog.dismiss();
                        dialog.dismiss();
                    } else {
                        ToastUtil.show(getContext(), response.getString("msg"));
                        loadingDialog.dismiss();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                loadingDialog.dismiss();
                ToastUtil.show(getContext(), "评论失败");
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                // Forwards the string-body failure to the JSON overload, so both failure kinds
                // dismiss the loader and show the same toast.
                onFailure(statusCode, headers, throwable, (JSONObject) null);
            }
        });
    }

    /**
     * Sends the same request shape as commentExpert, but with comment and businessId keys, to
     * COMMENT_SERVICE. No loading dialog is shown, and only a successful reply has a handler here.
     */
    public void commentService(ArrayList<String> imgsId) {
        JSONObject commentJs = new JSONObject();
        JSONArray imgArray = new JSONArray();
        if (imgsId.size() > 0) {
            for (String id : imgsId) {
                imgArray.put(id);
            }
        }
        try {
            commentJs.put("score", score + "");
            commentJs.put("comment", commentEdit.getText().toString());
            commentJs.put("photoIdList", imgArray);
            commentJs.put("businessId", id);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        HttpEntity httpEntity = JsonUtil.Json2Entity(commentJs);
        AsyncHttpClient client = new AsyncHttpClient();
        client.addHeader("token", SpUtils.getString("token", ""));
        client.post(getContext(), UrlConstant.COMMENT_SERVICE, httpEntity, "application/json;charset=utf-8", new JsonHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                try {
                    int code = response.getInt("code");
                    if (code == 200) {
                        ToastUtil.show(getContext(), "评论成功");
                        clearUI();
                        EventBus.getDefault().post(new MessageEvent(MessageEvent.FLUSH_SERVICE_COMMENT));
                        // On success the sheet is hidden only through its behavior; the dialog
                        // itself is not dismissed here.
                        mBehavior.setState(BottomSheetBehavior.STATE_HIDDEN);
                    } else {
                        ToastUtil.show(getContext(), response.getString("msg"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Empties both shared lists and refreshes the grid so it reflects the empty list.
     */
    private void clearUI() {
        selImageList.clear();
        pathList.clear();
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onStart() {
        super.onStart();

        // Keeps the keyboard hidden when the sheet appears.
        getDialog().getWindow().setSoftInputMode(
                WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        BottomSheetDialog d = (BottomSheetDialog) getDialog();
        // design_bottom_sheet is the Material container holding the sheet content; its height and
        // behavior are set here, once the dialog is starting.
        FrameLayout bottomSheet = d.getDelegate().findViewById(
                R.id.design_bottom_sheet);

        // 初始化，设置params
        if (bottomSheet != null) {
            CoordinatorLayout.LayoutParams params = (CoordinatorLayout.LayoutParams) bottomSheet
                    .getLayoutParams();
            // Height comes from getHeight, so setTopOffset must be called before onStart to take
            // effect.
            params.height = getHeight();
            mBehavior = BottomSheetBehavior.from(bottomSheet);
            mBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
        }
    }

    /**
     * Returns the display height minus topOffset, e.g. 2340 px with an offset of 200 gives 2140,
     * and falls back to 1920 when there is no context or window manager.
     */
    private int getHeight() {
        int height = 1920;
        if (getContext() != null) {
            WindowManager windowManager = (WindowManager) getContext()
                    .getSystemService(Context.WINDOW_SERVICE);
            Point point = new Point();
            if (windowManager != null) {
                windowManager.getDefaultDisplay().getSize(point);
                height = point.y - getTopOffset();
            }
        }
        return height;
    }

    public int getTopOffset() {
        return topOffset;
    }

    public void setTopOffset(int topOffset) {
        this.topOffset = topOffset;
    }

    /**
     * Before onStart this is the behavior found in onCreateDialog; afterwards it is the one from
     * design_bottom_sheet.
     */
    public BottomSheetBehavior<FrameLayout> getBehavior() {
        return mBehavior;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        //添加图片返回
        if (resultCode == ImagePicker.RESULT_CODE_ITEMS) {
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
                images = (ArrayList<ImageItem>) data.getSerializableExtra(ImagePicker.EXTRA_IMAGE_ITEMS);
                if (images != null) {
                    selImageList.clear();
                    pathList.clear();
                    selImageList.addAll(images);
                    adapter.setImages(selImageList);
                }
            }
        }
        // Reattaches the adapter if the grid has none, then refreshes it so either result shows.
        if (recyclerView.getAdapter() == null) {
            recyclerView.setAdapter(adapter);
        }
        adapter.notifyDataSetChanged();
    }

    /**
     * Time in milliseconds of the last save tap that passed the debounce check.
     */
    private long lastClickTime = 0;
    private static final int FAST_CLICK_DELAY_TIME = 1000;

    @Override
    public void onItemClick(View view, int position) {
        switch (position) {
            case IMAGE_ITEM_ADD:
                //限制可选数量
                ImagePicker.getInstance().setSelectLimit(maxImgCount - selImageList.size());
                Intent intent = new Intent(getContext(), ImageGridActivity.class);
                startActivityForResult(intent, REQUEST_CODE_SELECT);
                break;
            default:
                //打开预览
                Intent intentPreview = new Intent(getContext(), ImagePreviewDelActivity.class);
                intentPreview.putExtra(ImagePicker.EXTRA_IMAGE_ITEMS, (ArrayList<ImageItem>) adapter.getImages());
                intentPreview.putExtra(ImagePicker.EXTRA_SELECTED_IMAGE_POSITION, position);
                intentPreview.putExtra(ImagePicker.EXTRA_FROM_ITEMS, true);
                startActivityForResult(intentPreview, REQUEST_CODE_PREVIEW);
                break;
        }
    }
}
