/*
 * Lets a merchant create a goods item or edit an existing one from a name, a price and one image.
 * When the launching intent carries a non-empty "goodsId", the form is prefilled from the intent
 * and saving posts to the update URL; otherwise it posts to the upload URL. Picking an image opens
 * the image grid screen, and its result is uploaded at once so the server id can be kept in
 * photoId, which save requires. After a successful save the activity posts a goods-list-change
 * event and closes.
 */
package com.pelverel.airconditioner.module.merchant;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.pelverel.airconditioner.R;
import com.pelverel.airconditioner.base.BaseActivity;
import com.pelverel.airconditioner.base.MessageEvent;
import com.pelverel.airconditioner.bean.UploadBean;
import com.pelverel.airconditioner.http.DataCallBack;
import com.pelverel.airconditioner.http.HttpUtil;
import com.pelverel.airconditioner.utils.ToastUtil;
import com.pelverel.airconditioner.widget.dialog.LoadingDialog;
import com.pelverel.airconditioner.widget.imageloader.ImageLoaderManager;
import com.pelverel.imagepicker.ImagePicker;
import com.pelverel.imagepicker.bean.ImageItem;
import com.pelverel.imagepicker.ui.ImageGridActivity;
import com.google.gson.reflect.TypeToken;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import com.pelverel.airconditioner.http.UrlConstant;

public class AddNewGoodsActivity extends BaseActivity {

    @BindView(R.id.back_iv)
    ImageView backIv;
    @BindView(R.id.title_tv)
    TextView titleTv;
    @BindView(R.id.save_btn)
    QMUIRoundButton saveBtn;
    @BindView(R.id.goods_img)
    ImageView goodsImg;
    @BindView(R.id.title_edt)
    EditText titleEdt;
    @BindView(R.id.text_num)
    TextView textNum;
    @BindView(R.id.price_edt)
    EditText priceEdt;
    LoadingDialog loadingDialog;
    /**
     * Request code used both to start the image grid screen and to match its result in
     * onActivityResult.
     */
    int IMAGE_PICKER_pic = 0;
    /**
     * Server id of the goods image: it comes from the intent in edit mode or from a finished
     * upload, and saving is refused while it is empty.
     */
    String photoId;//上传图片的id

    @Override
    protected void initRootView() {
        setContentView(R.layout.activity_add_new_goods);
        // Must run after setContentView, because binding looks the annotated views up in the
        // content just set.
        ButterKnife.bind(this);
    }

    @Override
    protected void initView() {
        titleTv.setText("商品详情");

        // Edit mode is detected by a non-empty "goodsId" extra; save repeats the same test to pick
        // its parameters and URL.
        if (!TextUtils.isEmpty(getIntent().getStringExtra("goodsId"))) {
            ImageLoaderManager.displayRoundImage(getIntent().getStringExtra("img"), goodsImg, R.mipmap.default_company, 5);
            titleEdt.setText(getIntent().getStringExtra("name"));
            priceEdt.setText(getIntent().getStringExtra("price"));
            // Keeping the existing photoId lets an edited item be saved without choosing a new
            // image.
            photoId = getIntent().getStringExtra("photoId");
        }

        loadingDialog = new LoadingDialog(mCurActivity);
    }

    @OnClick({R.id.back_iv, R.id.goods_img, R.id.save_btn})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back_iv:
                finish();
                break;
            case R.id.goods_img:
                Intent goodsIntent = new Intent();
                goodsIntent.setClass(this, ImageGridActivity.class);
                startActivityForResult(goodsIntent, IMAGE_PICKER_pic);
                break;
            case R.id.save_btn:
                // Checks run in order (name, price, image); only the first missing value is
                // reported, and save runs only when all three are present.
                if (TextUtils.isEmpty(titleEdt.getText())) {
                    ToastUtil.show(this, "请输入商品名称");
                } else if (TextUtils.isEmpty(priceEdt.getText())) {
                    ToastUtil.show(this, "请输入商品价格");
                } else if (TextUtils.isEmpty(photoId)) {
                    ToastUtil.show(this, "请上传商品图片");
                } else {
                    save();
                }
                break;
        }
    }

    private void save() {
        HashMap<String, Object> paramsMap = new HashMap<String, Object>();
        paramsMap.put("name", titleEdt.getText().toString());
        paramsMap.put("photoId", photoId);
        paramsMap.put("price", priceEdt.getText().toString());

        // goodsId is sent only in edit mode, so a new item's request carries just name, photoId
        // and price.
        if (!TextUtils.isEmpty(getIntent().getStringExtra("goodsId"))) {
            paramsMap.put("goodsId", getIntent().getStringExtra("goodsId"));
        }

        // A missing or empty "goodsId" selects UPLOAD_GOODS; any other value selects UPDATE_GOODS.
        String url = TextUtils.isEmpty(getIntent().getStringExtra("goodsId"))
                ? UrlConstant.UPLOAD_GOODS
                : UrlConstant.UPDATE_GOODS;
        HttpUtil.sendPost(this, url, paramsMap).execute(new DataCallBack<String>(this, String.class) {
            @Override
            public void onSuccess(String msg) {
                ToastUtil.show(mCurActivity, msg);
                // Notifies subscribers to the goods-list-change event before the screen finishes.
                EventBus.getDefault().post(new MessageEvent(MessageEvent.GOODS_LIST_CHANGE));
                finish();
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The picker's result code is checked first and the request code second, so other results
        // fall through untouched.
        if (resultCode == ImagePicker.RESULT_CODE_ITEMS) {
            if (data != null && requestCode == IMAGE_PICKER_pic) {
                // The loading dialog stays up until the upload either succeeds or fails; both
                // callbacks dismiss it.
                loadingDialog.show();
                ArrayList<ImageItem> images = (ArrayList<ImageItem>) data.getSerializableExtra(ImagePicker.EXTRA_RESULT_ITEMS);
                // The local file is previewed before the upload finishes, while photoId keeps its
                // previous value until onSuccess replaces it.
                ImageLoaderManager.displayFileImage(images.get(0).path, goodsImg);

                HashMap<String, Object> paramsMap = new HashMap<String, Object>();
                paramsMap.put("file", new File(images.get(0).path));

                HttpUtil.sendUploadPost(this, UrlConstant.UPLOAD_FILE, paramsMap).execute(new DataCallBack<List<UploadBean>>(this, new TypeToken<List<UploadBean>>() {
                }.getType()) {
                    @Override
                    public void onSuccess(List<UploadBean> resultInfo) {
                        // Only the first returned upload entry is used; its id becomes the image
                        // id that save sends.
                        photoId = resultInfo.get(0).id;
                        loadingDialog.dismiss();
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
}
