package com.garteza.superboss.model;

/**
 * Id of a newly created order, handed on to the pay screen.
 */
public class CreateOrderResult {

    private String Id;

    public String getId() {
        return Id;
    }

    public void setId(String Id) {
        this.Id = Id;
    }
}
