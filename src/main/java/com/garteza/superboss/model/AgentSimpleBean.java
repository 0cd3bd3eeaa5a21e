package com.garteza.superboss.model;

/**
 * Agent choice in the agent pickers. Cloneable, so a picked entry can be copied
 * without changing the list it came from.
 */
public class AgentSimpleBean implements Cloneable {

    private int Id;
    private String Name;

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

    @Override
    public Object clone() throws CloneNotSupportedException {
        return super.clone();
    }
}
