package com.brarerix.crm.product.product_manage;

/**
 * 商品管理列表，筛选弹窗中【我关联的订单】
 */
public class ProductFilterPopOrderAdapter {
}
