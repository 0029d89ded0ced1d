/*
 * Holds the optional filters for an asset list query. Either the empty constructor or the
 * three-argument one builds it, and Lombok generates an accessor pair for each field.
 */
package com.brarerix.oa.approval.asset.assertselect;

import java.io.Serializable;

import lombok.Getter;
import lombok.Setter;

/**
 * 资产列表查询参数：类别id、物品id、物品名称关键字，均可为空
 */
@Getter
@Setter
public class AssertParamBean implements Serializable {
    private Long assetClassId;
    private String goodsId;
    private String goodsName;

    public AssertParamBean() {
    }

    public AssertParamBean(Long assetClassId, String goodsId, String goodsName) {
        this.assetClassId = assetClassId;
        this.goodsId = goodsId;
        this.goodsName = goodsName;
    }
}
