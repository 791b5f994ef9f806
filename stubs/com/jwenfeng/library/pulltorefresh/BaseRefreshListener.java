// Stand-in for PullToRefreshLayout (com.jwenfeng.library.pulltorefresh), which no registry serves.
package com.jwenfeng.library.pulltorefresh;

public interface BaseRefreshListener {
    void refresh();

    void loadMore();
}
