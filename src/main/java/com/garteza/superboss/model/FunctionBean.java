/*
 * Holds one home-page tile: its name, icon, optional background colour, module type, target Url
 * and whether real-name verification is required before it opens.
 */
package com.garteza.superboss.model;

/**
 * Module tile of the home page.
 */
public class FunctionBean {

    private String Name;
    private String Icon;
    /**
     * Colour string such as #FF5A5A, or empty.
     */
    private String BackColor;
    private int ModuleType;
    private String Url;
    private boolean NeedRealName;

    public String getName() {
        return Name;
    }

    public void setName(String Name) {
        this.Name = Name;
    }

    public String getIcon() {
        return Icon;
    }

    public void setIcon(String Icon) {
        this.Icon = Icon;
    }

    /**
     * May be empty, so a caller must test for emptiness before handing it to a colour parser such
     * as Color.parseColor.
     */
    public String getBackColor() {
        return BackColor;
    }

    public void setBackColor(String BackColor) {
        this.BackColor = BackColor;
    }

    public int getModuleType() {
        return ModuleType;
    }

    public void setModuleType(int ModuleType) {
        this.ModuleType = ModuleType;
    }

    public String getUrl() {
        return Url;
    }

    public void setUrl(String Url) {
        this.Url = Url;
    }

    public boolean isNeedRealName() {
        return NeedRealName;
    }

    public void setNeedRealName(boolean NeedRealName) {
        this.NeedRealName = NeedRealName;
    }
}
