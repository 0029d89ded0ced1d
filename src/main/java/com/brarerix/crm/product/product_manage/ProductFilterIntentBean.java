/*
 * Serializable holder for the product filter's chosen departments, chance items and orders; the
 * filter pop-up builds it on completion and reads it back to refill its grids.
 */
package com.brarerix.crm.product.product_manage;

import com.brarerix.crm.chance.model.result.ChanceListBean;
import com.brarerix.crm.model.result.order.OrderManageListVO;
import com.brarerix.organization.model.SingleTeamOrganization;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 商品筛选条件
 */
public class ProductFilterIntentBean implements Serializable {

    /**
     * Each list starts empty rather than null, so the getters return a usable list unless a setter
     * was given null; the setters keep the passed list itself.
     */
    private List<SingleTeamOrganization> belongToList = new ArrayList<>();
    private List<ChanceListBean> chanceList = new ArrayList<>();
    private List<OrderManageListVO.ListBean> orderList = new ArrayList<>();

    public List<SingleTeamOrganization> getBelongToList() {
        return belongToList;
    }

    public void setBelongToList(List<SingleTeamOrganization> belongToList) {
        this.belongToList = belongToList;
    }

    public List<ChanceListBean> getChanceList() {
        return chanceList;
    }

    public void setChanceList(List<ChanceListBean> chanceList) {
        this.chanceList = chanceList;
    }

    public List<OrderManageListVO.ListBean> getOrderList() {
        return orderList;
    }

    public void setOrderList(List<OrderManageListVO.ListBean> orderList) {
        this.orderList = orderList;
    }
}
