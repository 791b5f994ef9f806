// Stand-in for PullToRefreshLayout (com.jwenfeng.library.pulltorefresh), which no registry serves.
// A pull down at the content's top refreshes, a pull up at its end loads more.
package com.jwenfeng.library.pulltorefresh;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

public class PullToRefreshLayout extends FrameLayout {
    private BaseRefreshListener refreshListener;
    private final int slop;
    private float downY;

    public PullToRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        slop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setRefreshListener(BaseRefreshListener refreshListener) {
        this.refreshListener = refreshListener;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        float dy = ev.getY() - downY;
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downY = ev.getY();
        }
        return ev.getActionMasked() == MotionEvent.ACTION_MOVE && Math.abs(dy) > slop
                && !getChildAt(0).canScrollVertically(dy > 0 ? -1 : 1);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        float dy = ev.getY() - downY;
        if (ev.getActionMasked() == MotionEvent.ACTION_UP && dy > slop * 4) {
            refreshListener.refresh();
        } else if (ev.getActionMasked() == MotionEvent.ACTION_UP && dy < -slop * 4) {
            refreshListener.loadMore();
        }
        return true;
    }

    /**
     * This is empty because this stub shows no refresh header or footer; in the library,
     * finishRefresh() and finishLoadMore() end the running refresh or load animation.
     */
    public void finishRefresh() {
    }

    public void finishLoadMore() {
    }
}
