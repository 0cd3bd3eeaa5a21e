/*
 * Describes one entry of the mine page menu: its label, icon, link, a ModuleType code and the
 * GroupId it belongs to, plus a Position field filled in on the device.
 */
package com.garteza.superboss.model;

/**
 * Menu item of the "mine" page.
 */
public class MineFuncBean {

    private String Name;
    private String Icon;
    private String Url;
    private int ModuleType;
    /**
     * Entries sharing a GroupId form one group; Position has meaning only relative to the other
     * entries of that same group.
     */
    private int GroupId;
    /**
     * Set on the device: where the item sits in its group (drives the rounded background).
     */
    private int Position;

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

    public String getUrl() {
        return Url;
    }

    public void setUrl(String Url) {
        this.Url = Url;
    }

    public int getModuleType() {
        return ModuleType;
    }

    public void setModuleType(int ModuleType) {
        this.ModuleType = ModuleType;
    }

    public int getGroupId() {
        return GroupId;
    }

    public void setGroupId(int GroupId) {
        this.GroupId = GroupId;
    }

    public int getPosition() {
        return Position;
    }

    public void setPosition(int Position) {
        this.Position = Position;
    }
}
