/*
 * Holds one reply of the goods-list request: the goods that can be picked and the asset classes
 * that filter them. Both lists are replaced together on each load.
 */
package com.brarerix.oa.approval.asset.assertselect;

import java.io.Serializable;
import java.util.List;

/**
 * 资产列表和资产子类别列表
 */
public class AssertBean implements Serializable {

    private List<AssertGoodBean> assetGoodsList;
    /**
     * If this list is null or empty, the screen hides both lists and shows its no-data layout.
     */
    private List<AssertClassBean> assetClassList;

    public void setAssetGoodsList(List<AssertGoodBean> assetGoodsList) {
        this.assetGoodsList = assetGoodsList;
    }

    public List<AssertGoodBean> getAssetGoodsList() {
        return assetGoodsList;
    }

    public void setAssetClassList(List<AssertClassBean> assetClassList) {
        this.assetClassList = assetClassList;
    }

    public List<AssertClassBean> getAssetClassList() {
        return assetClassList;
    }
}
