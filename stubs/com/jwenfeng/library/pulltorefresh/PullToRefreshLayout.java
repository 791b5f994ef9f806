// Stand-in for PullToRefreshLayout (com.jwenfeng.library.pulltorefresh), which no registry serves.
// Minimal for the build; the feedback issue finishes it.
package com.jwenfeng.library.pulltorefresh;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class PullToRefreshLayout extends FrameLayout {
    private BaseRefreshListener refreshListener;

    public PullToRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setRefreshListener(BaseRefreshListener refreshListener) {
        this.refreshListener = refreshListener;
    }

    public void finishRefresh() {
    }

    public void finishLoadMore() {
    }
}
