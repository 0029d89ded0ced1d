/*
 * Holds a bank card number and its opening bank as a serializable pair with plain getters and
 * setters.
 */
package com.brarerix.hrm.model;

import java.io.Serializable;

public class UserBankCard implements Serializable {

    /**
     * 银行卡卡号
     */
    private String bankCardNumber;
    /**
     * 开户行
     */
    private String openingBank;

    public String getBankCardNumber() {
        return bankCardNumber;
    }

    public String getOpeningBank() {
        return openingBank;
    }

    /**
     * Stores the value as given, with no format or null check.
     */
    public void setBankCardNumber(String bankCardNumber) {
        this.bankCardNumber = bankCardNumber;
    }

    public void setOpeningBank(String openingBank) {
        this.openingBank = openingBank;
    }
}
