/*
 * Callbacks RedPacketViewHolder fires for the packet's close and open taps.
 */
package com.garteza.superboss.redpack;

public interface OnRedPacketDialogClickListener {

    void onCloseClick();

    void onOpenClick();
}
