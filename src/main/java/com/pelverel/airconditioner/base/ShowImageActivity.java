/*
 * Shows a single image loaded from the "url" extra. An ImageView is created in code and placed in
 * MainView with the size and position passed in through an ImageWidgetInfoObj extra. Before that,
 * scale ratios are derived between that widget box, the full screen width and the image's own
 * dimensions from an ImageInfoObj extra. Both extras are required: if either is missing, initView
 * throws on the first field read.
 */
package com.pelverel.airconditioner.base;

import android.util.DisplayMetrics;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pelverel.airconditioner.R;
import com.pelverel.airconditioner.widget.obj.ImageInfoObj;
import com.pelverel.airconditioner.widget.obj.ImageWidgetInfoObj;
import com.bumptech.glide.Glide;

public class ShowImageActivity extends BaseActivity {
    /**
     * Screen size in pixels, read in initView from the display metrics.
     */
    public float Width;
    public float Height;
    private ImageInfoObj imageInfoObj;//图片详细信息
    private ImageWidgetInfoObj imageWidgetInfoObj;//图片控件的相关信息
    private ImageView showImageView;
    @BindView(R.id.MainView)
    RelativeLayout MainView;
    private float size;
    private float size_h;
    private float tx;
    private float ty;
    private float y_img_h;
    private float img_w;
    private float img_h;
    protected float to_x = 0.0f;
    protected float to_y = 0.0f;


    @Override
    protected void initRootView() {
        setContentView(R.layout.activity_how_image);
        ButterKnife.bind(this);
    }


    @Override
    protected void initView() {

        DisplayMetrics dm = getResources().getDisplayMetrics();
        Width = dm.widthPixels;
        Height = dm.heightPixels;

        showImageView = new ImageView(ShowImageActivity.this);
        showImageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        Glide.with(this)
                .load(getIntent().getStringExtra("url"))
                .into(showImageView);
        imageInfoObj = (ImageInfoObj) getIntent().getSerializableExtra("imageInfoObj");
        imageWidgetInfoObj = (ImageWidgetInfoObj) getIntent().getSerializableExtra("imageWidgetInfoObj");
        img_w = imageWidgetInfoObj.width;
        img_h = imageWidgetInfoObj.height - 300;
        // Ratio of screen width to widget width; for example, a 1080 px wide screen and a 360 px
        // wide widget give 3.
        size =  Width/ img_w;
        // Height of the image when scaled to the full screen width, keeping its aspect ratio; an
        // 800 by 600 image on a 1080 px screen gives 1080 * 600 / 800 = 810.
        y_img_h = Width * imageInfoObj.imageHeight / imageInfoObj.imageWidth;
        size_h = y_img_h / img_h;

        // The view gets exactly the widget's width and height. The margins then place it at the
        // widget's x and y, with the right and bottom margins filling the rest of the screen.
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams((int) imageWidgetInfoObj.width,
                (int) imageWidgetInfoObj.height);

        params.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);
        params.addRule(RelativeLayout.CENTER_VERTICAL, RelativeLayout.TRUE);
        showImageView.setLayoutParams(params);
        params.setMargins(
                (int) (imageWidgetInfoObj.x),
                (int) (imageWidgetInfoObj.y),
                (int) (Width - (imageWidgetInfoObj.x + imageWidgetInfoObj.width)),
                (int) (Height - (imageWidgetInfoObj.y + imageWidgetInfoObj.height)));

        MainView.addView(showImageView);
    }
}
