/*
 * Classic pull-down-to-refresh header for SmartRefreshLayout, with an arrow, a progress spinner, a
 * title and a last-updated line. The constructor inflates the views, loads the texts and sets the
 * first time. It persists that time only when the context is not a FragmentActivity that already
 * holds fragments. onStateChanged switches the title and arrow as the layout's refresh state
 * moves. onFinish shows success or failure and restamps the time. Whenever preferences are set,
 * setLastUpdateTime formats the time and stores it, keyed by the context's class name.
 */
package com.pelverel.airconditioner.widget.view;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.pelverel.airconditioner.R;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.internal.ArrowDrawable;
import com.scwang.smartrefresh.layout.internal.InternalClassics;
import com.scwang.smartrefresh.layout.internal.ProgressDrawable;
import com.scwang.smartrefresh.layout.util.SmartUtil;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * 经典下拉刷新头部
 */
@SuppressWarnings({"unused", "UnusedReturnValue"})
public class RefreshHeader extends InternalClassics<RefreshHeader> implements com.scwang.smartrefresh.layout.api.RefreshHeader {


    // Built from the header_update string, which is used as a SimpleDateFormat pattern, so any
    // literal words in it must be quoted.
    protected DateFormat mLastUpdateFormat;
    // The constructor appends the context's class name, so each activity class stores its own
    // time.
    protected String KEY_LAST_UPDATE_TIME = "LAST_UPDATE_TIME";
    protected boolean mEnableLastTime = true;
    // This is null after setLastUpdateText, which stops onFinish and setTimeFormat from replacing
    // custom text with a date.
    protected Date mLastTime;
    protected TextView mLastUpdateText;
    // This stays null when the constructor returns early, and then nothing is persisted.
    protected SharedPreferences mShared;

    public RefreshHeader(Context context) {
        this(context, null);
    }

