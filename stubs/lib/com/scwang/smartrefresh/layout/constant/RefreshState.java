// Stand-in for SmartRefreshLayout v1's com.scwang.smartrefresh.layout.constant.RefreshState, written
// from the app's callers; it hands on to the served v2 (com.scwang.smart.refresh.layout).
package com.scwang.smartrefresh.layout.constant;

/**
 * The v1 name of the refresh states that the app compares getState() with; each one is v2's.
 */
public final class RefreshState {
    public static final com.scwang.smart.refresh.layout.constant.RefreshState Loading =
            com.scwang.smart.refresh.layout.constant.RefreshState.Loading;

    private RefreshState() {
    }
}
