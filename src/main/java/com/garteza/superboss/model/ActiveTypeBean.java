/*
 * Holds one option's Id and Name. The capitalised field names are what the getters and setters
 * expose and are kept exactly as they stand.
 */
package com.garteza.superboss.model;

/**
 * Activity-type filter option.
 */
public class ActiveTypeBean {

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
}
