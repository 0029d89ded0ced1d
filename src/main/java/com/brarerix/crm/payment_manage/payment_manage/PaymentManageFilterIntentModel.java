package com.brarerix.crm.payment_manage.payment_manage;

import java.util.ArrayList;
import java.util.List;

/**
 * The payment list filter chosen in its pop-up window: payment ways, a date range and an amount
 * range.
 */
public class PaymentManageFilterIntentModel {

    private List<String> paymentStyle = new ArrayList<>();
    private String startDate;
    private String endDate;
    private String paymentLowMoney;
    private String paymentHighMoney;

    public List<String> getPaymentStyle() {
        return paymentStyle;
    }

    /**
     * Adds one checked id to the list (called once per checked item).
     */
    public void setPaymentStyle(String item) {
        paymentStyle.add(item);
    }

    public String getStartDate() {
        return startDate;
    }

    public void setStartDate(String startDate) {
        this.startDate = startDate;
    }

    public String getEndDate() {
        return endDate;
    }

    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }

    public String getPaymentLowMoney() {
        return paymentLowMoney;
    }

    public void setPaymentLowMoney(String paymentLowMoney) {
        this.paymentLowMoney = paymentLowMoney;
    }

    public String getPaymentHighMoney() {
        return paymentHighMoney;
    }

    public void setPaymentHighMoney(String paymentHighMoney) {
        this.paymentHighMoney = paymentHighMoney;
    }
}
