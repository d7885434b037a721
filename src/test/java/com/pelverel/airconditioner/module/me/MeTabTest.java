package com.pelverel.airconditioner.module.me;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.pelverel.airconditioner.AppTest;
import com.pelverel.airconditioner.MainActivity;
import com.pelverel.airconditioner.R;
import com.pelverel.airconditioner.utils.SpUtils;
import com.pelverel.imagepicker.ImagePicker;
import com.pelverel.imagepicker.bean.ImageItem;
import com.github.gzuliyujiang.wheelview.widget.WheelView;

import org.junit.After;
import org.junit.Before;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowView;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/** Helpers of the screens reached from the me tab. */
public abstract class MeTabTest extends AppTest {

    /**
     * View animations run as the framework runs them (while drawing), not by Robolectric's frame after frame:
     * the loading dialogs' endless spin would otherwise keep the main looper busy for ever.
     */
    @Before
    public void drawnAnimations() {
        ShadowView.setUseRealViewAnimations(true);
    }

    @After
    public void robolectricAnimations() {
        ShadowView.setUseRealViewAnimations(false);
    }

    /** The app's start for a signed-in phone, on the me tab. */
    protected static MainActivity meTab(String phone) {
        MainActivity main = signedIn(phone);
        click(main, R.id.me_tab);
        settle();
        return main;
    }

    /** A row of the me tab. */
    protected static View me(MainActivity main, int id) {
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof MeFragment) {
                return f.getView().findViewById(id);
            }
        }
        throw new AssertionError("no me tab");
    }

    /** Opens a screen by a row of the me tab. */
    protected static <T extends Activity> T openRow(MainActivity main, int row, Class<T> screen) {
        me(main, row).performClick();
        return open(main, screen);
    }

    protected static String token() {
        return SpUtils.getString("token", "");
    }

    /** In the picker shown last: taps the item steps below the middle one, then OK. */
    protected static void choose(int steps) {
        tap(steps);
        clickText(picker(), "确定");
    }

    /** Taps the wheel of the picker shown last, steps items below its middle one. */
    protected static void tap(int steps) {
        WheelView wheel = (WheelView) find(picker(), v -> v instanceof WheelView);
        float y = wheel.getHeight() / 2f + steps * 40 * wheel.getResources().getDisplayMetrics().density;
        long t = SystemClock.uptimeMillis();
        wheel.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, y, 0));
        wheel.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 10, y, 0));
        settle();
    }

    private static View picker() {
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        return ShadowDialog.getLatestDialog().getWindow().getDecorView();
    }

    protected static void type(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }

    /** Moves the clock on, so that delayed steps and frames (layout) run. */
    protected static void later(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    /** The answer's data of a call to the server outside the app. */
    protected static JsonElement data(String path, String json, String token) {
        return JsonParser.parseString(post(path, json, token)).getAsJsonObject().get("data");
    }

    /** Hands a picked image back to the screen that opened the picker, as the picker does. */
    protected static void pick(Activity activity) throws Exception {
        ShadowActivity.IntentForResult request = shadowOf(activity).getNextStartedActivityForResult();
        assertNotNull("no picker was opened", request);
        File file = File.createTempFile("pick", ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        ArrayList<ImageItem> items = new ArrayList<>();
        items.add(new ImageItem(file.getPath()));
        shadowOf(activity).receiveResult(request.intent, ImagePicker.RESULT_CODE_ITEMS, new Intent().putExtra(ImagePicker.EXTRA_RESULT_ITEMS, items));
    }

    /** The row view at a position of a list, laid out. */
    protected static View row(RecyclerView rv, int position) {
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 1920);
        RecyclerView.ViewHolder holder = rv.findViewHolderForAdapterPosition(position);
        assertNotNull("no row " + position, holder);
        return holder.itemView;
    }

    /** Clicks the view under root that shows the text. */
    protected static void clickText(View root, String text) {
        View view = find(root, text);
        assertNotNull("no view shows " + text, view);
        view.performClick();
        settle();
    }

    /** The intent that the activity started last, of the given screen. */
    protected static Intent opened(Activity from, Class<?> screen) {
        Intent intent = started(from);
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return intent;
    }

    protected static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
