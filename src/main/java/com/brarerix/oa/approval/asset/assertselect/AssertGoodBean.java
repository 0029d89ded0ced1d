/*
 * Selectable asset item with a primitive id and stock count, both zero when unset.
 */
package com.brarerix.oa.approval.asset.assertselect;

import java.io.Serializable;

import lombok.Getter;
import lombok.Setter;

/**
 * 可领用的资产物品及其库存数量
 */
@Getter
@Setter
public class AssertGoodBean implements Serializable {
    private long goodsId;
    private String goodsName;
    private int goodsNum;
}
