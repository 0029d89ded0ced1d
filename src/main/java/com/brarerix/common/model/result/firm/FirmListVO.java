/*
 * Holds one page of company account search results: the total as a string, a page count and the
 * ListBean rows. Each row carries company identity, attestation and follow flags, registration
 * facts, and menu, product and news context. It also holds a nested SecondaryMenuChildDetailVOBean
 * whose MenuChildBean names the menu entry, the product and a file. The flags, follow count, menu
 * ids, product id and showNews can be set, so a caller can update a row in place, while the nested
 * menu detail is read-only.
 */
package com.brarerix.common.model.result.firm;

import java.util.List;

/**
 * 公司号搜索结果的分页列表。
 */
public class FirmListVO {
    /**
     * The total is text while pages is an int, so counting with it needs parsing, and a null total
     * must be handled.
     */
    private String total;
    private int pages;
    private List<ListBean> list;

    public String getTotal() {
        return total;
    }

    public int getPages() {
        return pages;
    }

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean {
        private String firmId;
        private Long teamId;
        private String firmName;
        private String logo;
        /**
         * Settable int flags that read 0 when absent, so a row's attestation and follow state can
         * change without a reload.
         */
        private int isAttestation;
        private int isAttention;
        private String attentionNumber;
        private String contactPhone;
        private String firmLabel;
        private String legalPerson;
        private String registeredCapital;
        private String establishedDate;
        private String menuId;
        private String menuChildId;
        /**
         * Has a setter but no getter, so it cannot be read back through this class.
         */
        private String showNews; // 列表中显示的最新资讯或产品名称
        private String productId;
        /**
         * A primitive long, so it reads 0 rather than null when absent.
         */
        private long companyInformationId;
        private String title;
        /**
         * Repeats menuId, menuChildId and productId at a nested level. The row-level copies can be
         * set while these cannot, so after a setter call the two may differ.
         */
        private SecondaryMenuChildDetailVOBean secondaryMenuChildDetailVO;

        public String getFirmId() {
            return firmId;
        }

        public Long getTeamId() {
            return teamId;
        }

        public String getFirmName() {
            return firmName;
        }

        public String getLogo() {
            return logo;
        }

        public int getIsAttestation() {
            return isAttestation;
        }

        public void setIsAttestation(int isAttestation) {
            this.isAttestation = isAttestation;
        }

        public int getIsAttention() {
            return isAttention;
        }

        public void setIsAttention(int isAttention) {
            this.isAttention = isAttention;
        }

        public String getAttentionNumber() {
            return attentionNumber;
        }

        public void setAttentionNumber(String attentionNumber) {
            this.attentionNumber = attentionNumber;
        }

        public String getContactPhone() {
            return contactPhone;
        }

        public String getFirmLabel() {
            return firmLabel;
        }

        public String getLegalPerson() {
            return legalPerson;
        }

        public String getRegisteredCapital() {
            return registeredCapital;
        }

        public String getEstablishedDate() {
            return establishedDate;
        }

        public String getMenuId() {
            return menuId;
        }

        public void setMenuId(String menuId) {
            this.menuId = menuId;
        }

        public String getMenuChildId() {
            return menuChildId;
        }

        public void setMenuChildId(String menuChildId) {
            this.menuChildId = menuChildId;
        }

        public void setShowNews(String showNews) {
            this.showNews = showNews;
        }

        public String getProductId() {
            return productId;
        }

        public void setProductId(String productId) {
            this.productId = productId;
        }

        public long getCompanyInformationId() {
            return companyInformationId;
        }

        public String getTitle() {
            return title;
        }

        public SecondaryMenuChildDetailVOBean getSecondaryMenuChildDetailVO() {
            return secondaryMenuChildDetailVO;
        }

        public static class SecondaryMenuChildDetailVOBean {
            private MenuChildBean menuChild;

            public MenuChildBean getMenuChild() {
                return menuChild;
            }

            public static class MenuChildBean {
                private String menuId;
                private String menuChildId;
                private String menuChildTitle;
                private String productId;
                private ProductDetail productDetail;
                /**
                 * Typed as Object, so callers must check its runtime type before using it.
                 */
                private Object officialFile;

                public String getMenuId() {
                    return menuId;
                }

                public String getMenuChildId() {
                    return menuChildId;
                }

                public String getMenuChildTitle() {
                    return menuChildTitle;
                }

                public String getProductId() {
                    return productId;
                }

                public ProductDetail getProductDetail() {
                    return productDetail;
                }

                public Object getOfficialFile() {
                    return officialFile;
                }

                /**
                 * Holds only the product name. Reach it through
                 * getSecondaryMenuChildDetailVO().getMenuChild().getProductDetail(), where each
                 * step can return null.
                 */
                public static class ProductDetail {
                    private String productName;

                    public String getProductName() {
                        return productName;
                    }
                }
            }
        }
    }
}
