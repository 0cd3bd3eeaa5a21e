/*
 * Pairs an int active type with a name; both are plain fields with no checks.
 */
package com.garteza.superboss.model;

public class ActiveModifyBean {

    private int ActiveType;
    private String Name;

    public int getActiveType() {
        return ActiveType;
    }

    public void setActiveType(int activeType) {
        ActiveType = activeType;
    }

    public String getName() {
        return Name;
    }

    public void setName(String name) {
        Name = name;
    }
}
