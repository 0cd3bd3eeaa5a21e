// Stand-in for SmartRefreshLayout v1's com.scwang.smartrefresh.layout.api.RefreshLayout, written
// from the app's callers; it hands on to the served v2 (com.scwang.smart.refresh.layout).
package com.scwang.smartrefresh.layout.api;

/**
 * The v1 name of the refresh layout interface; every member comes from v2's RefreshLayout. The v1
 * SmartRefreshLayout implements it.
 */
public interface RefreshLayout extends com.scwang.smart.refresh.layout.api.RefreshLayout {
}
