package com.brarerix.crm.product.certain_report_price;

/**
 * One product row of the quote screen: the list price, the quoted price, the count and a remark,
 * all as typed text.
 */
public class CertainReportPriceAdapterBean {

    private String num;
    private String reportPrice;
    private String remark;
    private String singlePrice;
    private String productName;

    public String getNum() {
        return num;
    }

    public void setNum(String num) {
        this.num = num;
    }

    public String getReportPrice() {
        return reportPrice;
    }

    public void setReportPrice(String reportPrice) {
        this.reportPrice = reportPrice;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getSinglePrice() {
        return singlePrice;
    }

    public void setSinglePrice(String singlePrice) {
        this.singlePrice = singlePrice;
    }

    public String getProductName() {
        return productName;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }
}
