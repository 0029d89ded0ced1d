/*
 * Holds a report template as a three-level tree of item groups, collect items and child nodes.
 * Each group has a title row and collect items, and each collect item may have child nodes. Every
 * level is a plain bean with getters and setters and no logic. The sum of children that the field
 * comment describes is not computed here. templateId, version and itemIds are strings kept as
 * given.
 */
package com.brarerix.pes.model.result;

import java.util.List;

/**
 * 获取报表数据模板信息: the item tree to fill in, with the template id, version and item ids the report is
 * saved against.
 */
public class TemplateVO {
    private List<ItemListBean> itemList;
    /**
     * Held as one string, not a list; this class neither splits nor joins the ids.
     */
    private String itemIds;
    private String templateId;
    /**
     * Kept as a string, with no comparison or parsing here.
     */
    private String version;

    /**
     * Returns the stored list itself, so changes a caller makes to it show in this object; null
     * until set.
     */
    public List<ItemListBean> getItemList() {
        return itemList;
    }

    public void setItemList(List<ItemListBean> itemList) {
        this.itemList = itemList;
    }

    public String getItemIds() {
        return itemIds;
    }

    public void setItemIds(String itemIds) {
        this.itemIds = itemIds;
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

    /**
     * One item group of the template.
     */
    public static class ItemListBean {
        /**
         * Null until set; nothing here gives a group a default title.
         */
        private TitleItemBean titleItem;
        /**
         * The collect items of this group, in the order given; null until set.
         */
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
        public static class TitleItemBean {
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
        public static class CollectItemBean {
            private String id;
            private String name;
            /**
             * Kept as text, so summing child values needs parsing by the caller; blank or
             * non-numeric text is not rejected here.
             */
            private String value;
            /**
             * Id of the stored value; empty until the report is saved.
             */
            private String valueId;
            /**
             * Null until set; the children and the parent value are separate fields that this
             * class never reconciles.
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

            public String getValueId() {
                return valueId;
            }

            public void setValueId(String valueId) {
                this.valueId = valueId;
            }

            public List<ChildNodesBean> getChildNodes() {
                return childNodes;
            }

            /**
             * Stores the given list as is; changing the parent's value later does not touch the
             * children, nor the reverse.
             */
            public void setChildNodes(List<ChildNodesBean> childNodes) {
                this.childNodes = childNodes;
            }

            /**
             * A child value of a collect item.
             */
            public static class ChildNodesBean {
                /**
                 * A child node has the same four fields as a collect item but no children of its
                 * own, so the tree stops at this level.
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

                public String getValue() {
                    return value;
                }

                /**
                 * Text, like the parent value; null, blank and non-numeric strings are all stored
                 * unchanged.
                 */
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
