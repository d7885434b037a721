/*
 * Shows the images it was given full screen in a swipeable pager and lets the user delete the one
 * shown. The list from the intent is edited in place. The pager rebuilds its pages after each
 * delete, and the title shows position/count. Every way out goes through onBackPressed, which
 * returns the remaining list.
 */
package com.pelverel.imagepicker.ui;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.pelverel.airconditioner.R;
import com.pelverel.imagepicker.ImagePicker;
import com.pelverel.imagepicker.bean.ImageItem;

import java.util.ArrayList;

/**
 * 预览已选图片: swipes through EXTRA_IMAGE_ITEMS from EXTRA_SELECTED_IMAGE_POSITION; 删除 removes the
 * shown image. Back answers RESULT_CODE_BACK with the images left under EXTRA_IMAGE_ITEMS.
 */
public class ImagePreviewDelActivity extends AppCompatActivity {
    /**
     * The list taken from the intent. Deletes change it in place, and it is returned as it stands.
     */
    private ArrayList<ImageItem> mImageItems;
    private int mCurrentPosition;
    private TextView titleTv;
    private ViewPager viewPager;
    private PreviewAdapter adapter;

    @Override
    @SuppressWarnings("unchecked")
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_image_preview);
        // A missing extra gives an empty list, so the pager has no pages.
        mImageItems = (ArrayList<ImageItem>) getIntent().getSerializableExtra(ImagePicker.EXTRA_IMAGE_ITEMS);
        if (mImageItems == null) {
            mImageItems = new ArrayList<>();
        }
        mCurrentPosition = getIntent().getIntExtra(ImagePicker.EXTRA_SELECTED_IMAGE_POSITION, 0);

        titleTv = findViewById(R.id.title_tv);
        findViewById(R.id.back_iv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        findViewById(R.id.btn_del).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showDeleteDialog();
            }
        });

        viewPager = findViewById(R.id.viewpager);
        adapter = new PreviewAdapter();
        viewPager.setAdapter(adapter);
        // Moves to the start page without animation. This happens before the page listener is
        // added, so the title is set by the explicit updateTitle call below.
        viewPager.setCurrentItem(mCurrentPosition, false);
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                mCurrentPosition = position;
                updateTitle();
            }
        });
        updateTitle();
    }

    private void updateTitle() {
        // One-based: position 0 of 4 shows "1/4".
        titleTv.setText((mCurrentPosition + 1) + "/" + mImageItems.size());
    }

    private void showDeleteDialog() {
        new AlertDialog.Builder(this)
                .setTitle("提示")
                .setMessage("要删除这张照片吗？")
                .setNegativeButton("取消", null)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Removes the shown image. Deleting the last one returns at once with an
                        // empty list.
                        mImageItems.remove(mCurrentPosition);
                        if (mImageItems.isEmpty()) {
                            onBackPressed();
                            return;
                        }
                        // Because getItemPosition answers POSITION_NONE, every page is rebuilt and
                        // ViewPager keeps its index within the new count, so the index is read
                        // back. For example, with 3 images, deleting at index 2 leaves the pager
                        // at 1 and shows "2/2".
                        adapter.notifyDataSetChanged();
                        mCurrentPosition = viewPager.getCurrentItem();
                        updateTitle();
                    }
                })
                .show();
    }

    @Override
    public void onBackPressed() {
        // The back key, the back arrow and deleting the last image all end here, so the caller
        // always gets RESULT_CODE_BACK with the current list.
        Intent data = new Intent();
        data.putExtra(ImagePicker.EXTRA_IMAGE_ITEMS, mImageItems);
        setResult(ImagePicker.RESULT_CODE_BACK, data);
        finish();
    }

    private class PreviewAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return mImageItems.size();
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            return view == object;
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            // Each page is a new ImageView loaded at screen size, and FIT_CENTER keeps the whole
            // image in view.
            ImageView imageView = new ImageView(ImagePreviewDelActivity.this);
            imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
            DisplayMetrics dm = getResources().getDisplayMetrics();
            ImagePicker.getInstance().getImageLoader().displayImage(ImagePreviewDelActivity.this,
                    mImageItems.get(position).path, imageView, dm.widthPixels, dm.heightPixels);
            container.addView(imageView);
            return imageView;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            // The page's view is its own key: instantiateItem returns it, and isViewFromObject
            // compares by identity.
            container.removeView((View) object);
        }

        @Override
        public int getItemPosition(@NonNull Object object) {
            // 删除后重建各页
            return POSITION_NONE;
        }
    }
}
