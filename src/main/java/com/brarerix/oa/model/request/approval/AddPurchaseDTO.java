/*
 * Holds a purchase request. It has the procurement method as a code and a name, the reason, the
 * amount, the delivery time, the payment method, a remark and detail rows. The rows reuse
 * DetailPurchaseVO from the result model, so the same type appears in requests and results.
 */
package com.brarerix.oa.model.request.approval;

import com.brarerix.oa.model.result.approval.DetailPurchaseVO;

import java.util.List;

/**
 * 采购
 */
public class AddPurchaseDTO extends BaseAddApproveDTO {

    // 采购方式
    private String procurementType;
    // 采购方式名称
    private String procurementTypeName;
    //采购事由
    private String procurementApplyForReason;
    //收款金额
    private String procurementCollectMoney;
    //交货时间
    private Long procurementDeliveryTime;
    //支付方式
    private String procurementPayWay;
    //备注
    private String procurementRemark;
    //采购明细
    private List<DetailPurchaseVO> addApproveProcurementDetailDTOS;

    public void setProcurementApplyForReason(String procurementApplyForReason) {
        this.procurementApplyForReason = procurementApplyForReason;
    }

    /**
     * The method code and its name are set through separate setters, with no link between them.
     */
    public void setProcurementType(String procurementType) {
        this.procurementType = procurementType;
    }

    public void setProcurementTypeName(String procurementTypeName) {
        this.procurementTypeName = procurementTypeName;
    }

    public void setProcurementDeliveryTime(Long procurementDeliveryTime) {
        this.procurementDeliveryTime = procurementDeliveryTime;
    }

    /**
     * The amount is text and is not derived here from the detail rows.
     */
    public void setProcurementCollectMoney(String procurementCollectMoney) {
        this.procurementCollectMoney = procurementCollectMoney;
    }

    public void setProcurementPayWay(String procurementPayWay) {
        this.procurementPayWay = procurementPayWay;
    }

    public void setProcurementRemark(String procurementRemark) {
        this.procurementRemark = procurementRemark;
    }

    /**
     * The caller's list is stored by reference; the field stays null if this is never called.
     */
    public void setAddApproveProcurementDetailDTOS(List<DetailPurchaseVO> addApproveProcurementDetailDTOS) {
        this.addApproveProcurementDetailDTOS = addApproveProcurementDetailDTOS;
    }

}
