package com.pelverel.airconditioner.module.expert;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.github.gzuliyujiang.wheelpicker.OptionPicker;
import com.pelverel.airconditioner.AppTest;
import com.pelverel.airconditioner.MainActivity;
import com.pelverel.airconditioner.R;
import com.pelverel.airconditioner.widget.dialog.LoadingDialog;
import com.pelverel.imagepicker.bean.ImageItem;

import org.junit.Test;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import static com.pelverel.airconditioner.module.home.HomeFragmentTest.clickText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class ExpertDetailActivityTest extends AppTest {

    /** Lays out all rows of the list. */
    private static RecyclerView all(RecyclerView rv) {
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(8000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 8000);
        return rv;
    }

    /** The text of one view in each row of the list. */
    private static List<String> column(RecyclerView rv, int id) {
        all(rv);
        List<String> out = new ArrayList<>();
        for (int i = 0; rv.getAdapter() != null && i < rv.getAdapter().getItemCount(); i++) {
            out.add(((TextView) rv.findViewHolderForAdapterPosition(i).itemView.findViewById(id)).getText().toString());
        }
        return out;
    }

    private static void pick(Activity screen, int id, int position) {
        click(screen, id);
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof OptionPicker && ShadowDialog.getLatestDialog().isShowing());
        OptionPicker picker = (OptionPicker) ShadowDialog.getLatestDialog();
        if (position >= 0) {
            picker.setDefaultPosition(position);
        }
        assertTrue(clickText(picker.getWindow().getDecorView(), "确定"));
    }

    private static boolean sorted(List<String> scores, boolean up) {
        for (int i = 1; i < scores.size(); i++) {
            int c = Double.compare(Double.parseDouble(scores.get(i - 1)), Double.parseDouble(scores.get(i)));
            if (up ? c > 0 : c < 0) {
                return false;
            }
        }
        return true;
    }

    @Test
    public void listFiltersAndSortsDetailShowsTheExpertAndAReviewWithPhotosShows() throws Exception {
        MainActivity main = signedIn("13906000005");
        click(main, R.id.home_expert);
        ExpertListActivity list = open(main, ExpertListActivity.class);
        RecyclerView rv = list.findViewById(R.id.expert_rv);
        waitFor(() -> column(rv, R.id.work_time).equals(List.of("从业18年", "从业12年", "从业9年", "从业6年")));
        click(list, R.id.rank_ly);
        waitFor(() -> column(rv, R.id.work_time).equals(List.of("从业6年", "从业9年", "从业12年", "从业18年")));
        pick(list, R.id.type_tv, -1); // the types come from the server; the picker opens at 多联机
        waitFor(() -> column(rv, R.id.name_tv).equals(List.of("张丽", "李明")));
        assertEquals("多联机", ((TextView) list.findViewById(R.id.type_tv)).getText().toString());

        rv.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.expert_ly).performClick();
        ExpertDetailActivity detail = open(list, ExpertDetailActivity.class);
        waitFor(() -> texts(detail).containsAll(List.of("张丽", "从业6年", "多联机", "多联机故障诊断", "多联机售后服务工程师。", "编写多联机维修手册。")));
        assertEquals(View.VISIBLE, detail.findViewById(R.id.expert_img).getVisibility());
        assertEquals(View.GONE, detail.findViewById(R.id.vip_img).getVisibility());
        assertEquals(View.GONE, detail.findViewById(R.id.domain2).getVisibility());

        // a review with five stars, text and two photos from the picker
        click(detail, R.id.comment_btn);
        DialogFragment sheet = (DialogFragment) detail.getSupportFragmentManager().findFragmentByTag("dialog");
        View dialog = sheet.getDialog().getWindow().getDecorView();
        ((EditText) dialog.findViewById(R.id.comment_edit)).setText("判断准确，讲解清楚");
        dialog.findViewById(R.id.ratingbar).dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 5000, 5, 0));
        ArrayList<ImageItem> photos = new ArrayList<>();
        for (int i = 0; i < 2; i++) {
            File f = File.createTempFile("review", ".png");
            Files.write(f.toPath(), new byte[]{(byte) 0x89, 'P', 'N', 'G', (byte) i});
            photos.add(new ImageItem(f.getPath()));
        }
        sheet.onActivityResult(100, 1004, new Intent().putExtra("extra_result_items", photos));
        // the loading dialog spins without end and each frame moves the clock, so idle() would never end: until the
        // review is in, frames run only as the test moves the clock; then the spin is stopped
        ShadowChoreographer.setPaused(true);
        dialog.findViewById(R.id.save_btn).performClick();
        long end = System.currentTimeMillis() + 15000;
        while (!"评论成功".equals(toast()) && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(20);
        }
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (d instanceof LoadingDialog) {
                d.findViewById(R.id.iv_ing).clearAnimation();
            }
        }
        ShadowChoreographer.setPaused(false);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)); // the frame held back while paused
        assertEquals("评论成功", toast());
        RecyclerView comments = detail.findViewById(R.id.comment_rv);
        waitFor(() -> texts(all(comments)).contains("判断准确，讲解清楚"));
        RecyclerView pics = comments.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.pic_rv);
        assertEquals(2, pics.getAdapter().getItemCount());
        waitFor(() -> "5.0".equals(((TextView) detail.findViewById(R.id.score_tv)).getText().toString()));
        assertTrue(texts(detail).toString(), texts(detail).stream().anyMatch(t -> t.matches("评价\\(\\d+\\)")));

        click(detail, R.id.contact_ly);
        Intent call = started(detail);
        assertEquals(Intent.ACTION_DIAL, call.getAction());
        assertEquals("tel:13800000003", call.getDataString());

        // sort by score, both ways
        pick(list, R.id.sort_tv, 1);
        assertEquals("评分", ((TextView) list.findViewById(R.id.sort_tv)).getText().toString());
        settle();
        assertTrue(sorted(column(rv, R.id.score_tv), true));
        click(list, R.id.rank_ly);
        settle();
        assertTrue(sorted(column(rv, R.id.score_tv), false));
    }
}
