/*
 * Full-screen image viewer. It reads an image URL from the "url" intent extra, logs it, and loads
 * it with Glide into a PhotoView. Tapping the image closes the activity.
 */
package com.pelverel.airconditioner.base;

import android.util.Log;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pelverel.airconditioner.R;
import com.bumptech.glide.Glide;
import com.github.chrisbanes.photoview.PhotoView;

public class ViewPicActivity extends BaseActivity {
    @BindView(R.id.see_photo_img)
    PhotoView seePhotoImg;

    @Override
    protected void initRootView() {
        setContentView(R.layout.activity_view_pic);
        ButterKnife.bind(this);
    }

    @Override
    protected void initView() {
        String url=getIntent().getStringExtra("url");
        // The URL is logged before loading.
        Log.i("devtag 加载的图片链接",url);
        Glide.with(this).load(url).into(seePhotoImg);
        seePhotoImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

    }
}
