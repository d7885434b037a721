/*
 * Hosts four tab pages under a radio group and starts a location request. initRootView binds the
 * views and builds each fragment once, and initView wires the radio group so that every checked
 * tab calls switchFragment. The field orignal holds the fragment now on screen and must be updated
 * after every switch, including the mall switch triggered by a MessageEvent. initData registers
 * the listener, then either starts location at once or waits for the permission answer to do so.
 */
package com.pelverel.airconditioner;

import android.Manifest;
import android.content.pm.PackageManager;
import android.widget.FrameLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.pelverel.airconditioner.base.BaseActivity;
import com.pelverel.airconditioner.base.MessageEvent;
import com.pelverel.airconditioner.module.course.CourseFragment;
import com.pelverel.airconditioner.module.home.HomeFragment;
import com.pelverel.airconditioner.module.mall.MallFragment;
import com.pelverel.airconditioner.module.me.MeFragment;
import com.pelverel.airconditioner.utils.MyLocationListener;
import com.pelverel.airconditioner.utils.ToastUtil;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MainActivity extends BaseActivity {

    /**
     * onRequestPermissionsResult matches this code to recognise the location answer; results for
     * any other code never start location.
     */
    private static final int REQUEST_PERMISSION_LOCATION =200;

    public LocationClient mLocationClient = null;
    /**
     * Receives the location results; initData registers it before the client is started.
     */
    private MyLocationListener myListener = new MyLocationListener();
    @BindView(R.id.mHomeContent)
    FrameLayout mHomeContent;
    @BindView(R.id.home_tab)
    RadioButton homeTab;
    @BindView(R.id.course_tab)
    RadioButton courseTab;
    @BindView(R.id.mall_tab)
    RadioButton mallTab;
    @BindView(R.id.me_tab)
    RadioButton meTab;
    @BindView(R.id.mHomeRadioGroup)
    RadioGroup mHomeRadioGroup;
    /**
     * Fragment currently shown, null until the first tab is checked; switchFragment hides it on
     * the next switch.
     */
    Fragment orignal;
    HomeFragment homeFragment;
    CourseFragment courseFragment;
    MallFragment mallFragment;
    MeFragment meFragment;
    /**
     * The fragments are built once here and are later hidden or shown rather than replaced, so
     * each keeps its state while another tab is visible. initView relies on the views bound here.
     */
    @Override
    protected void initRootView() {
        setContentView(R.layout.activity_main);
        ButterKnife.bind(this);
        homeFragment = new HomeFragment();
        courseFragment = new CourseFragment();
        mallFragment = new MallFragment();
        meFragment = new MeFragment();
    }

    @Override
    protected void initView() {
        // Each branch switches before recording the new fragment, because switchFragment needs the
        // old value to hide it.
        mHomeRadioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
                    case R.id.home_tab:
                        switchFragment(orignal, homeFragment);
                        orignal = homeFragment;
                        break;
                    case R.id.course_tab:
                        switchFragment(orignal, courseFragment);
                        orignal = courseFragment;
                        break;
                    case R.id.mall_tab:
                        switchFragment(orignal, mallFragment);
                        orignal = mallFragment;
                        break;
                    case R.id.me_tab:
                        switchFragment(orignal, meFragment);
                        orignal = meFragment;
                        break;
                }
            }
        });
        // Checking the home tab fires the listener above, which adds the home fragment while
        // orignal is still null.
        mHomeRadioGroup.check(R.id.home_tab);
    }

    /**
     * GO_TO_MALL shows the mall page and checks its tab, LOGOUT closes this activity, and any
     * other message is ignored.
     */
    @Override
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent event) {
        if (event.getMessage().equals(MessageEvent.GO_TO_MALL)) {
            switchFragment(orignal, mallFragment);
            orignal = mallFragment;
            // orignal is already the mall fragment when this fires the listener, so the listener's
            // switchFragment(mallFragment, mallFragment) does nothing and the fragment is not
            // added twice.
            mallTab.setChecked(true);
        } else if (event.getMessage().equals(MessageEvent.LOGOUT)) {
            finish();
        }
    }

    @Override
    protected void initData() {
        super.initData();
        mLocationClient = new LocationClient(getApplicationContext());
        //声明LocationClient类
        mLocationClient.registerLocationListener( myListener );    //注册监听函数
        // Without fine location permission the start is deferred to onRequestPermissionsResult.
        if (ContextCompat.checkSelfPermission(this,
                Manifest.permission.ACCESS_FINE_LOCATION)
                != PackageManager.PERMISSION_GRANTED) {
            // 进行权限请求
            ActivityCompat.requestPermissions(this,
                    new String[]{Manifest.permission.ACCESS_FINE_LOCATION},
                    REQUEST_PERMISSION_LOCATION);
        } else {
            startLocaion();
        }
    }

    /**
     * Needs mLocationClient, so it runs only after initData has created and registered it.
     */
    private void startLocaion(){
        LocationClientOption option = new LocationClientOption();
        option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);//设置定位模式为高精度

        option.setCoorType("bd09ll");//返回百度经纬度坐标

        option.setScanSpan(0);//0 代表单次定位

        option.setOpenGps(true);//使用gps

        option.setLocationNotify(true);//GPS有效时按照1S/1次频率输出GPS结果

        option.setIgnoreKillProcess(false);

        option.SetIgnoreCacheException(false);

        // 5*60*1000 = 300000 ms, which is five minutes.
        option.setWifiCacheTimeOut(5*60*1000);//WiFi缓存有效期，单位ms

        option.setEnableSimulateGps(false);//过滤GPS仿真结果

        option.setIsNeedAddress(true);
        option.setNeedNewVersionRgc(true);//需要最新版本的地址信息
        mLocationClient.setLocOption(option);

        mLocationClient.start();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == REQUEST_PERMISSION_LOCATION) {
            // Only the first result is read because a single permission was requested; an empty
            // result array counts as denied and shows the toast.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                startLocaion();
            }else{
                ToastUtil.show(mCurActivity,"未开启定位权限,请手动到设置去开启权限");
            }
        }
    }

    /**
     * 切换fragment
     *
     * @param from     当前显示的fragment
     * @param fragment 要显示的fragment
     */
    private void switchFragment(Fragment from, Fragment fragment) {
        // Switching to the fragment already shown does nothing. A fragment is added to
        // mHomeContent the first time and only shown afterwards; the previous one is hidden in the
        // same transaction, never removed.
        if (from != fragment) {
            FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
            if (!fragment.isAdded()) {
                if (from != null) {
                    fragmentTransaction.hide(from).add(R.id.mHomeContent, fragment).commit();
                } else {
                    fragmentTransaction.add(R.id.mHomeContent, fragment).commit();
                }
            } else {
                if (from != null) {
                    fragmentTransaction.hide(from).show(fragment).commit();
                } else {
                    fragmentTransaction.show(fragment).commit();
                }
            }
        }

    }
}
