/*
 * Serializable carrier for the refund filter, passed in an Intent extra to and from
 * RefundFilterActivity. It stores the selected type codes, the two date strings and the two amount
 * strings.
 */
package com.brarerix.crm.refund.refund_manage_filter;

import java.io.Serializable;
import java.util.ArrayList;

public class RefundFilterIntentBean implements Serializable {

    /**
     * Exposed through getPayStyleList and setPayStyleList. It starts as an empty list, so a
     * freshly built bean has no type selected rather than a null list.
     */
    private ArrayList<Integer> refundStyleList = new ArrayList<>();//退款方式
    private String startTime;//开始时间
    private String endTime;//结束时间
    private String lowMoney;//最低金额
    private String highMoney;//最高金额

    public ArrayList<Integer> getPayStyleList() {
        return refundStyleList;
    }

    public void setPayStyleList(ArrayList<Integer> refundStyleList) {
        this.refundStyleList = refundStyleList;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public String getLowMoney() {
        return lowMoney;
    }

    public void setLowMoney(String lowMoney) {
        this.lowMoney = lowMoney;
    }

    public String getHighMoney() {
        return highMoney;
    }

    public void setHighMoney(String highMoney) {
        this.highMoney = highMoney;
    }
}
