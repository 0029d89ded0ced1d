/*
 * Groups preference tags under a title: each SetPreferencesVO holds a title and a list of nested
 * SetPreferencesList entries, and a boolean on each entry singles it out from the plain tags.
 */
package com.brarerix.hrm.model;

import java.util.List;

/**
 * 求职偏好设置的一组：标题与其下的标签（最后一个可为“添加”）。
 */
public class SetPreferencesVO {

    private String title;
    private List<SetPreferencesList> list;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * Returns the stored list itself, so changes a caller makes to it show up in this object; it
     * is null until setList runs.
     */
    public List<SetPreferencesList> getList() {
        return list;
    }

    public void setList(List<SetPreferencesList> list) {
        this.list = list;
    }

    /**
     * 一个标签；add 为 true 时是“+ 添加”按钮。
     */
    public static class SetPreferencesList {

        private String name;
        /**
         * Defaults to false, so an entry counts as an ordinary tag unless setAdd(true) is called.
         */
        private boolean add;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public boolean isAdd() {
            return add;
        }

        public void setAdd(boolean add) {
            this.add = add;
        }
    }
}
