/*
 * Callback that carries a changed time as a plain int value.
 */
package com.garteza.superboss.uis;

public interface ITimeChange {
    void onTimeChange(int time);
}
