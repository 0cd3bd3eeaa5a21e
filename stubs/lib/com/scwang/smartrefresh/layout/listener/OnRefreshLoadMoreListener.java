// Stand-in for SmartRefreshLayout v1's
// com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener, written from the app's
// callers; it hands on to the served v2 (com.scwang.smart.refresh.layout).
package com.scwang.smartrefresh.layout.listener;

/**
 * Both v1 listeners in one, usable wherever v2 takes an OnRefreshLoadMoreListener.
 */
public interface OnRefreshLoadMoreListener extends OnRefreshListener, OnLoadMoreListener,
        com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener {
}
