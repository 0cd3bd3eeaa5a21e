package com.garteza.superboss.utils;

/**
 * Bus event: the address with this id was deleted.
 */
public class AddressDelEvent {

    private int addressID;

    public AddressDelEvent(int addressID) {
        this.addressID = addressID;
    }

    public int getAddressID() {
        return addressID;
    }
}
