/*
 * Describes one group of an employee record as a tag, a count and a list of rows; the nested row
 * type holds a title, text and picture address, all as public fields with no accessors.
 */
package com.brarerix.hrm.model;

import java.util.List;

/**
 * 员工档案详情里的一组信息：组名与若干行（标题、文字内容或图片）。itemCount 是同类组的个数，
 * 多于一个时该组可删除。
 */
public class StaffDocumentInfoItem {

    public String itemTag;
    /**
     * Defaults to 0 when not assigned, and nothing here checks it against the size of contentList.
     */
    public int itemCount;
    public List<StaffItemContent> contentList;

    /**
     * 一行：标题、文字内容、图片地址（有图片时显示图片）。
     */
    public static class StaffItemContent {
        public String title;
        public String content;
        public String picUrl;

        /**
         * Stores the three values as given; any of them may be null.
         */
        public StaffItemContent(String title, String content, String picUrl) {
            this.title = title;
            this.content = content;
            this.picUrl = picUrl;
        }
    }
}
