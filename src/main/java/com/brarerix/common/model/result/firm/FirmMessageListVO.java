/*
 * Holds one page of firm entries: a page count and a list of ListBean items. Each item carries
 * firm fields and a nested chain SecondaryMenuChildDetailVOBean → MenuChildBean → OfficialFileBean
 * and ProductDetail → OfficialFile list. isAttention is the only field in the whole chain with a
 * setter, so it is the one value a caller can change after the object exists. Object fields
 * default to null when unset, so readers check each step of the chain for null.
 */
package com.brarerix.common.model.result.firm;

import java.util.List;

/**
 * 公司号资讯的分页列表。
 */
public class FirmMessageListVO {
    /**
     * Page count; an int reads 0 when never set.
     */
    private int pages;
    /**
     * Entries on this page; null when never set, which differs from an empty list.
     */
    private List<ListBean> list;

    public int getPages() {
        return pages;
    }

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean {
        private String firmId;
        private String firmName;
        private String logo;
        /**
         * Int value with only a getter; it stays 0 unless assigned outside these methods.
         */
        private int isAttestation;
        /**
         * The only field here with a setter, so a caller can change it on an entry that is already
         * built without rebuilding the list.
         */
        private int isAttention;
        private String contactPhone;
        /**
         * Entry point to the nested menu detail. A file path is reached through
         * getSecondaryMenuChildDetailVO().getMenuChild().getOfficialFile().getAbsolutePath(), with
         * a null check at each step.
         */
        private SecondaryMenuChildDetailVOBean secondaryMenuChildDetailVO;

        public String getFirmId() {
            return firmId;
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

        public int getIsAttention() {
            return isAttention;
        }

        public void setIsAttention(int isAttention) {
            this.isAttention = isAttention;
        }

        public String getContactPhone() {
            return contactPhone;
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
                /**
                 * Kept as a raw String; the class does no date parsing, so ordering and formatting
                 * are up to the reader.
                 */
                private String createTime;
                private OfficialFileBean officialFile;
                private ProductDetail productDetail;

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

                public String getCreateTime() {
                    return createTime;
                }

                public OfficialFileBean getOfficialFile() {
                    return officialFile;
                }

                public ProductDetail getProductDetail() {
                    return productDetail;
                }

                /**
                 * Has the same single absolutePath shape as OfficialFileBean. This one is the
                 * element type of ProductDetail's officialFileList, while OfficialFileBean backs
                 * the single officialFile field.
                 */
                public static class OfficialFile {
                    private String absolutePath;

                    public String getAbsolutePath() {
                        return absolutePath;
                    }
                }

                public static class OfficialFileBean {
                    private String absolutePath;

                    public String getAbsolutePath() {
                        return absolutePath;
                    }
                }

                public static class ProductDetail {
                    private String productName;
                    /**
                     * Held separately from MenuChildBean.createTime; nothing here keeps the two
                     * strings equal.
                     */
                    private String createTime;
                    /**
                     * May hold zero, one or many files, and is null when unset, so check it before
                     * iterating.
                     */
                    private List<OfficialFile> officialFileList;

                    public String getProductName() {
                        return productName;
                    }

                    public String getCreateTime() {
                        return createTime;
                    }

                    public List<OfficialFile> getOfficialFileList() {
                        return officialFileList;
                    }
                }
            }
        }
    }
}
