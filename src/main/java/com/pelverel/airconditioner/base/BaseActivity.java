/*
 * Base for the app's activities. It applies a shared font scale to every context and resource
 * lookup and colours the status bar. It runs the subclass hooks initRootView, initView and
 * initData in that order from onCreate, and registers the activity on EventBus for its lifetime.
 * It also provides custom title bar handling. Back presses go to attached BaseFragments first, so
 * that one of them can consume the press. Small helpers cover window alpha, typed view lookup and
 * a check for whether the app is in the background or behind the lock screen.
 */
package com.pelverel.airconditioner.base;

import android.annotation.TargetApi;
import android.app.ActivityManager;
import android.app.KeyguardManager;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.pelverel.airconditioner.R;
import com.pelverel.airconditioner.utils.DisplayUtil;
import com.readystatesoftware.systembartint.SystemBarTintManager;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public abstract class BaseActivity extends AppCompatActivity {
    public static String LOG_TAG="jsinterface";
    public static double VERSON=1.0;
    /**
     * Holds the simple name of the runtime subclass rather than BaseActivity, so log tags name the
     * concrete screen.
     */
    public final String TAG = getClass().getSimpleName();
    /**
     * The left title button is shown by default and the right one hidden (see
     * mHasTitleButtonRight); refreshTitleBar applies both flags.
     */
    protected boolean mHasTitleButtonLeft =true;
    public static final String MATA_KEY_LOGIN = "LOGIN";
    public static final int RESULT_FAIL = -2;

    protected TextView mTitlebarTitle, mTitlebarTvRight,mTitlebarTvLeft;
    protected ImageView mTitlebarBtnLeft, mTitlebarBtnRight;
    protected boolean mHasTitleButtonRight =false;
    protected Button ButtonSearch;
    protected LinearLayout mMainLayout;
    protected View mTitlebarLayoutRight,mTitlebarLayoutLeft;
    protected Intent mIntent;
    /**
     * Static, so one scale value is shared by every activity in the process; 1 leaves system font
     * sizes unchanged.
     */
    static float fontScale = 1;
    private Intent targetAfterLoginIntent;
    private int targetAfterLoginreQuestCode = -1;
    private Bundle targetAfterLoginOptions;
    public String last_error_str="";
    @Override
    public Resources getResources() {
        // Every resource lookup goes through DisplayUtil with the current fontScale, so text sizes
        // follow setFontScale rather than only the system setting.
        return DisplayUtil.getResources(this,super.getResources(),fontScale);
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        // Wraps the base context before the activity uses it, so that inflation done through the
        // context also sees fontScale.
        super.attachBaseContext(DisplayUtil.attachBaseContext(newBase,fontScale));
    }

    public void setFontScale(float fontScale){
        // Updates the shared static value before handing the activity to DisplayUtil.recreate, so
        // the new scale is already in place for the getResources and attachBaseContext overrides.
        BaseActivity.fontScale = fontScale;
        DisplayUtil.recreate(this);
    }

    public BaseActivity getCurActivity() {
        return mCurActivity;
    }

    public BaseActivity mCurActivity;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTheme(R.style.Theme_AppCompat_Light_NoActionBar);

        // Keeps a reference to this instance for getCurActivity.
        mCurActivity = this;

        // Sets dark status bar content on a status bar coloured with the app's blue resource
        // colour.
        StatusBarUtil.setStatusBarDarkTheme(this,true);
        StatusBarUtil.setStatusBarColor(this,
                ContextCompat.getColor(this,R.color.color_2295ff));
        StatusBarUtil.setAndroidNativeLightStatusBar(this,true);

        // The intent is cached before the hooks run, so initRootView, initView and initData can
        // read mIntent. Subclasses must set their layout in initRootView because initView runs
        // straight after it.
        mIntent = getIntent();
        initRootView();
        initView();
        initData();

        // Registration comes last, after the hooks have run. EventBus needs at least one
        // @Subscribe method, which onMessageEvent provides for every subclass. It is paired with
        // unregister in onDestroy.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
    }

    public boolean isSetTranslucentStatus() {
        return true;
    }


    protected void setTranslucentStatus() {
        // On KitKat and later, the window gets the translucent status flag and a
        // SystemBarTintManager tint that is fully transparent with alpha 0.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // 透明状态栏
            setTranslucentStatus(true);
            // 创建状态栏的管理实例
            SystemBarTintManager tintManager = new SystemBarTintManager(this);
            // 激活状态栏设置
            tintManager.setStatusBarTintEnabled(true);
            // 设置一个颜色给系统栏
            tintManager.setStatusBarTintColor(Color.TRANSPARENT);

            tintManager.setStatusBarAlpha(0f);
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                Window window = getWindow();
                // On Lollipop and later, the translucent flag just set is cleared again. Instead,
                // content is laid out behind the status bar and the window draws the bar
                // background itself.
                window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            }
        }

        // 设置黑色字体
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // On Marshmallow and later, this call replaces the whole visibility value, leaving
            // fullscreen layout plus light status bar, which gives dark icons on a light bar.
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN |
                    View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
    }

    @TargetApi(Build.VERSION_CODES.KITKAT)
    private void setTranslucentStatus(boolean on) {
        Window win = getWindow();
        WindowManager.LayoutParams winParams = win.getAttributes();
        final int bits = WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
        if (on) {
            // Sets or clears only the FLAG_TRANSLUCENT_STATUS bit and leaves the other window
            // flags as they were.
            winParams.flags |= bits;
        } else {
            winParams.flags &= ~bits;
        }
        win.setAttributes(winParams);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
    }

    public void setMainContentView(int layoutResID) {
        // initRootView is run again here and must assign mMainLayout, because the layout is
        // inflated into it and attached as a child.
        initRootView();
        getLayoutInflater().inflate(layoutResID, mMainLayout);
    }

    public void setMainContentView(View view) {
        initRootView();
        mMainLayout.addView(view);
    }

    /**
     * 刷新自定义标题栏上的元素
     */
    public void refreshTitleBar() {
        // The right side is shown or removed through mTitlebarLayoutRight, depending on
        // mHasTitleButtonRight; GONE also frees its space.
        if (this.mTitlebarLayoutRight != null) {
            if (this.mHasTitleButtonRight) {
                this.mTitlebarLayoutRight.setVisibility(View.VISIBLE);
            } else {
                this.mTitlebarLayoutRight.setVisibility(View.GONE);
            }
        }
        if (this.mTitlebarBtnLeft != null) {
            if (this.mHasTitleButtonLeft) {
                this.mTitlebarLayoutLeft.setVisibility(View.VISIBLE);
            } else {
                this.mTitlebarLayoutLeft.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void setTitle(CharSequence title) {
        // Both setTitle overloads are redirected to the custom title bar instead of the framework
        // action bar; a null title throws on toString.
        initTitle(title.toString());
    }

    @Override
    public void setTitle(int titleId) {
        initTitle(getResources().getString(titleId));
    }

    public void initTitle(int titleId) {
        initTitle(getResources().getString(titleId));
    }

    public void initTitle(CharSequence title) {
        if (mTitlebarTitle!=null){
            mTitlebarTitle.setText(title);
        }
        if (this.mTitlebarTitle != null) {
            this.mTitlebarTitle.setText(title);
        }
        // Tapping the left title button calls back(), so subclasses can override back() to change
        // what the arrow does.
        if (mTitlebarBtnLeft != null)
            mTitlebarBtnLeft
                    .setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            back();
                        }
                    });
    }

    public void back() {
        // Reports RESULT_CANCELED to a caller started for result, then closes the activity.
        setResult(RESULT_CANCELED);
        finish();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering must match the registration done in onCreate.
        EventBus.getDefault().unregister(this);
    }

    /**
     * 初始化布局View
     */
    protected abstract void initRootView();

    /**
     * 初始化控件
     */
    protected abstract void initView();

    /**
     * 数据初始化
     */
    protected void initData() {

    }

    protected <T> T findView(int id) {
        // An unchecked cast: the caller's target type decides T, and a mismatch only shows up as a
        // ClassCastException at the assignment.
        return (T) findViewById(id);
    }

    protected boolean isSwipeBack() {
        return true;
    }

    //eventbus
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent event) {

    }

    protected void onResumeNew() {
    }

    @Override
    public void onBackPressed() {
        // Every attached BaseFragment is asked about the back press, even after one has consumed
        // it. Default handling runs only if none returns true, or if there are no fragments.
        List<Fragment> fragments = getSupportFragmentManager().getFragments();
        boolean flag = true;
        if (fragments != null && fragments.size() > 0) {
            for (Fragment fragment : fragments) {
                if (fragment != null && fragment instanceof BaseFragment) {
                    if (((BaseFragment) fragment).onBackPressed())
                        flag = false;
                }

            }
            if (flag)
                super.onBackPressed();
        } else {
            super.onBackPressed();
        }
    }

    public void showNormalToast(String msg) {

    }

    /**
     * 当前界面的透明度
     *
     */
    public void backgroundAlpha( float bgAlpha) {
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        // Values near 0 make the window more transparent; 1 is fully opaque.
        lp.alpha = bgAlpha; // 0.0-1.0
        getWindow().setAttributes(lp);
    }


    public boolean isBackground() {
        // Finds this app's process by package name among the running processes and reports whether
        // it is not in the foreground or the screen is locked.
        ActivityManager activityManager = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
        KeyguardManager keyguardManager = (KeyguardManager) getSystemService(Context.KEYGUARD_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> appProcesses = activityManager
                .getRunningAppProcesses();
        for (ActivityManager.RunningAppProcessInfo appProcess : appProcesses) {
            if (TextUtils.equals(appProcess.processName, getPackageName())) {
                // Any importance other than FOREGROUND or VISIBLE, for example a service or cached
                // process, counts as background. If no process matches the package, the method
                // returns false.
                boolean isBackground = appProcess.importance != ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND
                        && appProcess.importance != ActivityManager.RunningAppProcessInfo.IMPORTANCE_VISIBLE;
                boolean isLockedState = keyguardManager.inKeyguardRestrictedInputMode();
                return isBackground || isLockedState;
            }
        }return false;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }
}
