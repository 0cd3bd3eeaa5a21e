/*
 * Describes one module tile as a ModuleId, name, description, icon and a Num value, each stored
 * and returned unchanged.
 */
package com.garteza.superboss.model;

/**
 * Module tile of the terminal centre.
 */
public class TerminalModuleBean {

    /**
     * ModuleId is a plain int code, and an unset value reads as 0.
     */
    private int ModuleId;
    private String Name;
    private String Desc;
    private String Icon;
    /**
     * Limit handed to the module screen.
     */
    private int Num;

    public int getModuleId() {
        return ModuleId;
    }

    public void setModuleId(int ModuleId) {
        this.ModuleId = ModuleId;
    }

    public String getName() {
        return Name;
    }

    public void setName(String Name) {
        this.Name = Name;
    }

    public String getDesc() {
        return Desc;
    }

    public void setDesc(String Desc) {
        this.Desc = Desc;
    }

    public String getIcon() {
        return Icon;
    }

    public void setIcon(String Icon) {
        this.Icon = Icon;
    }

    public int getNum() {
        return Num;
    }

    public void setNum(int Num) {
        this.Num = Num;
    }
}
