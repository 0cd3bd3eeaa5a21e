/*
 * Callback contract through which the on-screen keypad reports done, delete and typed keys.
 */
package com.garteza.superboss.utils.keyboard;

public interface KeyboardInputDoneListener {
    void onDone(String inputNum);
    void onDelete();
    void onInput(String inputNum);
}
