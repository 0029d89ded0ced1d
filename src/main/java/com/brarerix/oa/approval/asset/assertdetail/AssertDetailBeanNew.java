/*
 * Serializable asset detail record; all fields are strings except the price.
 */
package com.brarerix.oa.approval.asset.assertdetail;

import java.io.Serializable;

import lombok.Getter;
import lombok.Setter;

/**
 * 资产详情（新接口）
 */
@Getter
@Setter
public class AssertDetailBeanNew implements Serializable {
    private String assetName;
    private String assetClassName;
    private String assetModel;
    private String assetSpecification;
    private String assetNo;
    private String assetSnCode;
    /**
     * 归属人
     */
    private String belonger;
    private String departmentName;
    /**
     * Times are kept as unparsed strings.
     */
    private String recipientsTime;
    /**
     * 价格(元)
     */
    private double assetPrice;
    private String assetBuyTime;
    private String assetWarehouseName;
    /**
     * 领用说明
     */
    private String recipientsReason;
}
