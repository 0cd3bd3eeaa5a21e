package com.garteza.superboss.utils;

/**
 * Called with the item picked in AppTools.showSelectSearchTime.
 */
public interface SearchTimeListener {

    void onSelect(PickItemInterface item);
}
