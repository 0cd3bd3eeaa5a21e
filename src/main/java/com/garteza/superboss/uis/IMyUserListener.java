/*
 * Two callbacks: a search carrying a key string, and a plain refresh request.
 */
package com.garteza.superboss.uis;

/**
 * 我的用户列表相关点击事件
 */

public interface IMyUserListener {
    //调用者搜索按钮点击

    void onSearchCall(String key);

    void onRefresh();

}
