/*
 * Key/value pair for one POS type choice: an int key and its display string, with plain getters
 * and setters.
 */
package com.garteza.superboss.model;

/**
 * POS type option.
 */
public class UserPosTypeBean {

    /**
     * The PosType.
     */
    private int Key;
    private String Value;

    public int getKey() {
        return Key;
    }

    public void setKey(int Key) {
        this.Key = Key;
    }

    public String getValue() {
        return Value;
    }

    public void setValue(String Value) {
        this.Value = Value;
    }
}
