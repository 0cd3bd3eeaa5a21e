package com.garteza.superboss.utils;

/**
 * Item of the single-wheel picker (AppTools.showSelectSearchTime).
 */
public interface PickItemInterface {

    String getName();

    boolean isSelect();

    void setSelect(boolean select);
}
