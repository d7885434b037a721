/*
 * Shows a bottom sheet that inflates the comment layout and looks up its close, save, rating, text
 * and photo grid views. Taps on the close and save buttons both route to onClick, which reacts
 * only to the close button by dismissing the sheet. The rating listener does nothing with the
 * value.
 */
package com.pelverel.airconditioner.widget.dialog;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.pelverel.airconditioner.R;
import com.pelverel.airconditioner.widget.view.EditTextWithScrollView;
import com.pelverel.imagepicker.adapter.ImagePickerAdapter;
import com.pelverel.imagepicker.bean.ImageItem;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.hedgehog.ratingbar.RatingBar;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class CommentDialog extends BottomSheetDialog implements View.OnClickListener {
    ImageView closeBtn;
    QMUIRoundButton saveBtn;
    EditTextWithScrollView commentEdit;
    RatingBar starBar;
    RecyclerView recyclerView;
    ImagePickerAdapter adapter;
    /**
     * Static, so one list is shared by every instance of this dialog.
     */
    public static ArrayList<ImageItem> selImageList; //当前选择的所有图片
    private int maxImgCount = 9;//允许选择图片最大数
    public static ArrayList<File> pathList;
    List<ImageItem> images = null;

    public CommentDialog(Context context) {
        super(context);
        setContentView(R.layout.dialog_comment);
        closeBtn = findViewById(R.id.close_btn);
        starBar = findViewById(R.id.ratingbar);
        commentEdit = findViewById(R.id.comment_edit);
        saveBtn = findViewById(R.id.save_btn);
        recyclerView = findViewById(R.id.recyclerView);

        // Both buttons share one handler, which tells them apart by view id.
        closeBtn.setOnClickListener(this::onClick);
        saveBtn.setOnClickListener(this::onClick);

        starBar.setOnRatingChangeListener(ratingCount -> {

        });

        recyclerView.setHasFixedSize(true);
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void onClick(View view) {
        // Any id other than close_btn, including save_btn, falls through with no action.
        switch (view.getId()) {
            case R.id.close_btn:
                dismiss();
                break;
        }
    }
}
