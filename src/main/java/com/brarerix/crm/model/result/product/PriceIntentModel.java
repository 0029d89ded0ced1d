/*
 * Carries three totals as strings (order money, quoted-price money and product count) plus an
 * emptiness flag. Values come in through the three-argument constructor or the setters and go out
 * through the getters.
 */
package com.brarerix.crm.model.result.product;

import java.io.Serializable;

public class PriceIntentModel implements Serializable {


    /**
     * Defaults to false, and the three-argument constructor leaves it alone, so only setEmpty
     * changes it.
     */
    private boolean isEmpty;

    /**
     * The money and count values are held as text, and nothing here parses them or checks their
     * format.
     */
    private String orderAllMoney;

    private String reportPriceAllMoney;

    private String productAllNum;

    public PriceIntentModel() {

    }

    public PriceIntentModel(String orderAllMoney, String reportPriceAllMoney, String productAllNum) {
        this.orderAllMoney = orderAllMoney;
        this.reportPriceAllMoney = reportPriceAllMoney;
        this.productAllNum = productAllNum;
    }

    /**
     * The accessor and setter follow the boolean isX and setX bean naming, so bean introspection
     * sees a property named empty, not isEmpty.
     */
    public boolean isEmpty() {
        return isEmpty;
    }

    public void setEmpty(boolean empty) {
        isEmpty = empty;
    }

    public String getOrderAllMoney() {
        return orderAllMoney;
    }

    public void setOrderAllMoney(String orderAllMoney) {
        this.orderAllMoney = orderAllMoney;
    }

    public String getReportPriceAllMoney() {
        return reportPriceAllMoney;
    }

    public void setReportPriceAllMoney(String reportPriceAllMoney) {
        this.reportPriceAllMoney = reportPriceAllMoney;
    }

    public String getProductAllNum() {
        return productAllNum;
    }

    public void setProductAllNum(String productAllNum) {
        this.productAllNum = productAllNum;
    }
}
