/*
 * Single no-argument refresh callback; implementers reload their own data when it is called.
 */
package com.garteza.superboss.uis;

/**
 * 保证金更改监听
 */

public interface IDepositListener {
    void onRefresh();
}
