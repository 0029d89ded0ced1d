/*
 * Holds the data-brief payload: an authorization type, an AI warning with its icon, a brief block,
 * a ranking list and a map from module key to a Boolean flag. The brief block nests three levels:
 * a title, date and department ids at the top, then content sections each with a type, a title and
 * a jump flag, and under each section a list of value and unit pairs. Every bean exposes only
 * getters except for RankBean's placeholder setter.
 */
package com.brarerix.esp.model.Result;

import java.util.List;
import java.util.Map;

public class WorkLatestDataBriefVO {
    /**
     * Boxed Integer, so it is null when the field is absent, and unboxing it into an int then
     * throws a NullPointerException.
     */
    private Integer dataAuthType;

    public Integer getDataAuthType() {
        return dataAuthType;
    }

    private AiReportBean aiReport;
    private DataBriefBean dataBrief;

    private List<RankBean> rankList;
    /**
     * Map.get gives null both for an absent key and for a key mapped to null, so callers that
     * unbox the result need a null check first.
     */
    private Map<String, Boolean> moduleAndAuthMap;

    public AiReportBean getAiReport() {
        return aiReport;
    }

    public DataBriefBean getDataBrief() {
        return dataBrief;
    }

    public List<RankBean> getRankList() {
        return rankList;
    }

    public Map<String, Boolean> getModuleAndAuthMap() {
        return moduleAndAuthMap;
    }

    public static class AiReportBean {
        private String iconUrl;
        private String aiWarningDesc;

        public String getIconUrl() {
            return iconUrl;
        }

        public String getAiWarningDesc() {
            return aiWarningDesc;
        }
    }

    public static class DataBriefBean {
        private String boundary_title;
        private String dateStr;
        private List<Long> deptIdList;
        private List<DataContentListBean> dataContentList;

        public String getDateStr() {
            return dateStr;
        }

        public String getBoundary_title() {
            return boundary_title;
        }

        public List<Long> getDeptIdList() {
            return deptIdList;
        }

        public List<DataContentListBean> getDataContentList() {
            return dataContentList;
        }

        public static class DataContentListBean {
            private Integer itemType;
            private String itemTitle;
            private boolean skip; // 是否跳转
            private List<ItemDetailListBean> itemDetailList;

            public boolean isSkip() {
                return skip;
            }

            public String getItemTitle() {
                return itemTitle;
            }

            public Integer getItemType() {
                return itemType;
            }

            public List<ItemDetailListBean> getItemDetailList() {
                return itemDetailList;
            }

            public static class ItemDetailListBean {
                /**
                 * Value and unit are separate strings, so a number and its unit can be shown side
                 * by side without parsing.
                 */
                private String itemValue;
                private String itemUnit;

                public String getItemValue() {
                    return itemValue;
                }

                public String getItemUnit() {
                    return itemUnit;
                }
            }
        }
    }

    public static class RankBean {
        private String emptyText; // 空占位

        private String userId;
        private String username;
        private String userHeadUrl;
        private String itemTitle;
        private String itemDesc;
        private String itemValue;
        private String itemUnit;

        /**
         * The only setter in the class, so a placeholder row can be built in code holding just
         * emptyText while every other field stays null.
         */
        public void setEmptyText(String emptyText) {
            this.emptyText = emptyText;
        }

        public String getEmptyText() {
            return emptyText;
        }

        public String getUserId() {
            return userId;
        }

        public String getUsername() {
            return username;
        }

        public String getUserHeadUrl() {
            return userHeadUrl;
        }

        public String getItemTitle() {
            return itemTitle;
        }

        public String getItemDesc() {
            return itemDesc;
        }

        public String getItemValue() {
            return itemValue;
        }

        public String getItemUnit() {
            return itemUnit;
        }
    }
}
