// Stand-in for the Baidu OCR SDK (com.baidu.ocr:ocr-sdk), a paid online service that cannot be had
// here. No recognition ever succeeds, so the user types what OCR would have filled in.
// Fields read from a bank card.
package com.baidu.ocr.sdk.model;

public class BankCardResult {
    public enum BankCardType {
        Unknown
    }

    private String bankCardNumber;
    private BankCardType bankCardType = BankCardType.Unknown;
    private String bankName;

    public String getBankCardNumber() {
        return bankCardNumber;
    }

    public BankCardType getBankCardType() {
        return bankCardType;
    }

    public String getBankName() {
        return bankName;
    }
}
