/*
 * Lets the user tick images from the device's media store in a grid and hands them back to the
 * calling screen. onCreate checks the read permission (READ_MEDIA_IMAGES from Android 13,
 * READ_EXTERNAL_STORAGE before) and either loads at once or asks first. loadImages queries on a
 * worker thread and swaps the results into images on the UI thread. The adapter shows images and
 * selectedImages, and taps go through toggle. The camera cell leads to takePicture, and
 * onActivityResult returns the new photo. Both the OK button and a taken photo end in
 * returnSelected.
 */
package com.pelverel.imagepicker.ui;

import android.Manifest;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;

import com.pelverel.airconditioner.R;
import com.pelverel.imagepicker.ImagePicker;
import com.pelverel.imagepicker.ImagePickerProvider;
import com.pelverel.imagepicker.bean.ImageItem;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 选择图片: the device's images, newest first, with a camera cell first when ImagePicker shows the
 * camera. At most ImagePicker's select limit can be ticked. 完成 (or a new photo) answers
 * RESULT_CODE_ITEMS with the picked images under EXTRA_RESULT_ITEMS.
 */
public class ImageGridActivity extends AppCompatActivity {
    /**
     * The two permission codes are told apart in onRequestPermissionsResult, and REQUEST_CODE_TAKE
     * marks the camera's answer in onActivityResult.
     */
    private static final int REQUEST_PERMISSION_STORAGE = 1;
    private static final int REQUEST_PERMISSION_CAMERA = 2;
    private static final int REQUEST_CODE_TAKE = 1001;

