/*
 * Mutable bean for one line of a procurement request, carried in the approveProcurementDetails
 * list of DetailAllVO: name, specification, quantity, unit, line total and unit price, all as
 * text, each with a getter and setter. It does no arithmetic, so procurementDetailMoney is never
 * computed from quantity and unit price; setting a quantity of 3 and a unit price of 10 leaves the
 * line total at whatever was last set.
 */
package com.brarerix.oa.model.result.approval;

import java.io.Serializable;

/**
 * Serializable so it can travel inside a serialized DetailAllVO, whose list field holds these
 * items.
 */
public class DetailPurchaseVO implements Serializable {
    /**
     * 采购详情id
     */
    private String id = "";
    /**
     * 采购名称
     */
    private String procurementDetailName;
    /**
     * 采购规格
     */
    private String procurementDetailSpecification;
    /**
     * 采购数目
     */
    private String procurementDetailNumber;
    /**
     * 单位名
     */
    private String procurementDetailUnit;
    /**
     * 合计金额
     */
    private String procurementDetailMoney;
    /**
     * 单价
     */
    private String procurementUnitPrice;

    /**
     * id is initialised at declaration, so a fresh item returns a non-null id until setId is given
     * null.
     */
    public String getId() {
        return id;
    }

    public String getProcurementDetailName() {
        return procurementDetailName;
    }

    public String getProcurementDetailSpecification() {
        return procurementDetailSpecification;
    }

    public String getProcurementDetailNumber() {
        return procurementDetailNumber;
    }

    public String getProcurementDetailUnit() {
        return procurementDetailUnit;
    }

    public String getProcurementDetailMoney() {
        return procurementDetailMoney;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setProcurementDetailName(String procurementDetailName) {
        this.procurementDetailName = procurementDetailName;
    }

    public void setProcurementDetailSpecification(String procurementDetailSpecification) {
        this.procurementDetailSpecification = procurementDetailSpecification;
    }

    public void setProcurementDetailNumber(String procurementDetailNumber) {
        this.procurementDetailNumber = procurementDetailNumber;
    }

    public void setProcurementDetailUnit(String procurementDetailUnit) {
        this.procurementDetailUnit = procurementDetailUnit;
    }

    public void setProcurementDetailMoney(String procurementDetailMoney) {
        this.procurementDetailMoney = procurementDetailMoney;
    }

    /**
     * Unit price is text like the other fields, with no numeric check, and is kept apart from the
     * line total.
     */
    public String getProcurementUnitPrice() {
        return procurementUnitPrice;
    }

    public void setProcurementUnitPrice(String procurementUnitPrice) {
        this.procurementUnitPrice = procurementUnitPrice;
    }
}
