/*
 * A lazily created singleton whose values stay until changed. A screen that skips a setter gets
 * whatever the last screen chose, starting from a limit of 9, the Glide loader and the camera
 * shown.
 */
package com.pelverel.imagepicker;

import com.pelverel.imagepicker.loader.GlideImageLoader;
import com.pelverel.imagepicker.loader.ImageLoader;

/**
 * Settings of the image picker, shared by every screen of the process (a screen sets what it needs
 * before starting ImageGridActivity), and the result codes and extra names of its screens.
 */
public class ImagePicker {
    /** ImageGridActivity 选好图片 */
    public static final int RESULT_CODE_ITEMS = 1004;
    /** ImagePreviewDelActivity 返回 */
    public static final int RESULT_CODE_BACK = 1005;
    public static final String EXTRA_RESULT_ITEMS = "extra_result_items";
    public static final String EXTRA_IMAGE_ITEMS = "extra_image_items";
    public static final String EXTRA_SELECTED_IMAGE_POSITION = "selected_image_position";
    public static final String EXTRA_FROM_ITEMS = "extra_from_items";

    /**
     * Created by getInstance on first use and kept for the life of the process.
     */
    private static ImagePicker mInstance;

    private int selectLimit = 9;
    private ImageLoader imageLoader = new GlideImageLoader();
    private boolean showCamera = true;
    // 裁剪设置：调用方都不裁剪(setCrop(false))，只保存设置
    private boolean crop;
    private boolean saveRectangle;
    private int outPutX;
    private int outPutY;

    /**
     * synchronized, so two threads calling it first at once still share one instance.
     */
    public static synchronized ImagePicker getInstance() {
        if (mInstance == null) {
            mInstance = new ImagePicker();
        }
        return mInstance;
    }

    public int getSelectLimit() {
        return selectLimit;
    }

    public void setSelectLimit(int selectLimit) {
        this.selectLimit = selectLimit;
    }

    public ImageLoader getImageLoader() {
        return imageLoader;
    }

    /**
     * A null loader is stored as given, yet ImagePickerAdapter calls displayImage on it with no
     * check.
     */
    public void setImageLoader(ImageLoader imageLoader) {
        this.imageLoader = imageLoader;
    }

    public boolean isShowCamera() {
        return showCamera;
    }

    public void setShowCamera(boolean showCamera) {
        this.showCamera = showCamera;
    }

    public void setCrop(boolean crop) {
        this.crop = crop;
    }

    public void setSaveRectangle(boolean saveRectangle) {
        this.saveRectangle = saveRectangle;
    }

    public void setOutPutX(int outPutX) {
        this.outPutX = outPutX;
    }

    public void setOutPutY(int outPutY) {
        this.outPutY = outPutY;
    }
}