    public RefreshHeader(Context context, AttributeSet attrs) {
        super(context, attrs, 0);

        View.inflate(context, R.layout.srl_classics_header, this);
        mArrowView = findViewById(R.id.srl_classics_arrow);
        mLastUpdateText = findViewById(R.id.srl_classics_update);
        mProgressView = findViewById(R.id.srl_classics_progress);
        mTitleText = findViewById(R.id.srl_classics_title);
        // These casts require the arrow and progress views in srl_classics_header to have
        // RelativeLayout params; anything else throws ClassCastException.
        RelativeLayout.LayoutParams lpArrow = (RelativeLayout.LayoutParams) mArrowView.getLayoutParams();
        RelativeLayout.LayoutParams lpProgress = (RelativeLayout.LayoutParams) mProgressView.getLayoutParams();
        LinearLayout.LayoutParams lpUpdate = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        // The arrow takes the spinner's right margin, so the two sit in the same spot as they
        // swap.
        lpArrow.rightMargin = lpProgress.rightMargin;

        mArrowDrawable = new ArrowDrawable();
        mArrowDrawable.setColor(0xff666666);
        mArrowView.setImageDrawable(mArrowDrawable);
        mProgressDrawable = new ProgressDrawable();
        mProgressDrawable.setColor(0xff666666);
        mProgressView.setImageDrawable(mProgressDrawable);
        mTitleText.setTextSize(16);
        mLastUpdateText.setTextSize(12);

        mTextPulling = context.getString(R.string.header_pulling);
        mTextLoading = context.getString(R.string.header_loading);
        mTextRelease = context.getString(R.string.header_release);
        mTextFinish = context.getString(R.string.header_finish);
        mTextFailed = context.getString(R.string.header_failed);
        mTextSecondary = context.getString(R.string.header_secondary);

        mTextRefreshing = context.getString(R.string.header_refreshing);
        mTextUpdate = context.getString(R.string.header_update);

        mLastUpdateFormat = new SimpleDateFormat(mTextUpdate, Locale.getDefault());
        // A null interpolator makes the spinner's view animations run linearly.
        mProgressView.animate().setInterpolator(null);
        mLastUpdateText.setVisibility(mEnableLastTime ? VISIBLE : GONE);

        // In the layout editor, the header previews the refreshing state with the spinner; at
        // runtime it starts in the pulling state with the arrow.
        mTitleText.setText(isInEditMode() ? mTextRefreshing : mTextPulling);

        if (isInEditMode()) {
            mArrowView.setVisibility(GONE);
        } else {
            mProgressView.setVisibility(GONE);
        }

        // When the activity already holds fragments, the header shows the current time and returns
        // before preferences are set, so its time is never stored. Any error here is printed, and
        // the persisted path runs instead.
        try {
            if (context instanceof FragmentActivity) {
                FragmentManager manager = ((FragmentActivity) context).getSupportFragmentManager();
                if (manager != null) {
                    List<Fragment> fragments = manager.getFragments();
                    if (fragments != null && fragments.size() > 0) {
                        setLastUpdateTime(new Date());
                        return;
                    }
                }
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
        // For example, an activity class named MainActivity gives the key LAST_UPDATE_TIME
        // followed by that class's full name.
        KEY_LAST_UPDATE_TIME += context.getClass().getName();
        mShared = context.getSharedPreferences("RefreshHeader", Context.MODE_PRIVATE);
        // The current time is the default when nothing is stored. Because mShared is now set, this
        // call also writes the value back.
        setLastUpdateTime(new Date(mShared.getLong(KEY_LAST_UPDATE_TIME, System.currentTimeMillis())));
    }

    @Override
    public int onFinish(RefreshLayout layout, boolean success) {
        // The time is restamped only on success and only when mLastTime is set, which keeps any
        // custom text. The return value is whatever the base class returns.
        if (success) {
            mTitleText.setText(mTextFinish);
            if (mLastTime != null) {
                setLastUpdateTime(new Date());
            }
        } else {
            mTitleText.setText(mTextFailed);
        }
        return super.onFinish(layout, success);
    }

    @Override
    public void onStateChanged(RefreshLayout refreshLayout, RefreshState oldState, RefreshState newState) {
        // Local copies of the views are used for the switch below.
        TextView mTitleText = this.mTitleText;
        View mArrowView = this.mArrowView;
        View mLastUpdateText = this.mLastUpdateText;
        switch (newState) {
            case None:
                // With no break here, None also falls into the pulling case and gets its title and
                // unrotated arrow.
                mLastUpdateText.setVisibility(mEnableLastTime ? VISIBLE : GONE);
            case PullDownToRefresh: //下拉刷新
                mTitleText.setText(mTextPulling);
                mArrowView.setVisibility(VISIBLE);
                mArrowView.animate().rotation(0);
                break;
            case Refreshing:
            case RefreshReleased:  //刷新
                mTitleText.setText(mTextRefreshing);
                mArrowView.setVisibility(GONE);
                break;
            case ReleaseToRefresh:  //释放刷新
                mTitleText.setText(mTextRelease);
                // A 180-degree turn flips the arrow to show that releasing will refresh.
                mArrowView.animate().rotation(180);
                break;
            case ReleaseToTwoLevel: //释放进入二楼
                mTitleText.setText(mTextSecondary);
                mArrowView.animate().rotation(0);
                break;
            case Loading: //加载
                mArrowView.setVisibility(GONE);
                // INVISIBLE keeps the space of the update line while loading, so the header height
                // does not change.
                mLastUpdateText.setVisibility(mEnableLastTime ? INVISIBLE : GONE);
                mTitleText.setText(mTextLoading);
                break;
            // Other states leave the views as they were.
            default:
                break;
        }
    }

    // time must not be null, because it is formatted right away. It is stored only when
    // preferences are set and the layout editor is not running.
    public RefreshHeader setLastUpdateTime(Date time) {
        mLastTime = time;
        mLastUpdateText.setText(mLastUpdateFormat.format(time));
        if (mShared != null && !isInEditMode()) {
            mShared.edit().putLong(KEY_LAST_UPDATE_TIME, time.getTime()).apply();
        }
        return this;
    }

    // Reformats the current time at once when one is set; otherwise the new format waits for the
    // next setLastUpdateTime.
    public RefreshHeader setTimeFormat(DateFormat format) {
        mLastUpdateFormat = format;
        if (mLastTime != null) {
            mLastUpdateText.setText(mLastUpdateFormat.format(mLastTime));
        }
        return this;
    }

    // Clearing mLastTime makes the text stick until setLastUpdateTime is called again.
    public RefreshHeader setLastUpdateText(CharSequence text) {
        mLastTime = null;
        mLastUpdateText.setText(text);
        return this;
    }

    public static String REFRESH_HEADER_PULLING;
    public static String REFRESH_HEADER_REFRESHING;
    public static String REFRESH_HEADER_LOADING;
    public static String REFRESH_HEADER_RELEASE;
    public static String REFRESH_HEADER_FINISH;
    public static String REFRESH_HEADER_FAILED;
    public static String REFRESH_HEADER_UPDATE;
    public static String REFRESH_HEADER_SECONDARY;

    public static final int ID_TEXT_UPDATE = R.id.srl_classics_update;


    //正在刷新
    protected String mTextRefreshing = " ";
    //更新时间
    protected String mTextUpdate = " ";
    protected String mTextPulling = " ";
    protected String mTextRelease = " ";
    protected String mTextLoading = " ";
    protected String mTextFinish = " ";
    protected String mTextFailed = " ";
    protected String mTextSecondary = " ";

    /**
     * 设置强调颜色（主题颜色）
     */
    @Override
    public RefreshHeader setAccentColor(int accentColor) {
        // The accent's RGB is kept with alpha fixed at 0xcc, about 80 percent. For example,
        // 0xff3366ff becomes 0xcc3366ff.
        mLastUpdateText.setTextColor((accentColor & 0xffffff) | 0xcc000000);
        return super.setAccentColor(accentColor);
    }

    public RefreshHeader setEnableLastTime(boolean enable) {
        // The assignment stores the flag and picks the visibility in one step.
        mLastUpdateText.setVisibility((mEnableLastTime = enable) ? VISIBLE : GONE);
        // Without a kernel, only the visibility changes.
        if (mRefreshKernel != null) {//请求切换高度(因为如果由显示到隐藏很有可能需要重新计算)
            mRefreshKernel.requestRemeasureHeightFor(this);
        }
        return this;
    }

    // Sets the text size of the last-update line, in sp as TextView.setTextSize uses by default.
    public RefreshHeader setTextSizeTime(float size) {
        mLastUpdateText.setTextSize(size);
        if (mRefreshKernel != null) {//请求重新计算高度
            mRefreshKernel.requestRemeasureHeightFor(this);
        }
        return this;
    }

    public RefreshHeader setTextTimeMarginTop(float dp) {
        // The update line's layout params must be MarginLayoutParams; the dp value is converted to
        // pixels before it is applied.
        ViewGroup.MarginLayoutParams lpLastUpdateText = (ViewGroup.MarginLayoutParams) mLastUpdateText.getLayoutParams();
        lpLastUpdateText.topMargin = SmartUtil.dp2px(dp);
        mLastUpdateText.setLayoutParams(lpLastUpdateText);
        return this;
    }

}
