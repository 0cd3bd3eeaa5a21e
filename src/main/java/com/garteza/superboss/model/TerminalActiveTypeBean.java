/*
 * Carries one service type a terminal can be switched to: an ActiveType code, a Name and a
 * Selected flag.
 */
package com.garteza.superboss.model;

/**
 * Service (activity) type a terminal can be switched to.
 */
public class TerminalActiveTypeBean {

    private int ActiveType;
    private String Name;
    /**
     * Each instance holds its own flag; nothing here clears the others when one is set.
     */
    private boolean Selected;

    public int getActiveType() {
        return ActiveType;
    }

    public void setActiveType(int ActiveType) {
        this.ActiveType = ActiveType;
    }

    public String getName() {
        return Name;
    }

    public void setName(String Name) {
        this.Name = Name;
    }

    public boolean isSelected() {
        return Selected;
    }

    public void setSelected(boolean Selected) {
        this.Selected = Selected;
    }
}
