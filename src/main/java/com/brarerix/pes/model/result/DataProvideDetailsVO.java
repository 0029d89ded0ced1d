/*
 * Response model for one report. basicData holds the report-level fields, fieldData holds the item
 * tree of groups, collect items and child nodes with their filed values, and canUpdate controls
 * editing. Every nested class must stay Serializable: a field of a non-Serializable type would
 * make passing the object fail at runtime. All members are plain properties with no defaults, so
 * any part that is never set stays null.
 */
package com.brarerix.pes.model.result;

import java.io.Serializable;
import java.util.List;

/**
 * 根据报表Id获取模板信息及数据, also the draft. Passed whole to the editor as a Serializable extra.
 */
public class DataProvideDetailsVO implements Serializable {
    /**
     * Stays null unless set, so readers must check it before reading nested fields.
     */
    private BasicDataBean basicData;
    /**
     * Stays null unless set. It is the root of the item tree walked by the editor and the detail
     * lists.
     */
    private FieldDataBean fieldData;
    /**
     * "true" when the template is unchanged and the report may be edited.
     */
    private String canUpdate;

    public BasicDataBean getBasicData() {
        return basicData;
    }

    public void setBasicData(BasicDataBean basicData) {
        this.basicData = basicData;
    }

    public FieldDataBean getFieldData() {
        return fieldData;
    }

    public void setFieldData(FieldDataBean fieldData) {
        this.fieldData = fieldData;
    }

    /**
     * Returns the raw string. Because it is not a boolean, a check compares it with "true", and
     * null or any other text fails that check.
     */
    public String getCanUpdate() {
        return canUpdate;
    }

    public void setCanUpdate(String canUpdate) {
        this.canUpdate = canUpdate;
    }

    /**
     * The report's own fields. file is a JSON list of FileModel.
     */
    public static class BasicDataBean implements Serializable {
        /**
         * Same fields as AddReportDataDTO.BasicDataBean, plus createTime and userHeadUrl, which
         * the request class lacks.
         */
        private String id;
        private String title;
        private String createTime;
        private String userHeadUrl;
        private String dataScope;
        private String dept;
        private String deptName;
        private String periodType;
        private String periodName;
        private String startDate;
        private String endDate;
        private String comment;
        /**
         * The getter returns the raw JSON text. Parsing it is left to callers.
         */
        private String file;
        private String itemIds;
        private String reportType;
        /**
         * templateId and version are kept as strings with no parsing, so comparisons are done as
         * text.
         */
        private String templateId;
        private String version;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getCreateTime() {
            return createTime;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public String getUserHeadUrl() {
            return userHeadUrl;
        }

        public void setUserHeadUrl(String userHeadUrl) {
            this.userHeadUrl = userHeadUrl;
        }

        public String getDataScope() {
            return dataScope;
        }

        public void setDataScope(String dataScope) {
            this.dataScope = dataScope;
        }

        public String getDept() {
            return dept;
        }

        public void setDept(String dept) {
            this.dept = dept;
        }

        public String getDeptName() {
            return deptName;
        }

        public void setDeptName(String deptName) {
            this.deptName = deptName;
        }

        public String getPeriodType() {
            return periodType;
        }

        public void setPeriodType(String periodType) {
            this.periodType = periodType;
        }

        public String getPeriodName() {
            return periodName;
        }

        public void setPeriodName(String periodName) {
            this.periodName = periodName;
        }

        public String getStartDate() {
            return startDate;
        }

        public void setStartDate(String startDate) {
            this.startDate = startDate;
        }

        public String getEndDate() {
            return endDate;
        }

        public void setEndDate(String endDate) {
            this.endDate = endDate;
        }

        public String getComment() {
            return comment;
        }

        public void setComment(String comment) {
            this.comment = comment;
        }

        public String getFile() {
            return file;
        }

        public void setFile(String file) {
            this.file = file;
        }

        public String getItemIds() {
            return itemIds;
        }

        public void setItemIds(String itemIds) {
            this.itemIds = itemIds;
        }

        public String getReportType() {
            return reportType;
        }

        public void setReportType(String reportType) {
            this.reportType = reportType;
        }

        public String getTemplateId() {
            return templateId;
        }

        public void setTemplateId(String templateId) {
            this.templateId = templateId;
        }

        public String getVersion() {
            return version;
        }

        public void setVersion(String version) {
            this.version = version;
        }
    }

