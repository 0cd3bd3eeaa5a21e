package com.garteza.superboss.model;

import java.util.List;

/**
 * One node of the region tree (province, city, area) used by the address picker.
 */
public class AreaBean {

    private int Id;
    private String Name;
    /**
     * Provinces hold their cities and cities their areas; the last level has no children.
     */
    private List<AreaBean> Children;

    public int getId() {
        return Id;
    }

    public void setId(int Id) {
        this.Id = Id;
    }

    public String getName() {
        return Name;
    }

    public void setName(String Name) {
        this.Name = Name;
    }

    public List<AreaBean> getChildren() {
        return Children;
    }

    public void setChildren(List<AreaBean> Children) {
        this.Children = Children;
    }
}
