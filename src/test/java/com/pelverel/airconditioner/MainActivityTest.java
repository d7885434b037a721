package com.pelverel.airconditioner;

import android.Manifest;
import android.content.pm.PackageManager;

import com.pelverel.airconditioner.base.BaseFragment;
import com.pelverel.airconditioner.module.login.LoginActivity;
import com.pelverel.airconditioner.module.setting.MySettingActivity;
import com.pelverel.airconditioner.utils.SpUtils;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class MainActivityTest extends AppTest {

    @Test
    public void tabsShowTheServersDataMoreGoodsOpensTheMallAndLogoutReturnsToLogin() {
        MainActivity main = signedIn("13905000003");
        assertTrue(texts(main.homeFragment.getView()).contains("王建国"));
        click(main, R.id.course_tab);
        // Tab data arrives on HTTP threads, so the test idles the looper until the texts appear.
        waitFor(() -> texts(main.courseFragment.getView()).containsAll(java.util.Arrays.asList("入门课程", "认识空调的制冷循环")));
        click(main, R.id.mall_tab);
        waitFor(() -> texts(main.mallFragment.getView()).contains("京华制冷配件"));
        click(main, R.id.me_tab);
        waitFor(() -> texts(main.meFragment.getView()).contains("13905000003"));
        // Tabs switch by hiding fragments: with the me tab shown, the other three are hidden.
        assertTrue(main.homeFragment.isHidden() && main.courseFragment.isHidden() && main.mallFragment.isHidden());

        click(main, R.id.home_tab);
        // The home screen's more-goods link must check the mall tab and show the mall fragment.
        click(main, R.id.more_goods);
        assertTrue(main.mallTab.isChecked());
        assertTrue(main.homeFragment.isHidden());
        assertFalse(main.mallFragment.isHidden());

        click(main, R.id.me_tab);
        click(main, R.id.setting_ly);
        MySettingActivity setting = open(main, MySettingActivity.class);
        click(setting, R.id.logout);
        assertTrue(main.isFinishing());
        // Logout must finish the main screen, clear the stored token and start the login screen
        // from settings.
        assertEquals("", SpUtils.getString("token", ""));
        LoginActivity login = open(setting, LoginActivity.class);
        assertFalse(login.isFinishing());
    }

    @Test
    public void aClosedMainScreenLeavesNoTabOnTheEventBus() {
        login("13905000009");
        ActivityController<MainActivity> screen = Robolectric.buildActivity(MainActivity.class).setup();
        BaseFragment home = screen.get().homeFragment;
        assertTrue(EventBus.getDefault().isRegistered(home));
        // Destroying the screen must unregister the home fragment, which was registered while the
        // screen lived.
        screen.destroy();
        assertFalse(EventBus.getDefault().isRegistered(home));
    }

    @Test
    public void grantedLocationGivesOneFixThatIsKept() {
        // The property supplies a fake fix. It is cleared in finally so that later tests get none.
        System.setProperty("airconditioner.location", "26.074508,119.296494,福建省,福州市,福州市鼓楼区");
        try {
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
            signedIn("13905000004");
            assertEquals("26.074508", SpUtils.getString("latitude", ""));
            assertEquals("119.296494", SpUtils.getString("longitude", ""));
        } finally {
            System.clearProperty("airconditioner.location");
        }
    }

    @Test
    public void deniedLocationShowsTheToast() {
        MainActivity main = signedIn("13905000005");
        assertEquals(Manifest.permission.ACCESS_FINE_LOCATION, shadowOf(main).getLastRequestedPermission().requestedPermissions[0]);
        // The denial is delivered by calling the callback with the request code the activity
        // itself used.
        main.onRequestPermissionsResult(shadowOf(main).getLastRequestedPermission().requestCode,
                new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, new int[]{PackageManager.PERMISSION_DENIED});
        assertEquals("未开启定位权限,请手动到设置去开启权限", toast());
        // Lets pending answers arrive, so the empty latitude check below means nothing was stored.
        settle();
        assertEquals("", SpUtils.getString("latitude", ""));
    }
}