    private ImagePicker imagePicker;
    private TextView btnOk;
    /**
     * Only ever changed on the UI thread, by the runnable that loadImages posts, so the adapter
     * reads it without locking.
     */
    private final List<ImageItem> images = new ArrayList<>();
    /**
     * Ticked items kept by reference. ImageItem has no equals, so contains and remove match only
     * the very objects held in images. This same list is put into the result intent.
     */
    private final ArrayList<ImageItem> selectedImages = new ArrayList<>();
    private ImageGridAdapter adapter;
    /**
     * Set by takePicture before the camera starts, and read back in onActivityResult to check that
     * the camera wrote the file.
     */
    private File takeImageFile;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_image_grid);
        imagePicker = ImagePicker.getInstance();

        ((TextView) findViewById(R.id.title_tv)).setText("选择图片");
        findViewById(R.id.back_iv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        btnOk = findViewById(R.id.btn_ok);
        btnOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (selectedImages.isEmpty()) {
                    Toast.makeText(ImageGridActivity.this, "请选择图片", Toast.LENGTH_SHORT).show();
                } else {
                    returnSelected();
                }
            }
        });
        // Sets the starting label, e.g. "完成(0/9)" with a limit of 9, before any image is loaded.
        updateOkButton();

        adapter = new ImageGridAdapter();
        ((GridView) findViewById(R.id.gridview)).setAdapter(adapter);

        // Android 13 split media reading into its own permission, so the one to check and request
        // depends on the running version. A grant is answered in onRequestPermissionsResult, which
        // calls loadImages.
        String permission = Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU
                ? Manifest.permission.READ_MEDIA_IMAGES : Manifest.permission.READ_EXTERNAL_STORAGE;
        if (ContextCompat.checkSelfPermission(this, permission) == PackageManager.PERMISSION_GRANTED) {
            loadImages();
        } else {
            ActivityCompat.requestPermissions(this, new String[]{permission}, REQUEST_PERMISSION_STORAGE);
        }
    }

    /**
     * 查询相册图片，新的在前
     */
    private void loadImages() {
        // The whole query runs off the UI thread. Only the finished list is handed over, so the
        // grid never sees a half-filled list.
        new Thread(new Runnable() {
            @Override
            public void run() {
                final List<ImageItem> found = new ArrayList<>();
                // Asks for the DATA column alone, so column 0 is the path. Rows come newest first
                // because of DATE_ADDED DESC.
                Cursor cursor = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                        new String[]{MediaStore.Images.Media.DATA}, null, null,
                        MediaStore.Images.Media.DATE_ADDED + " DESC");
                if (cursor != null) {
                    while (cursor.moveToNext()) {
                        String path = cursor.getString(0);
                        // Rows whose path is null or whose file is gone are skipped, so every cell
                        // points at an existing file.
                        if (path != null && new File(path).exists()) {
                            found.add(new ImageItem(path));
                        }
                    }
                    cursor.close();
                }
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Clearing before addAll replaces the result of any earlier load instead
                        // of adding to it.
                        images.clear();
                        images.addAll(found);
                        adapter.notifyDataSetChanged();
                    }
                });
            }
        }).start();
    }

    private void updateOkButton() {
        // For example, 2 ticked with a limit of 9 shows "完成(2/9)".
        btnOk.setText("完成(" + selectedImages.size() + "/" + imagePicker.getSelectLimit() + ")");
    }

    /**
     * Checks run in order: untick if already ticked, add if under the limit, swap if the limit is
     * 1, otherwise only a toast. With a limit of 3 and three ticked, a fourth tap changes nothing.
     */
    private void toggle(ImageItem item) {
        if (selectedImages.contains(item)) {
            selectedImages.remove(item);
        } else if (selectedImages.size() < imagePicker.getSelectLimit()) {
            selectedImages.add(item);
        } else if (imagePicker.getSelectLimit() == 1) {
            // 单选时换成新点的图片
            selectedImages.clear();
            selectedImages.add(item);
        } else {
            Toast.makeText(this, "最多选择" + imagePicker.getSelectLimit() + "张图片", Toast.LENGTH_SHORT).show();
        }
        // Label and grid are both refreshed so that the count and the checkboxes follow the list.
        updateOkButton();
        adapter.notifyDataSetChanged();
    }

    private void returnSelected() {
        Intent data = new Intent();
        // The ArrayList of Serializable ImageItem travels as a Serializable extra.
        data.putExtra(ImagePicker.EXTRA_RESULT_ITEMS, selectedImages);
        // The answer uses RESULT_CODE_ITEMS, not RESULT_OK, so the caller must match that code.
        setResult(ImagePicker.RESULT_CODE_ITEMS, data);
        finish();
    }

    private void takePicture() {
        // Without the camera permission it asks and stops here. A grant calls takePicture again
        // from onRequestPermissionsResult.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA}, REQUEST_PERMISSION_CAMERA);
            return;
        }
        // The app's own pictures folder. When external storage is unavailable this is null, and
        // the internal cache folder is used instead.
        File dir = getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        if (dir == null) {
            dir = getCacheDir();
        }
        dir.mkdirs();
        // The timestamp in the name gives each shot its own file.
        takeImageFile = new File(dir, "IMG_" + System.currentTimeMillis() + ".jpg");
        try {
            // 拍照文件经本应用的ImagePickerProvider交给相机
            String authority = getPackageManager()
                    .getProviderInfo(new ComponentName(this, ImagePickerProvider.class), 0).authority;
            // The camera gets a content URI, not a file path. The authority is read from
            // ImagePickerProvider's manifest entry. Any failure, such as a missing provider, a
            // path outside the provider's roots or no camera app, ends in the toast below.
            Uri uri = FileProvider.getUriForFile(this, authority, takeImageFile);
            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
            // These flags let the camera app write into the URI it was given.
            intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);
            startActivityForResult(intent, REQUEST_CODE_TAKE);
        } catch (Exception e) {
            Toast.makeText(this, "无法打开相机", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled shot, or one that left the file empty, is ignored and the grid stays open.
        if (requestCode == REQUEST_CODE_TAKE && resultCode == RESULT_OK
                && takeImageFile != null && takeImageFile.length() > 0) {
            // 拍好的照片算作选中的最后一张，直接返回
            if (selectedImages.size() >= imagePicker.getSelectLimit()) {
                // At the limit the last ticked image makes room. For example, with a limit of 3
                // and three ticked, the third is dropped and the photo takes its place, so three
                // are returned.
                selectedImages.remove(selectedImages.size() - 1);
            }
            selectedImages.add(new ImageItem(takeImageFile.getAbsolutePath()));
            returnSelected();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // An empty grantResults array, as when the request is interrupted, counts as a denial.
        boolean granted = grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED;
        if (requestCode == REQUEST_PERMISSION_STORAGE) {
            if (granted) {
                loadImages();
            } else {
                Toast.makeText(this, "未开启相册权限,请手动到设置去开启权限", Toast.LENGTH_SHORT).show();
            }
        } else if (requestCode == REQUEST_PERMISSION_CAMERA) {
            if (granted) {
                takePicture();
            } else {
                Toast.makeText(this, "未开启相机权限,请手动到设置去开启权限", Toast.LENGTH_SHORT).show();
            }
        }
    }

    private class ImageGridAdapter extends BaseAdapter {

        /**
         * Number of leading camera cells, 0 or 1. It is the offset between grid positions and
         * indices in images: with the camera shown, position 0 is the camera and position 5 is
         * images[4].
         */
        private int cameraCells() {
            return imagePicker.isShowCamera() ? 1 : 0;
        }

        @Override
        public int getCount() {
            return images.size() + cameraCells();
        }

        @Override
        public ImageItem getItem(int position) {
            // A null item tells getView to draw the camera cell.
            return position < cameraCells() ? null : images.get(position - cameraCells());
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // A recycled view may last have been a camera or an image cell, so each branch sets
            // the visibility of all three children and replaces the click listener.
            if (convertView == null) {
                convertView = getLayoutInflater().inflate(R.layout.item_image_grid, parent, false);
            }
            ImageView ivThumb = convertView.findViewById(R.id.iv_thumb);
            CheckBox cbCheck = convertView.findViewById(R.id.cb_check);
            View camera = convertView.findViewById(R.id.camera_ly);
            final ImageItem item = getItem(position);
            if (item == null) {
                camera.setVisibility(View.VISIBLE);
                ivThumb.setVisibility(View.GONE);
                cbCheck.setVisibility(View.GONE);
                convertView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        takePicture();
                    }
                });
            } else {
                camera.setVisibility(View.GONE);
                ivThumb.setVisibility(View.VISIBLE);
                cbCheck.setVisibility(View.VISIBLE);
                cbCheck.setChecked(selectedImages.contains(item));
                // Thumbnails are requested at 200×200 pixels through the loader configured in
                // ImagePicker.
                imagePicker.getImageLoader().displayImage(ImageGridActivity.this, item.path, ivThumb, 200, 200);
                convertView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        toggle(item);
                    }
                });
            }
            return convertView;
        }
    }
}
