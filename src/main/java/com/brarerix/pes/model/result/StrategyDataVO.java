/*
 * Holds one page of the strategy list: the rows and the total page count. Each is a plain field
 * with a getter and setter, and each row is a nested DataItem bean. Nothing here copies or checks
 * the list, so getList returns the stored reference, which is null until set.
 */
package com.brarerix.pes.model.result;

import java.util.List;

/**
 * 战略规划列表: one page of strategies or targets and the page count.
 */
public class StrategyDataVO {
    private List<DataItem> list;
    /**
     * A page count, not a row count; it stays 0 until set.
     */
    private int totalPage;

    public List<DataItem> getList() {
        return list;
    }

    public void setList(List<DataItem> list) {
        this.list = list;
    }

    public int getTotalPage() {
        return totalPage;
    }

    public void setTotalPage(int totalPage) {
        this.totalPage = totalPage;
    }

    /**
     * One strategy or target row; ids and times are kept as the strings given, with no parsing.
     */
    public static class DataItem {
        private String id;
        private String title;
        private String createTime;
        private String createByName;
        /**
         * 当前生效
         */
        private boolean effect;
        /**
         * 0 when it was made on the PC side and can't be edited here; null when unknown.
         */
        private Integer isWeb;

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

        public String getCreateByName() {
            return createByName;
        }

        public void setCreateByName(String createByName) {
            this.createByName = createByName;
        }

        public boolean isEffect() {
            return effect;
        }

        public void setEffect(boolean effect) {
            this.effect = effect;
        }

        /**
         * Returns the boxed value; unboxing it while null throws a NullPointerException, so check
         * for null before comparing with 0.
         */
        public Integer getIsWeb() {
            return isWeb;
        }

        public void setIsWeb(Integer isWeb) {
            this.isWeb = isWeb;
        }
    }
}
