/*
 * Carries a saved quote for an order: a list of ProductBean lines, order-level total and standard
 * prices, a total-number string, team and organization ids, the order and chance ids, and a
 * chanceFromType code. Every field has a getter and a setter, and both classes implement
 * Serializable so an instance can be written with Java serialization. Line-level and order-level
 * amounts are separate fields, and nothing here computes one from the other.
 */
package com.brarerix.crm.model.request.product;

import java.io.Serializable;
import java.util.List;

/**
 * No serialVersionUID is declared, so the serialization runtime derives one from the class
 * structure; adding or changing fields or non-private methods changes it, and earlier serialized
 * forms then fail to load with InvalidClassException.
 */
public class SaveReportPriceDTO implements Serializable {
    /**
     * Integer, so it may be null; its code values are not defined in this class.
     */
    private Integer chanceFromType;

    /**
     * The getter and setter pass the list reference through, so changes made through either side
     * show up in this DTO.
     */
    private List<ProductBean> orderQuoteDTOList;
    private String orderTotalPrice;
    private String orderStandardPrice;
    /**
     * Stored as a String, so any numeric use needs parsing by the caller.
     */
    private String productIdsTotalNumber;
    private Long teamId;
    private Long organizationId;
    private String orderId;
    private String chanceId;

    public Integer getChanceFromType() {
        return chanceFromType;
    }

    public void setChanceFromType(Integer chanceFromType) {
        this.chanceFromType = chanceFromType;
    }

    public List<ProductBean> getOrderQuoteDTOList() {
        return orderQuoteDTOList;
    }

    public void setOrderQuoteDTOList(List<ProductBean> orderQuoteDTOList) {
        this.orderQuoteDTOList = orderQuoteDTOList;
    }

    public String getOrderTotalPrice() {
        return orderTotalPrice;
    }

    public void setOrderTotalPrice(String orderTotalPrice) {
        this.orderTotalPrice = orderTotalPrice;
    }

    public String getOrderStandardPrice() {
        return orderStandardPrice;
    }

    public void setOrderStandardPrice(String orderStandardPrice) {
        this.orderStandardPrice = orderStandardPrice;
    }

    public String getProductIdsTotalNumber() {
        return productIdsTotalNumber;
    }

    public void setProductIdsTotalNumber(String productIdsTotalNumber) {
        this.productIdsTotalNumber = productIdsTotalNumber;
    }

    public Long getTeamId() {
        return teamId;
    }

    public void setTeamId(Long teamId) {
        this.teamId = teamId;
    }

    public Long getOrganizationId() {
        return organizationId;
    }

    public void setOrganizationId(Long organizationId) {
        this.organizationId = organizationId;
    }

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public String getChanceId() {
        return chanceId;
    }

    public void setChanceId(String chanceId) {
        this.chanceId = chanceId;
    }

    /**
     * Must be Serializable itself: serializing the outer object writes each list element, and a
     * non-serializable element would raise NotSerializableException.
     */
    public static class ProductBean implements Serializable {

        private String productId;
        private String productName;
        private String productNumber;
        private String productStandardPrice;
        /**
         * The count is an Integer while every price is a String, so no line total is derived here
         * from count times price; productTotalPrice and productRealPrice are set independently of
         * it.
         */
        private Integer productCount;
        private String productTotalPrice;
        private String productRealPrice;
        private String productComment;
        private String productSpec;

        public String getProductComment() {
            return productComment;
        }

        public void setProductComment(String productComment) {
            this.productComment = productComment;
        }

        public String getProductId() {
            return productId;
        }

        public void setProductId(String productId) {
            this.productId = productId;
        }

        public String getProductName() {
            return productName;
        }

        public void setProductName(String productName) {
            this.productName = productName;
        }

        public String getProductNumber() {
            return productNumber;
        }

        public void setProductNumber(String productNumber) {
            this.productNumber = productNumber;
        }

        public String getProductStandardPrice() {
            return productStandardPrice;
        }

        public void setProductStandardPrice(String productStandardPrice) {
            this.productStandardPrice = productStandardPrice;
        }

        public Integer getProductCount() {
            return productCount;
        }

        public void setProductCount(Integer productCount) {
            this.productCount = productCount;
        }

        public String getProductTotalPrice() {
            return productTotalPrice;
        }

        public void setProductTotalPrice(String productTotalPrice) {
            this.productTotalPrice = productTotalPrice;
        }

        public String getProductRealPrice() {
            return productRealPrice;
        }

        public void setProductRealPrice(String productRealPrice) {
            this.productRealPrice = productRealPrice;
        }

        public String getProductSpec() {
            return productSpec;
        }

        public void setProductSpec(String productSpec) {
            this.productSpec = productSpec;
        }
    }
}
