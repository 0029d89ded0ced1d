/*
 * Holds one page of group results: a page count and a list of groups, each with a name and a list
 * of strings. The fields have only getters and no setters.
 */
package com.belmetec.esp.depend.government.depend_setting.model.result;

import java.util.List;

/**
 * <p>类介绍: 联系小组列表VO </p>
 */
public class DependGroupListVO {

    private int pages;
    private List<DependGroupBean> list;

    public int getPages() {
        return pages;
    }

    public List<DependGroupBean> getList() {
        return list;
    }


    public static class DependGroupBean {
        private String name;
        private List<String> list;

        public String getName() {
            return name;
        }

        public List<String> getList() {
            return list;
        }
    }
}
