/*
 * Holds one page of daily updates: a page count and a list of ListEntity rows. Each row carries an
 * id, a title, content, a creator name, an organization name and a creation time, all as strings.
 * Unlike the detail object, a row has no image, file or leader fields.
 */
package com.belmetec.esp.daily_dynamic.model.result;

import java.io.Serializable;
import java.util.List;

/**
 * 每日动态分页结果。
 */
public class DailyDynamicListVO implements Serializable {
    private int pages;
    /**
     * Null until setList is called. A primitive pages value of 0 cannot be told apart from an
     * unset one.
     */
    private List<ListEntity> list;

    public int getPages() {
        return pages;
    }

    public void setPages(int pages) {
        this.pages = pages;
    }

    public List<ListEntity> getList() {
        return list;
    }

    public void setList(List<ListEntity> list) {
        this.list = list;
    }

    public static class ListEntity implements Serializable {
        /**
         * A String, the same type DailyDynamicDetailActivity reads from its "id" extra.
         */
        private String id;
        private String title;
        private String content;
        private String createByName;
        private String organizationName;
        /**
         * Plain text; nothing here parses it or sorts by it.
         */
        private String createTime;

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

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getCreateByName() {
            return createByName;
        }

        public void setCreateByName(String createByName) {
            this.createByName = createByName;
        }

        public String getOrganizationName() {
            return organizationName;
        }

        public void setOrganizationName(String organizationName) {
            this.organizationName = organizationName;
        }

        public String getCreateTime() {
            return createTime;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }
    }
}
