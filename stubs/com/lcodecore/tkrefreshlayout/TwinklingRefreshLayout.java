// Stand-in for TwinklingRefreshLayout: a FrameLayout around one content view with pull-down refresh.
package com.lcodecore.tkrefreshlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

/**
 * Pulling the content down by more than the header height (60 dp), when it cannot scroll up any
 * further, shows the header and calls onRefresh once; finishRefreshing puts the content back.
 * The app turns load-more off.
 */
public class TwinklingRefreshLayout extends FrameLayout {

    private final int headerHeight;
    private final int touchSlop;
    private IHeaderView headerView;
    private RefreshListenerAdapter refreshListener;
    private boolean enableRefresh = true;
    private boolean refreshing;
    private float downY;

    public TwinklingRefreshLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TwinklingRefreshLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The header height is fixed at 60 dp here. The layout's XML attributes for header and
        // maximum pull height are not read, unlike the library, which takes these heights from its
        // attributes.
        headerHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 60, getResources().getDisplayMetrics());
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setEnableRefresh(boolean enableRefresh) {
        this.enableRefresh = enableRefresh;
    }

    /** Taken and ignored: there is no load-more gesture here. */
    public void setEnableLoadmore(boolean enableLoadmore) {
    }

    public void setHeaderView(IHeaderView header) {
        headerView = header;
        View view = header.getView();
        view.setVisibility(GONE);
        addView(view, new LayoutParams(LayoutParams.MATCH_PARENT, headerHeight, Gravity.TOP));
    }

    public void setOnRefreshListener(RefreshListenerAdapter refreshListener) {
        this.refreshListener = refreshListener;
    }

    private void startRefresh() {
        if (!enableRefresh || refreshing) {
            return;
        }
        refreshing = true;
        moveContent(headerHeight);
        if (headerView != null) {
            headerView.getView().setVisibility(VISIBLE);
            headerView.onRefreshing();
        }
        if (refreshListener != null) {
            refreshListener.onRefresh(this);
        }
    }

    public void finishRefreshing() {
        refreshing = false;
        // The content jumps straight back to its place and the header is hidden at once, unlike
        // TwinklingRefreshLayout, which animates the content back.
        moveContent(0);
        if (headerView != null) {
            headerView.getView().setVisibility(GONE);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (!enableRefresh || refreshing) {
            return false;
        }
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downY = ev.getY();
        } else if (ev.getActionMasked() == MotionEvent.ACTION_MOVE) {
            View content = getContentView();
            return ev.getY() - downY > touchSlop && (content == null || !content.canScrollVertically(-1));
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (!enableRefresh || refreshing) {
            return super.onTouchEvent(ev);
        }
        float pulled = Math.max(0, ev.getY() - downY);
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                return true;
            case MotionEvent.ACTION_MOVE:
                moveContent(Math.min(pulled, headerHeight * 2));
                if (headerView != null) {
                    headerView.getView().setVisibility(VISIBLE);
                    headerView.onPullingDown(pulled >= headerHeight);
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (pulled >= headerHeight && ev.getActionMasked() == MotionEvent.ACTION_UP) {
                    startRefresh();
                } else {
                    finishRefreshing();
                }
                return true;
            default:
                return super.onTouchEvent(ev);
        }
    }

    private void moveContent(float offset) {
        View content = getContentView();
        if (content != null) {
            content.setTranslationY(offset);
        }
    }

    private View getContentView() {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (headerView == null || child != headerView.getView()) {
                return child;
            }
        }
        return null;
    }
}
