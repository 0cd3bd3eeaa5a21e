/*
 * Holds the keypad layout kinds: Money selects a symbols layout, PassWord selects pwds.
 */
package com.garteza.superboss.utils.keyboard;

public class Params {
    public enum KeyboardType {
        Money, PassWord
    }
}
