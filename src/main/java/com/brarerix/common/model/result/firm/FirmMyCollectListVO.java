/*
 * Holds one page of followed firms. Each ListBean mixes firm fields, a latest-information summary
 * (id, title, path and time) and two booleans. firmName, logo, firmLabel, isAttestation and last
 * have setters, so callers can adjust entries in place. SecondaryMenuChildDetailVOBean sits at the
 * top level of this class rather than inside ListBean, and its MenuChildBean types officialFile
 * and productDetail as plain Object.
 */
package com.brarerix.common.model.result.firm;

import java.util.List;

/**
 * 我关注的公司号的分页列表。
 */
public class FirmMyCollectListVO {
    private int pages;
    private List<ListBean> list;

    public int getPages() {
        return pages;
    }

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean {
        private String firmId;
        private String teamId;
        private String firmName;
        private String logo;
        private String firmLabel;
        private int isAttestation;
        private String contactPhone;
        /**
         * Boxed Long, so it can be null; unboxing it into a long without a check throws
         * NullPointerException.
         */
        private Long companyInformationId;
        private String title;
        private String absolutePath;
        private String companyInformationTime;
        private boolean news; // 是否有新资讯
        /**
         * Unlike news, last has a setter, so a caller can mark an entry after the list is built;
         * it starts false.
         */
        private boolean last;
        private SecondaryMenuChildDetailVOBean secondaryMenuChildDetailVO;

        public String getFirmId() {
            return firmId;
        }

        public String getTeamId() {
            return teamId;
        }

        public String getFirmName() {
            return firmName;
        }

        public void setFirmName(String firmName) {
            this.firmName = firmName;
        }

        public String getLogo() {
            return logo;
        }

        public void setLogo(String logo) {
            this.logo = logo;
        }

        public String getFirmLabel() {
            return firmLabel;
        }

        public void setFirmLabel(String firmLabel) {
            this.firmLabel = firmLabel;
        }

        public int getIsAttestation() {
            return isAttestation;
        }

        public void setIsAttestation(int isAttestation) {
            this.isAttestation = isAttestation;
        }

        public String getContactPhone() {
            return contactPhone;
        }

        public Long getCompanyInformationId() {
            return companyInformationId;
        }

        public String getTitle() {
            return title;
        }

        public String getAbsolutePath() {
            return absolutePath;
        }

        public String getCompanyInformationTime() {
            return companyInformationTime;
        }

        public boolean isNews() {
            return news;
        }

        public boolean isLast() {
            return last;
        }

        public void setLast(boolean last) {
            this.last = last;
        }

        public SecondaryMenuChildDetailVOBean getSecondaryMenuChildDetailVO() {
            return secondaryMenuChildDetailVO;
        }
    }

    /**
     * Declared at the outer level, so it is referenced as
     * FirmMyCollectListVO.SecondaryMenuChildDetailVOBean and is a different type from the one
     * nested in FirmMessageListVO.
     */
    public static class SecondaryMenuChildDetailVOBean {
        private MenuChildBean menuChild;

        public MenuChildBean getMenuChild() {
            return menuChild;
        }

        public static class MenuChildBean {
            private String menuId;
            private String menuChildId;
            private String productId;
            /**
             * Declared as Object, so readers check the runtime type with instanceof before
             * casting; the class fixes no structure for it.
             */
            private Object officialFile;
            /**
             * Typed as Object like officialFile; a cast to the wrong type fails with
             * ClassCastException.
             */
            private Object productDetail;

            public String getMenuId() {
                return menuId;
            }

            public String getMenuChildId() {
                return menuChildId;
            }

            public String getProductId() {
                return productId;
            }

            public Object getOfficialFile() {
                return officialFile;
            }

            public Object getProductDetail() {
                return productDetail;
            }
        }
    }
}
