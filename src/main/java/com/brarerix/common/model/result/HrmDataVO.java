/*
 * Three-level report structure: a data access type over a list of groups, each group holding
 * titled items, and each item holding detail values with a unit and a colour. Every list starts as
 * an empty ArrayList, so it can be iterated or added to without a null check unless something
 * later replaces it with null. Getters hand back the live lists, so adding to a returned list
 * changes this object.
 */
package com.brarerix.common.model.result;

import java.util.ArrayList;
import java.util.List;

public class HrmDataVO {


    private Integer dataAuthType;

    /**
     * Initialised at declaration, so a freshly built object reports an empty group list instead of
     * null.
     */
    private List<DataGroupList> dataGroupList = new ArrayList<>();

    public Integer getDataAuthType() {
        return dataAuthType;
    }

    public List<DataGroupList> getDataGroupList() {
        return dataGroupList;
    }

    /**
     * Static nested class, so groups can be created without an enclosing HrmDataVO instance;
     * ItemList and ItemDetailList nest the same way.
     */
    public static class DataGroupList {

        private String groupTitle;

        private int type;

        private List<ItemList> itemList = new ArrayList<>();

        public String getGroupTitle() {
            return groupTitle;
        }

        public int getType() {
            return type;
        }

        public List<ItemList> getItemList() {
            return itemList;
        }

        public static class ItemList {
            private String itemTitle;
            private int type;
            private List<ItemDetailList> itemDetailList = new ArrayList<>();
            /**
             * skip is a primitive boolean read through isSkip, so an absent value reads as false.
             */
            private boolean skip;
            /**
             * type and itemType are two separate plain ints on the same item, and both read as 0
             * when unset.
             */
            private int itemType;

            public String getItemTitle() {
                return itemTitle;
            }

            public int getType() {
                return type;
            }

            public List<ItemDetailList> getItemDetailList() {
                return itemDetailList;
            }

            public boolean isSkip() {
                return skip;
            }

            public int getItemType() {
                return itemType;
            }

            public static class ItemDetailList {
                /**
                 * Value and unit are kept as separate strings; this class does not combine them.
                 */
                private String itemValue;
                private String itemUnit;
                private String color;

                public String getItemValue() {
                    return itemValue;
                }

                public String getItemUnit() {
                    return itemUnit;
                }

                public String getColor() {
                    return color;
                }
            }
        }
    }
}
