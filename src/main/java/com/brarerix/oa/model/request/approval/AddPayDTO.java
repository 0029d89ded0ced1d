/*
 * Carries a payment request. It holds a type code and name, the reason, the amount, the time, the
 * payee with the payee's bank and account, and a remark.
 */
package com.brarerix.oa.model.request.approval;

public class AddPayDTO extends BaseAddApproveDTO {
    // 支付类型
    private String paymentType;
    // 支付类型描述
    private String paymentTypeName;
    //支付原因
    private String paymentReason;
    //收款金额
    private String paymentCollectMoney;
    //支付时间
    private Long paymentTime;
    //支付对象
    private String paymentPayObject;
    //开户行
    private String paymentOpenBank;
    //银行账号
    private String paymentBankAccount;
    //备注
    private String paymentRemark;

    public void setPaymentReason(String paymentReason) {
        this.paymentReason = paymentReason;
    }

    /**
     * The amount is kept as a string, so its format and precision are left to the caller; nothing
     * here parses it.
     */
    public void setPaymentCollectMoney(String paymentCollectMoney) {
        this.paymentCollectMoney = paymentCollectMoney;
    }

    /**
     * paymentType and paymentTypeName are set separately, and nothing ties the name to the code.
     */
    public void setPaymentType(String paymentType) {
        this.paymentType = paymentType;
    }

    public void setPaymentTypeName(String paymentTypeName) {
        this.paymentTypeName = paymentTypeName;
    }

    public void setPaymentTime(Long paymentTime) {
        this.paymentTime = paymentTime;
    }

    public void setPaymentPayObject(String paymentPayObject) {
        this.paymentPayObject = paymentPayObject;
    }

    public void setPaymentOpenBank(String paymentOpenBank) {
        this.paymentOpenBank = paymentOpenBank;
    }

    /**
     * The account number is stored as the text given, with no check of its form.
     */
    public void setPaymentBankAccount(String paymentBankAccount) {
        this.paymentBankAccount = paymentBankAccount;
    }

    public void setPaymentRemark(String paymentRemark) {
        this.paymentRemark = paymentRemark;
    }

}