    /**
     * The item tree with the values filed; it has the form of TemplateVO's item list.
     */
    public static class FieldDataBean implements Serializable {
        /**
         * No empty list is created, so this is null until set.
         */
        private List<ItemListBean> itemList;

        public List<ItemListBean> getItemList() {
            return itemList;
        }

        public void setItemList(List<ItemListBean> itemList) {
            this.itemList = itemList;
        }

        /**
         * One item group of the template.
         */
        public static class ItemListBean implements Serializable {
            /**
             * Only names the group. The group's values are held in collectItem.
             */
            private TitleItemBean titleItem;
            private List<CollectItemBean> collectItem;

            public TitleItemBean getTitleItem() {
                return titleItem;
            }

            public void setTitleItem(TitleItemBean titleItem) {
                this.titleItem = titleItem;
            }

            public List<CollectItemBean> getCollectItem() {
                return collectItem;
            }

            public void setCollectItem(List<CollectItemBean> collectItem) {
                this.collectItem = collectItem;
            }

            /**
             * The title row of an item group.
             */
            public static class TitleItemBean implements Serializable {
                /**
                 * Carries just an id and a name, with no value of its own.
                 */
                private String id;
                private String name;

                public String getId() {
                    return id;
                }

                public void setId(String id) {
                    this.id = id;
                }

                public String getName() {
                    return name;
                }

                public void setName(String name) {
                    this.name = name;
                }
            }

            /**
             * A collect item. With child nodes its value is their sum.
             */
            public static class CollectItemBean implements Serializable {
                private String id;
                private String name;
                /**
                 * Stored as text and never recomputed here from childNodes. After a child changes,
                 * the caller must update this value as well.
                 */
                private String value;
                /**
                 * Id of the stored value; empty until the report is saved.
                 */
                private String valueId;
                /**
                 * Null or empty for an item without children. ThreeDetailAdapter binds these
                 * children as read-only rows.
                 */
                private List<ChildNodesBean> childNodes;

                public String getId() {
                    return id;
                }

                public void setId(String id) {
                    this.id = id;
                }

                public String getName() {
                    return name;
                }

                public void setName(String name) {
                    this.name = name;
                }

                public String getValue() {
                    return value;
                }

                public void setValue(String value) {
                    this.value = value;
                }

                /**
                 * A separate id from getId, which is the item's own id.
                 */
                public String getValueId() {
                    return valueId;
                }

                public void setValueId(String valueId) {
                    this.valueId = valueId;
                }

                public List<ChildNodesBean> getChildNodes() {
                    return childNodes;
                }

                public void setChildNodes(List<ChildNodesBean> childNodes) {
                    this.childNodes = childNodes;
                }

                /**
                 * A child value of a collect item.
                 */
                public static class ChildNodesBean implements Serializable {
                    /**
                     * Same shape as CollectItemBean but with no childNodes, so the tree goes at
                     * most two levels below a group.
                     */
                    private String id;
                    private String name;
                    private String value;
                    /**
                     * Id of the stored value; empty until the report is saved.
                     */
                    private String valueId;

                    public String getId() {
                        return id;
                    }

                    public void setId(String id) {
                        this.id = id;
                    }

                    public String getName() {
                        return name;
                    }

                    public void setName(String name) {
                        this.name = name;
                    }

                    /**
                     * Text as filed. ThreeDetailAdapter shows it unchanged next to the child's
                     * name.
                     */
                    public String getValue() {
                        return value;
                    }

                    public void setValue(String value) {
                        this.value = value;
                    }

                    public String getValueId() {
                        return valueId;
                    }

                    public void setValueId(String valueId) {
                        this.valueId = valueId;
                    }
                }
            }
        }
    }
}
