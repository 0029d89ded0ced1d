/*
 * Holds a petty-cash request. It records the borrowing department by id and name, the reason, the
 * expected usage and repayment times, the cashier, the amount and a remark.
 */
package com.brarerix.oa.model.request.approval;

public class AddPettyFundDTO extends BaseAddApproveDTO {
    //部门id
    private Long spareDepartmentId;
    //部门名称
    private String spareDepartmentName;
    //领用原因
    private String spareReason;
    //预计用时
    private Long spareUseTime;
    //预计还款时间
    private Long spareReturnTime;
    //出纳
    private String spareCashier;
    //借款金额
    private String spareMoney;
    //备注
    private String spareRemark;

    public void setSpareCashier(String spareCashier) {
        this.spareCashier = spareCashier;
    }

    /**
     * The department id and name are independent fields; setting one does not update the other.
     */
    public void setSpareDepartmentId(Long spareDepartmentId) {
        this.spareDepartmentId = spareDepartmentId;
    }

    public void setSpareDepartmentName(String spareDepartmentName) {
        this.spareDepartmentName = spareDepartmentName;
    }

    /**
     * The amount is text, so a value such as "500.00" is stored exactly as typed.
     */
    public void setSpareMoney(String spareMoney) {
        this.spareMoney = spareMoney;
    }

    public void setSpareReason(String spareReason) {
        this.spareReason = spareReason;
    }

    public void setSpareRemark(String spareRemark) {
        this.spareRemark = spareRemark;
    }

    /**
     * Both time fields are nullable Long values, and nothing here checks that repayment comes
     * after use.
     */
    public void setSpareReturnTime(Long spareReturnTime) {
        this.spareReturnTime = spareReturnTime;
    }

    public void setSpareUseTime(Long spareUseTime) {
        this.spareUseTime = spareUseTime;
    }
}
