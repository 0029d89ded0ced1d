/*
 * Returns one page of an order's product lines together with order-level price and count figures.
 * The outer object holds the two prices as Strings and the two product counts as ints, with the
 * same names and types OrderDetailVO uses for them. ResultsBean wraps the paging numbers and the
 * list of ListBean rows. Nothing is computed here; every value is read back as it was filled.
 */
package com.brarerix.crm.model.result.order;

import java.util.List;

public class ProductRecordVO {


    private ResultsBean results;
    private String orderTotalPrice;
    private String orderStandardPrice;
    /**
     * Primitive ints default to 0 when never filled, so a 0 can mean either no products or an
     * unset count.
     */
    private int productIdsTotalNumber;
    private int productIdsNumber;

    public ResultsBean getResults() {
        return results;
    }

    public String getOrderTotalPrice() {
        return orderTotalPrice;
    }

    public String getOrderStandardPrice() {
        return orderStandardPrice;
    }

    public int getProductIdsTotalNumber() {
        return productIdsTotalNumber;
    }

    public int getProductIdsNumber() {
        return productIdsNumber;
    }

    /**
     * Paging wrapper that stores total, page, limit and pages as given; it neither computes pages
     * from total and limit nor checks that page stays within pages.
     */
    public static class ResultsBean {

        private int total;
        private int page;
        private int limit;
        private int pages;
        /**
         * getList returns this reference directly, so it is null when unset and is shared with any
         * caller that edits it.
         */
        private List<ListBean> list;

        public int getTotal() {
            return total;
        }

        public int getPage() {
            return page;
        }

        public int getLimit() {
            return limit;
        }

        public int getPages() {
            return pages;
        }

        public List<ListBean> getList() {
            return list;
        }

        /**
         * One product line whose fields match QueryOrderQuoteVOListBean in OrderDetailVO by name
         * and type, but it is a separate class with its fields declared in a different order, so
         * code cannot treat one as the other.
         */
        public static class ListBean {

            private String orderId;
            private String productTotalPrice;
            private String lastFollowTime;
            private String productId;
            private int orderFlag;
            private int isDeleted;
            private Long organizationId;
            private String nextFollowTime;
            private Long createBy;
            private Long teamId;
            private int productCount;
            private String productName;
            private String productNumber;
            private String productComment;
            private String productSpec;
            private String productRealPrice;
            private String productStandardPrice;
            /**
             * Unlike the String ids, productQuoteId is a boxed Long and may be null.
             */
            private Long productQuoteId;
            private String createTime;

            public Long getProductQuoteId() {
                return productQuoteId;
            }

            public String getOrderId() {
                return orderId;
            }

            public String getProductId() {
                return productId;
            }

            public String getProductName() {
                return productName;
            }

            public String getProductNumber() {
                return productNumber;
            }

            public String getProductSpec() {
                return productSpec;
            }

            public int getProductCount() {
                return productCount;
            }

            public String getProductStandardPrice() {
                return productStandardPrice;
            }

            public String getProductRealPrice() {
                return productRealPrice;
            }

            public String getProductTotalPrice() {
                return productTotalPrice;
            }

            public String getProductComment() {
                return productComment;
            }

            public Long getCreateBy() {
                return createBy;
            }

            public String getCreateTime() {
                return createTime;
            }

            public Long getTeamId() {
                return teamId;
            }

            public Long getOrganizationId() {
                return organizationId;
            }

            public String getNextFollowTime() {
                return nextFollowTime;
            }

            public String getLastFollowTime() {
                return lastFollowTime;
            }

            public int getOrderFlag() {
                return orderFlag;
            }

            public int getIsDeleted() {
                return isDeleted;
            }
        }
    }
}
