/*
 * Tests the expert list and detail screens. It covers the list's filtering and sorting, the
 * detail's fields and posting a review with stars, text and photos. It also checks that the review
 * sheet survives a recreated activity, that a failed send ends its loading dialog, and that
 * adapters reset recycled rows. Helpers lay out a RecyclerView tall enough to bind every row, read
 * one TextView per row, confirm an OptionPicker dialog, and save a review. save steps a paused
 * choreographer, so that the endless loading animation cannot keep the looper busy.
 */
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
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.github.gzuliyujiang.wheelpicker.OptionPicker;
import com.pelverel.airconditioner.AppTest;
import com.pelverel.airconditioner.MainActivity;
import com.pelverel.airconditioner.R;
import com.pelverel.airconditioner.adapter.CommentAdapter;
import com.pelverel.airconditioner.adapter.ExpertAdapter;
import com.pelverel.airconditioner.bean.CommentListBean;
import com.pelverel.airconditioner.bean.ExpertBean;
import com.pelverel.airconditioner.widget.dialog.LoadingDialog;
import com.pelverel.imagepicker.ImagePicker;
import com.pelverel.imagepicker.bean.ImageItem;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import static com.pelverel.airconditioner.module.home.HomeFragmentTest.clickText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class ExpertDetailActivityTest extends AppTest {

    /** Lays out all rows of the list. */
    private static RecyclerView all(RecyclerView rv) {
        // Exact 1080 × 8000 px bounds give every row room, so each one gets a bound view holder.
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(8000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 8000);
        return rv;
    }

    /** The text of one view in each row of the list. */
    private static List<String> column(RecyclerView rv, int id) {
        all(rv);
        List<String> out = new ArrayList<>();
        // A list without an adapter yields an empty column.
        for (int i = 0; rv.getAdapter() != null && i < rv.getAdapter().getItemCount(); i++) {
            // findViewHolderForAdapterPosition finds only laid-out rows, which is why all(rv) runs
            // first.
            out.add(((TextView) rv.findViewHolderForAdapterPosition(i).itemView.findViewById(id)).getText().toString());
        }
        return out;
    }

    private static void pick(Activity screen, int id, int position) {
        click(screen, id);
        // The picker is a dialog that may show after the click returns, so this waits for it.
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof OptionPicker && ShadowDialog.getLatestDialog().isShowing());
        OptionPicker picker = (OptionPicker) ShadowDialog.getLatestDialog();
        // A negative position keeps whatever the picker opens at.
        if (position >= 0) {
            picker.setDefaultPosition(position);
        }
        // clickText reports whether a view with that text was found and clicked; the confirm
        // button must exist.
        assertTrue(clickText(picker.getWindow().getDecorView(), "确定"));
    }

    /**
     * Compares each adjacent pair. Equal scores pass, and an empty or one-item list counts as
     * sorted. E.g. ["4.5","4.8"] passes with up true and fails with up false, since the compare
     * gives -1.
     */
    private static boolean sorted(List<String> scores, boolean up) {
        for (int i = 1; i < scores.size(); i++) {
            int c = Double.compare(Double.parseDouble(scores.get(i - 1)), Double.parseDouble(scores.get(i)));
            if (up ? c > 0 : c < 0) {
                return false;
            }
        }
        return true;
    }

    /** Taps save on the review sheet and waits for the toast. */
    private static void save(View sheet, String toast) throws InterruptedException {
        // the loading dialog spins without end and each frame moves the clock, so idle() would never end: until the
        // answer is in, frames run only as the test moves the clock; then the spin is stopped
        ShadowChoreographer.setPaused(true);
        // Pressed while the choreographer is paused.
        sheet.findViewById(R.id.save_btn).performClick();
        // The 15 s deadline stops the wait; if the toast never comes, the final assert fails,
        // showing the last toast.
        long end = System.currentTimeMillis() + 15000;
        while (!toast.equals(toast()) && System.currentTimeMillis() < end) {
            // Each turn moves the looper clock 50 ms and sleeps 20 ms of real time, so the answer
            // from the server thread can arrive.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(20);
        }
        // Stops the spinner of each shown loading dialog, so that unpausing does not bring back
        // endless frames.
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (d instanceof LoadingDialog) {
                d.findViewById(R.id.iv_ing).clearAnimation();
            }
        }
        ShadowChoreographer.setPaused(false);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)); // the frame held back while paused
        assertEquals(toast, toast());
    }

    /** Opens the review sheet of the detail screen and writes a five-star review into it. */
    private static View review(ExpertDetailActivity detail, String text) {
        click(detail, R.id.comment_btn);
        return write(detail, text);
    }

    private static View write(ExpertDetailActivity detail, String text) {
        // The sheet is found by its tag "dialog", so a sheet the fragment manager restored after
        // recreate is found too.
        View sheet = ((DialogFragment) detail.getSupportFragmentManager().findFragmentByTag("dialog")).getDialog().getWindow().getDecorView();
        ((EditText) sheet.findViewById(R.id.comment_edit)).setText(text);
        // A touch down at x 5000, far right on the bar, sets its highest rating; the detail test
        // later expects a score of 5.0.
        sheet.findViewById(R.id.ratingbar).dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 5000, 5, 0));
        return sheet;
    }

    @Test
    public void theReviewSheetOutlivesARecreatedScreenAndAReviewThatCannotBeSentEndsItsLoading() throws Exception {
        login("13906000006");
        // Signed in by login and opened directly with the expert id "2", not through the list.
        ActivityController<ExpertDetailActivity> screen = Robolectric.buildActivity(ExpertDetailActivity.class,
                new Intent().putExtra("proficientId", "2")).setup();
        waitFor(() -> texts(screen.get()).contains("李明"));
        click(screen.get(), R.id.comment_btn);
        screen.recreate(); // the system rebuilds the screen, the open sheet with it
        ExpertDetailActivity detail = screen.get();
        waitFor(() -> texts(detail).contains("李明"));
        // Writes into the restored sheet without another click, so the save goes through the sheet
        // that survived recreate.
        save(write(detail, "重建后的评价"), "评论成功");
        // all() lays out the review list, so the new review's row is bound and its text can be
        // seen.
        waitFor(() -> texts(all(detail.findViewById(R.id.comment_rv))).contains("重建后的评价"));

        View sheet = review(detail, "没有网络时的评价");
        // offline runs its block with the network off. The send then fails with 评论失败, and no
        // loading dialog may stay showing.
        offline(() -> {
            save(sheet, "评论失败");
            assertTrue(ShadowDialog.getShownDialogs().stream().noneMatch(d -> d instanceof LoadingDialog && d.isShowing()));
        });
    }

    /** The skill tags that a row of the expert list shows. */
    private static List<String> tags(View row) {
        // Only visible tags count, in the order domain, domain2.
        List<String> out = new ArrayList<>();
        for (int id : new int[]{R.id.domain, R.id.domain2}) {
            TextView tag = row.findViewById(id);
            if (tag.getVisibility() == View.VISIBLE) {
                out.add(tag.getText().toString());
            }
        }
        return out;
    }

    @Test
    public void aRecycledRowShowsOnlyItsOwnPhotosAndSkills() {
        ExpertListActivity detail = Robolectric.buildActivity(ExpertListActivity.class).setup().get();
        // A parent with a layout manager, for creating view holders outside any screen.
        RecyclerView parent = new RecyclerView(detail);
        parent.setLayoutManager(new LinearLayoutManager(detail));
        CommentListBean photos = new CommentListBean();
        photos.gmtCreate = "2026-12-01 10:00";
        photos.photoPathList = List.of("a.png");
        CommentListBean plain = new CommentListBean();
        plain.gmtCreate = "2026-12-02 10:00";
        CommentAdapter comments = new CommentAdapter(detail, List.of(photos, plain));
        RecyclerView.ViewHolder row = comments.onCreateViewHolder(parent, 0);
        // The same holder is bound first to a review with photos, then to one without; the second
        // binding must drop the photo adapter.
        comments.onBindViewHolder(row, 0);
        comments.onBindViewHolder(row, 1);
        assertNull(((RecyclerView) row.itemView.findViewById(R.id.pic_rv)).getAdapter());

        ExpertBean none = new ExpertBean();
        none.skillList = List.of();
        ExpertBean one = new ExpertBean();
        one.skillList = List.of("多联机");
        ExpertBean two = new ExpertBean();
        two.skillList = List.of("多联机", "冷库");
        ExpertAdapter experts = new ExpertAdapter(detail, List.of(none, two, one), 0);
        RecyclerView.ViewHolder expert = experts.onCreateViewHolder(parent, 0);
        experts.onBindViewHolder(expert, 0);
        // One holder shows none, then two, then one skill; after the last binding, domain2 must be
        // hidden again.
        experts.onBindViewHolder(expert, 1);
        assertEquals(List.of("多联机", "冷库"), tags(expert.itemView));
        experts.onBindViewHolder(expert, 2);
        assertEquals(List.of("多联机"), tags(expert.itemView));
    }

    @Test
    public void listFiltersAndSortsDetailShowsTheExpertAndAReviewWithPhotosShows() throws Exception {
        MainActivity main = signedIn("13906000005");
        click(main, R.id.home_expert);
        ExpertListActivity list = open(main, ExpertListActivity.class);
        RecyclerView rv = list.findViewById(R.id.expert_rv);
        // The list starts ordered by years of work, highest first; rank_ly reverses the order.
        waitFor(() -> column(rv, R.id.work_time).equals(List.of("从业18年", "从业12年", "从业9年", "从业6年")));
        click(list, R.id.rank_ly);
        waitFor(() -> column(rv, R.id.work_time).equals(List.of("从业6年", "从业9年", "从业12年", "从业18年")));
        pick(list, R.id.type_tv, -1); // the types come from the server; the picker opens at 多联机
        // Filtering by 多联机 leaves two experts, still in ascending order.
        waitFor(() -> column(rv, R.id.name_tv).equals(List.of("张丽", "李明")));
        assertEquals("多联机", ((TextView) list.findViewById(R.id.type_tv)).getText().toString());

        // Opens the first row, 张丽.
        rv.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.expert_ly).performClick();
        ExpertDetailActivity detail = open(list, ExpertDetailActivity.class);
        waitFor(() -> texts(detail).containsAll(List.of("张丽", "从业6年", "多联机", "多联机故障诊断", "多联机售后服务工程师。", "编写多联机维修手册。")));
        assertEquals(View.VISIBLE, detail.findViewById(R.id.expert_img).getVisibility());
        assertEquals(View.GONE, detail.findViewById(R.id.vip_img).getVisibility());
        assertEquals(View.GONE, detail.findViewById(R.id.domain2).getVisibility());

        // a review with five stars, text and two photos from the picker
        View dialog = review(detail, "判断准确，讲解清楚");
        // The sheet fragment itself is needed to hand it the picker's result.
        DialogFragment sheet = (DialogFragment) detail.getSupportFragmentManager().findFragmentByTag("dialog");
        ArrayList<ImageItem> photos = new ArrayList<>();
        for (int i = 0; i < 2; i++) {
            File f = File.createTempFile("review", ".png");
            // Each file starts like a PNG and ends with a different byte, so the two photos
            // differ.
            Files.write(f.toPath(), new byte[]{(byte) 0x89, 'P', 'N', 'G', (byte) i});
            photos.add(new ImageItem(f.getPath()));
        }
        // Delivers the picker's result straight to the sheet, with request code 100 and the
        // picker's items result code.
        sheet.onActivityResult(100, ImagePicker.RESULT_CODE_ITEMS, new Intent().putExtra(ImagePicker.EXTRA_RESULT_ITEMS, photos));
        save(dialog, "评论成功");
        RecyclerView comments = detail.findViewById(R.id.comment_rv);
        waitFor(() -> texts(all(comments)).contains("判断准确，讲解清楚"));
        // The new review is the first row, and its photo list holds both photos.
        RecyclerView pics = comments.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.pic_rv);
        assertEquals(2, pics.getAdapter().getItemCount());
        // After the five-star review, the expert's score reads 5.0.
        waitFor(() -> "5.0".equals(((TextView) detail.findViewById(R.id.score_tv)).getText().toString()));
        assertTrue(texts(detail).toString(), texts(detail).stream().anyMatch(t -> t.matches("评价\\(\\d+\\)")));

        click(detail, R.id.contact_ly);
        // Contact starts a dialer intent with the expert's phone number.
        Intent call = started(detail);
        assertEquals(Intent.ACTION_DIAL, call.getAction());
        assertEquals("tel:13800000003", call.getDataString());

        // sort by score, both ways
        pick(list, R.id.sort_tv, 1);
        // Back on the list screen, which stays alive under the detail; choosing option 1 sorts by
        // score.
        assertEquals("评分", ((TextView) list.findViewById(R.id.sort_tv)).getText().toString());
        settle();
        // Ascending first, then rank_ly turns the order to descending.
        assertTrue(sorted(column(rv, R.id.score_tv), true));
        click(list, R.id.rank_ly);
        settle();
        assertTrue(sorted(column(rv, R.id.score_tv), false));
    }
}
