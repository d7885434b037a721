/*
 * Base for fragments that must live inside a BaseActivity. It builds a cached FrameLayout root
 * holding optional error and empty views, then the subclass's content view. The root is reused
 * across view recreation. The fragment is registered on EventBus from onCreate to onDestroy. It
 * also tracks visibility from lifecycle callbacks together with setUserVisibleHint. From this it
 * fires first-visible, visible, invisible and first-invisible hooks. Helpers switch between the
 * content, error and empty views, and run work on the main thread only while the host activity is
 * usable.
 */
package com.pelverel.airconditioner.base;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Lifecycle;

import com.pelverel.airconditioner.R;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public abstract class BaseFragment extends Fragment {
    public static final String ARGUMENTS_KEY = "arguments";
    /**
     * Uses the canonical name of the runtime class, which is null for anonymous or local
     * subclasses.
     */
    public String TAG = this.getClass().getCanonicalName();
    /**
     * Set in onAttach. It must be in place before onCreateView, which uses it for the root
     * background colour.
     */
    protected BaseActivity mActivity;
    protected FrameLayout mRootView;
    /**
     * These flags and isVisible together keep each visibility hook from firing twice in a row for
     * the same state.
     */
    protected boolean isFirstResume = true;
    protected boolean isFirstVisible = true;
    protected boolean isFirstInvisible = true;
    protected boolean isVisible;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered in onCreate and unregistered in onDestroy, so events still arrive while the
        // view is destroyed and rebuilt.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    private boolean isPrepared;

    /**
     * 已准备好且尚未可见时回调onFirstUserVisible，否则只标记为已准备
     */
    public synchronized void initPrepare() {
        // Needs two calls, one from onActivityCreated and one from the first
        // setUserVisibleHint(true), whichever order they come in. The first call only sets
        // isPrepared. The second, with the fragment not yet visible, fires onFirstUserVisible once
        // and marks it visible.
        if (isPrepared && !isVisible) {
            onFirstUserVisible();
            isVisible = true;
        } else {
            isPrepared = true;
        }
    }

    /*************
     * 封装一些生命周期操作 *
     *************/
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // A root kept from an earlier view creation is detached from its old parent so it can be
        // returned again, because a View may have only one parent.
        if (mRootView != null) {
            ViewGroup parent = (ViewGroup) mRootView.getParent();
            if (parent != null) {
                parent.removeView(mRootView);
            }
        } else {
            // Built only on the first call, with a white background that fills the container.
            mRootView = new FrameLayout(getActivity());
            mRootView.setBackgroundColor(ContextCompat.getColor(mActivity, R.color.white));
            FrameLayout.LayoutParams mRootLP = new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            mRootView.setLayoutParams(mRootLP);

            // Error and empty views start GONE and are added before the content view, so the
            // content view is drawn on top.
            mV_emptyView = getEmptyView();
            mV_errorView = getErrorView();
            if (mV_errorView != null) {
                mV_errorView.setVisibility(View.GONE);
                RelativeLayout.LayoutParams lp;
                lp = new RelativeLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT);
                lp.addRule(RelativeLayout.CENTER_IN_PARENT);
                mV_errorView.setLayoutParams(lp);
                mRootView.addView(mV_errorView);
            }
            if (mV_emptyView != null) {
                mV_emptyView.setVisibility(View.GONE);
                RelativeLayout.LayoutParams lp;
                lp = new RelativeLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT);
                lp.addRule(RelativeLayout.CENTER_IN_PARENT);
                mV_emptyView.setLayoutParams(lp);
                mRootView.addView(mV_emptyView);
            }

            // The subclass content is created once, with the root, and kept for displayError and
            // displayDataEmpty to hide.
            mV_contentView = initView();
            if (mV_contentView != null) {
                mRootView.addView(mV_contentView);
            }
        }
        return mRootView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        // Runs init, then the visibility preparation, then initData. initData is called only if
        // the host activity is still usable.
        init();
        initPrepare();
        if (isAvailable()) {
            initData();
        }
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onResume() {
        super.onResume();
        //第一次onResume不回调onUserVisible
        if (isFirstResume) {
            isFirstResume = false;
            return;
        }
        // On later resumes, onUserVisible fires only if the fragment is marked visible to the user
        // and not already counted as visible.
        if (getUserVisibleHint()) {
            if (isVisible) return;
            onUserVisible();
            isVisible = true;
            return;
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Mirrors onResume: a visible fragment reports onUserInvisible(false) on pause. The false
        // marks a lifecycle pause, while a hint change passes true.
        if (getUserVisibleHint()) {
            if (!isVisible) {
                return;
            }
            onUserInvisible(false);
            isVisible = false;
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

        // The first true hint only feeds initPrepare; later true hints fire onUserVisible if not
        // already visible.
        if (isVisibleToUser) {
            if (isFirstVisible) {
                isFirstVisible = false;
                initPrepare();
            } else {
                if (!isVisible) {
                    onUserVisible();
                    isVisible = true;
                }
            }
        } else {
            // The first false hint fires onFirstUserInvisible only if the fragment was visible,
            // without clearing isVisible. Later false hints fire onUserInvisible(true) and clear
            // it.
            if (isFirstInvisible) {
                isFirstInvisible = false;
                if (isVisible) {
                    onFirstUserInvisible();
                }
            } else {
                if (isVisible) {
                    onUserInvisible(true);
                    isVisible = false;
                }
            }
        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The host must be a BaseActivity, otherwise this cast throws ClassCastException.
        this.mActivity = (BaseActivity) activity;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.mActivity = (BaseActivity) context;
    }

    private View mV_contentView;

    private View mV_emptyView;
    private View mV_errorView;

    //eventbus
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent event) {

    }
    /**
     * 初始化控件
     */
    protected abstract View initView();

    /**
     * 显示出错信息界面
     */
    public void displayError() {
        // Shows only the error view; any of the three views may be null and is then skipped.
        if (mV_contentView != null)
            mV_contentView.setVisibility(View.GONE);
        if (mV_emptyView != null)
            mV_emptyView.setVisibility(View.GONE);
        if (mV_errorView != null)
            mV_errorView.setVisibility(View.VISIBLE);
    }

    /**
     * 显示数据为空
     */
    public void displayDataEmpty() {
        // Shows only the empty view and hides the content and error views.
        if (mV_contentView != null)
            mV_contentView.setVisibility(View.GONE);
        if (mV_emptyView != null)
            mV_emptyView.setVisibility(View.VISIBLE);
        if (mV_errorView != null)
            mV_errorView.setVisibility(View.GONE);
    }

    protected View getErrorView() {
        // Returning null means no error view is added; subclasses override this and getEmptyView
        // to provide the views the display methods switch between.
        return null;
    }

    protected View getEmptyView() {
        return null;
    }

    public void init() {

    }

    /**
     * 数据初始化
     */
    public void initData() {

    }

    /**
     * 第一次fragment可见（进行初始化工作）
     */
    public void onFirstUserVisible() {
    }

    /**
     * fragment可见（切换回来或者onResume）
     */
    public void onUserVisible() {
    }

    /**
     * fragment不可见（切换掉或者onPause）
     */
    public void onUserInvisible(boolean isNeedRefresh) {

    }

    /**
     * 第一次fragment不可见
     */
    public void onFirstUserInvisible() {

    }

    /**
     * 关闭当前页面
     */
    public void finishTopFragment() {
        // Pops the topmost back stack entry right away; nothing happens once the fragment is
        // detached.
        if (getActivity() != null)
            getActivity().getSupportFragmentManager().popBackStackImmediate(null, 0);
    }

    /**
     * 可用于BaseActivity的back键监听
     */
    public boolean onBackPressed() {
        // Return true to consume the back press so that BaseActivity skips its default handling.
        return false;
    }

    /**
     * 判断是否可以调用runOnMainThread
     *
     * @return if true 可以调用 else 不能
     * @see #runOnMainThread(Runnable)
     */
    public boolean isAvailable() {
        // True only while there is a host activity that is not finishing and the fragment
        // lifecycle is at least CREATED.
        return getActivity() != null && !getActivity().isFinishing() && getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.CREATED);
    }

    /**
     * 在主线程执行一个Runnable，一般用于在子线程中执行完耗时操作后在主线程进行UI操作
     *
     * @param runnable the runnable to be run
     * @see #isAvailable()
     */
    public void runOnMainThread(Runnable runnable) {
        // Silently drops the runnable when the fragment is not available or the runnable is null.
        if (isAvailable() && runnable != null) {
            getActivity().runOnUiThread(runnable);
        }
    }
}
