// Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh.layout), written for this app.
package com.scwang.smartrefresh.layout;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshKernel;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

/**
 * Holds a header child (one that implements RefreshHeader) above one content view. Pulling the
 * content down past the header's height and letting go refreshes; scrolling or pulling up at the
 * end of the content loads more, with a footer line shown at the bottom meanwhile.
 */
public class SmartRefreshLayout extends ViewGroup implements RefreshLayout {

    private View mHeaderView;
    private RefreshHeader mHeader;
    private View mContent;
    private final TextView mFooter;
    private RefreshState mState = RefreshState.None;
    private boolean mEnableLoadMore;
    private boolean mNoMoreData;
    private OnRefreshListener mRefreshListener;
    private OnLoadMoreListener mLoadMoreListener;
    private final int mTouchSlop;
    private float mDownY;
    private boolean mDragging;
    private int mOffset;
    private ValueAnimator mAnimator;

    private final RefreshKernel mKernel = new RefreshKernel() {
        @Override
        public void requestRemeasureHeightFor(RefreshHeader header) {
            requestLayout();
        }
    };

    private final Runnable mHideFooter = new Runnable() {
        @Override
        public void run() {
            mFooter.setVisibility(GONE);
        }
    };

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        mFooter = new TextView(context);
        int pad = (int) (12 * getResources().getDisplayMetrics().density);
        mFooter.setPadding(pad, pad, pad, pad);
        mFooter.setGravity(Gravity.CENTER);
        mFooter.setTextColor(0xff666666);
        mFooter.setBackgroundColor(0xfff5f5f5);
        mFooter.setVisibility(GONE);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Only the first RefreshHeader child becomes the header and the first other child the
        // content, and the footer is a plain TextView added here; SmartRefreshLayout 1.x also
        // takes a RefreshFooter child and puts in a default header and footer when the layout
        // gives none, so here pull-to-refresh cannot start without a header child.
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (mHeader == null && child instanceof RefreshHeader) {
                mHeaderView = child;
                mHeader = (RefreshHeader) child;
            } else if (mContent == null) {
                mContent = child;
            }
        }
        addView(mFooter, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        if (mHeader != null) {
            mHeader.onInitialized(mKernel);
        }
        if (mContent instanceof RecyclerView) {
            ((RecyclerView) mContent).addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    if (dy > 0 && !recyclerView.canScrollVertically(1)) {
                        autoLoadMore();
                    }
                }
            });
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        for (int i = 0; i < getChildCount(); i++) {
            measureChild(getChildAt(i), widthMeasureSpec, heightMeasureSpec);
        }
        int w = mContent == null ? 0 : mContent.getMeasuredWidth();
        int h = mContent == null ? 0 : mContent.getMeasuredHeight();
        setMeasuredDimension(resolveSize(w, widthMeasureSpec), resolveSize(h, heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        if (mHeaderView != null) {
            mHeaderView.layout(0, -mHeaderView.getMeasuredHeight(), mHeaderView.getMeasuredWidth(), 0);
        }
        if (mContent != null) {
            mContent.layout(0, 0, mContent.getMeasuredWidth(), mContent.getMeasuredHeight());
        }
        mFooter.layout(0, b - t - mFooter.getMeasuredHeight(), r - l, b - t);
    }

    public RefreshHeader getRefreshHeader() {
        return mHeader;
    }

    public RefreshLayout setEnableLoadMore(boolean enabled) {
        mEnableLoadMore = enabled;
        return this;
    }

    public RefreshLayout setOnRefreshListener(OnRefreshListener listener) {
        mRefreshListener = listener;
        return this;
    }

    public RefreshLayout setOnLoadMoreListener(OnLoadMoreListener listener) {
        mLoadMoreListener = listener;
        return this;
    }

    /** Starts a refresh (as a pull released past the header does); false if one cannot start now. */
    public boolean autoRefresh() {
        if (mState != RefreshState.None && mState != RefreshState.PullDownToRefresh
                && mState != RefreshState.ReleaseToRefresh) {
            return false;
        }
        setState(RefreshState.RefreshReleased);
        animateOffset(mHeaderView == null ? 0 : mHeaderView.getMeasuredHeight());
        setState(RefreshState.Refreshing);
        if (mHeader != null) {
            mHeader.onStartAnimator(this);
        }
        // The listener runs straight away, while the header is still sliding into view;
        // SmartRefreshLayout 1.x moves to Refreshing and calls onRefresh only after that animation
        // has ended.
        if (mRefreshListener != null) {
            mRefreshListener.onRefresh(this);
        }
        return true;
    }

    /** Starts loading more (as reaching the end does); false if load-more is off, busy or done. */
    public boolean autoLoadMore() {
        if (!mEnableLoadMore || mNoMoreData || mState != RefreshState.None) {
            return false;
        }
        setState(RefreshState.Loading);
        removeCallbacks(mHideFooter);
        mFooter.setText("正在加载...");
        mFooter.setVisibility(VISIBLE);
        if (mLoadMoreListener != null) {
            mLoadMoreListener.onLoadMore(this);
        }
        return true;
    }

    @Override
    public RefreshLayout finishRefresh(int delayed) {
        postDelayed(new Runnable() {
            @Override
            public void run() {
                if (mState != RefreshState.Refreshing) {
                    return;
                }
                mNoMoreData = false;
                mFooter.setVisibility(GONE);
                setState(RefreshState.RefreshFinish);
                int wait = mHeader == null ? 0 : mHeader.onFinish(SmartRefreshLayout.this, true);
                postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        setState(RefreshState.None);
                        animateOffset(0);
                    }
                }, wait);
            }
        }, delayed);
        return this;
    }

    @Override
    public RefreshLayout finishLoadMore(int delayed) {
        postDelayed(new Runnable() {
            @Override
            public void run() {
                if (mState == RefreshState.Loading) {
                    setState(RefreshState.None);
                    mFooter.setVisibility(GONE);
                }
            }
        }, delayed);
        return this;
    }

    @Override
    public RefreshLayout finishLoadMoreWithNoMoreData() {
        mNoMoreData = true;
        if (mState == RefreshState.Loading) {
            setState(RefreshState.None);
        }
        mFooter.setText("没有更多数据了");
        mFooter.setVisibility(VISIBLE);
        postDelayed(mHideFooter, 1000);
        return this;
    }

    /** Lets load-more run again after finishLoadMoreWithNoMoreData. */
    public RefreshLayout resetNoMoreData() {
        mNoMoreData = false;
        return this;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            mDownY = ev.getY();
            mDragging = false;
        } else if (ev.getActionMasked() == MotionEvent.ACTION_MOVE) {
            checkDrag(ev.getY() - mDownY);
        }
        return mDragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownY = ev.getY();
                return true;
            case MotionEvent.ACTION_MOVE:
                if (!mDragging) {
                    checkDrag(ev.getY() - mDownY);
                }
                if (mDragging) {
                    // The content follows half the finger's travel in a straight line with no
                    // upper limit; SmartRefreshLayout 1.x damps the drag more the further it goes
                    // and caps it at a multiple of the header height.
                    int offset = (int) Math.max(0, (ev.getY() - mDownY) / 2);
                    setOffset(offset);
                    int headerHeight = mHeaderView.getMeasuredHeight();
                    setState(offset >= headerHeight && headerHeight > 0
                            ? RefreshState.ReleaseToRefresh : RefreshState.PullDownToRefresh);
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (mDragging) {
                    mDragging = false;
                    if (mState != RefreshState.ReleaseToRefresh || !autoRefresh()) {
                        setState(RefreshState.None);
                        animateOffset(0);
                    }
                }
                return true;
        }
        return super.onTouchEvent(ev);
    }

    private void checkDrag(float dy) {
        if (dy > mTouchSlop && mState == RefreshState.None && mHeaderView != null && !canContentScroll(-1)) {
            mDragging = true;
            mDownY += mTouchSlop;
        } else if (dy < -mTouchSlop && !canContentScroll(1)) {
            autoLoadMore();
        }
    }

    private boolean canContentScroll(int direction) {
        return mContent != null && mContent.canScrollVertically(direction);
    }

    private void setState(RefreshState state) {
        if (state == mState) {
            return;
        }
        RefreshState old = mState;
        mState = state;
        if (mHeader != null) {
            mHeader.onStateChanged(this, old, state);
        }
    }

    private void animateOffset(int to) {
        if (mAnimator != null) {
            mAnimator.cancel();
        }
        mAnimator = ValueAnimator.ofInt(mOffset, to);
        mAnimator.setDuration(250);
        mAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                setOffset((Integer) animation.getAnimatedValue());
            }
        });
        mAnimator.start();
    }

    private void setOffset(int offset) {
        mOffset = offset;
        if (mHeaderView != null) {
            mHeaderView.setTranslationY(offset);
        }
        if (mContent != null) {
            mContent.setTranslationY(offset);
        }
    }
}
