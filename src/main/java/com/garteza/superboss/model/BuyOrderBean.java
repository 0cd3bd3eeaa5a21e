package com.garteza.superboss.model;

/**
 * Result of Merchant/GetBuyOrders; nothing in the app reads its content.
 */
public class BuyOrderBean {
}
