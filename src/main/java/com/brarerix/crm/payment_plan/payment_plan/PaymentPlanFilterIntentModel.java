package com.brarerix.crm.payment_plan.payment_plan;

import java.util.ArrayList;
import java.util.List;

/**
 * The payment plan filter chosen in its pop-up window: plan states and a date range.
 */
public class PaymentPlanFilterIntentModel {

    private List<String> paymentStatus = new ArrayList<>();
    private String startDate;
    private String endDate;

    public List<String> getPaymentStatus() {
        return paymentStatus;
    }

    /**
     * Adds one checked id to the list (called once per checked item).
     */
    public void setPaymentStatus(String item) {
        paymentStatus.add(item);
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
}
