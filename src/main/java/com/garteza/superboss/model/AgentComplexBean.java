/*
 * Holds one page of agent entries: a total count, a page index, a page size and the record list,
 * all stored as set with no cross-checks.
 */
package com.garteza.superboss.model;

import java.util.List;

public class AgentComplexBean {

    private int TotalCount;
    private int Index;
    private int Size;
    /**
     * getRecords returns this list itself, so edits made through it change this object.
     */
    private List<AgentSimpleBean> Records;

    public int getTotalCount() {
        return TotalCount;
    }

    public void setTotalCount(int TotalCount) {
        this.TotalCount = TotalCount;
    }

    public int getIndex() {
        return Index;
    }

    public void setIndex(int Index) {
        this.Index = Index;
    }

    public int getSize() {
        return Size;
    }

    public void setSize(int Size) {
        this.Size = Size;
    }

    public List<AgentSimpleBean> getRecords() {
        return Records;
    }

    public void setRecords(List<AgentSimpleBean> Records) {
        this.Records = Records;
    }
}
