/**
 * Stand-in for SmartRefreshLayout (no registry here serves it): holds one content child. Pulling
 * down while the content is at its top shows a text header above it; released past the header it
 * stays open and the OnRefreshListener runs until finishRefresh. Pulling up at the bottom does the
 * same with a footer and the OnLoadMoreListener (when load-more is enabled) until finishLoadMore.
 * A gesture with no listener for it does nothing.
 */
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

public class SmartRefreshLayout extends FrameLayout implements RefreshLayout {
    private static final int IDLE = 0, REFRESHING = 1, LOADING = 2;

    private final TextView mHeader;
    private final TextView mFooter;
    private final int mSize;
    private final int mTouchSlop;
    private OnRefreshListener mRefreshListener;
    private OnLoadMoreListener mLoadMoreListener;
    private boolean mEnableLoadMore = true;
    private int mState = IDLE;
    private boolean mDragging;
    private boolean mPullDown;
    private float mDownY;
    private float mOffset;

    public SmartRefreshLayout(Context context) {
        this(context, null);
    }

    /**
     * This stub passes the XML attributes only to FrameLayout and reads none of the library's own
     * srl attributes from them, so settings such as enabling load-more take effect only through
     * the setters.
     */
    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mSize = Math.round(60 * getResources().getDisplayMetrics().density);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        mHeader = addBar(Gravity.TOP);
        mFooter = addBar(Gravity.BOTTOM);
        moveTo(0);
    }

    private TextView addBar(int gravity) {
        TextView bar = new TextView(getContext());
        bar.setGravity(Gravity.CENTER);
        bar.setTextColor(0xFF666666);
        addView(bar, new LayoutParams(LayoutParams.MATCH_PARENT, mSize, gravity));
        return bar;
    }

    /** The first child that is not the header or footer. */
    private View content() {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child != mHeader && child != mFooter) {
                return child;
            }
        }
        return null;
    }

    private void moveTo(float offset) {
        mOffset = offset;
        View content = content();
        if (content != null) {
            content.setTranslationY(offset);
        }
        mHeader.setTranslationY(offset - mSize);
        mFooter.setTranslationY(offset + mSize);
        if (mState == REFRESHING) {
            mHeader.setText("正在刷新...");
        } else {
            mHeader.setText(offset >= mSize ? "释放立即刷新" : "下拉可以刷新");
        }
        if (mState == LOADING) {
            mFooter.setText("正在加载...");
        } else {
            mFooter.setText(-offset >= mSize ? "释放立即加载" : "上拉加载更多");
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        View content = content();
        if (content == null || mState != IDLE) {
            return false;
        }
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            mDownY = ev.getY();
            mDragging = false;
        } else if (ev.getActionMasked() == MotionEvent.ACTION_MOVE && !mDragging) {
            float dy = ev.getY() - mDownY;
            mPullDown = dy > 0;
            if (dy > mTouchSlop && mRefreshListener != null && !content.canScrollVertically(-1)) {
                mDragging = true;
            } else if (dy < -mTouchSlop && mEnableLoadMore && mLoadMoreListener != null
                    && !content.canScrollVertically(1)) {
                mDragging = true;
            }
            if (mDragging) {
                mDownY = ev.getY();
            }
        }
        return mDragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                return mDragging;
            case MotionEvent.ACTION_MOVE:
                if (mDragging) {
                    // The list follows the finger at half speed, at most two bars far, in the
                    // direction the pull started.
                    float offset = (ev.getY() - mDownY) / 2;
                    moveTo(mPullDown ? Math.max(0, Math.min(2 * mSize, offset))
                            : Math.min(0, Math.max(-2 * mSize, offset)));
                }
                return mDragging;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (!mDragging) {
                    return false;
                }
                mDragging = false;
                if (mOffset >= mSize) {
                    mState = REFRESHING;
                    moveTo(mSize);
                    mRefreshListener.onRefresh(this);
                } else if (-mOffset >= mSize) {
                    mState = LOADING;
                    moveTo(-mSize);
                    mLoadMoreListener.onLoadMore(this);
                } else {
                    moveTo(0);
                }
                return true;
            default:
                return mDragging;
        }
    }

    @Override
    public RefreshLayout setEnableLoadMore(boolean enabled) {
        mEnableLoadMore = enabled;
        return this;
    }

    @Override
    public RefreshLayout setOnRefreshListener(OnRefreshListener listener) {
        mRefreshListener = listener;
        return this;
    }

    @Override
    public RefreshLayout setOnLoadMoreListener(OnLoadMoreListener listener) {
        mLoadMoreListener = listener;
        return this;
    }

    /**
     * The header snaps shut at once here, with no closing animation. The library animates it
     * closed.
     */
    @Override
    public RefreshLayout finishRefresh() {
        if (mState == REFRESHING) {
            mState = IDLE;
            moveTo(0);
        }
        return this;
    }

    @Override
    public RefreshLayout finishLoadMore() {
        if (mState == LOADING) {
            mState = IDLE;
            moveTo(0);
        }
        return this;
    }
}
