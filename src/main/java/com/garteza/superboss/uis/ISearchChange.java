/*
 * Callback that receives the keyword each time the search text changes.
 */
package com.garteza.superboss.uis;

/**
 * 带搜索关键字回调
 */

public interface ISearchChange {
    void onSearchChange(String keyword);
}
