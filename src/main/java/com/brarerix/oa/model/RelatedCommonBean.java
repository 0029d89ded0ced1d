/*
 * One selectable plan, task or node offered for linking. The two-argument constructor sets only id
 * and name; completion, the checked flag and the detail rows are filled in later through setters.
 */
package com.brarerix.oa.model;

import java.io.Serializable;
import java.util.List;

import lombok.Getter;
import lombok.Setter;

/**
 * 可关联的一条计划/任务/节点
 */
@Getter
@Setter
public class RelatedCommonBean implements Serializable {
    private String id;
    private String name;
    /**
     * 节点完成度
     */
    private String completion;
    private boolean checked;
    /**
     * 说明行
     */
    private List<ItemBean> list;

    /**
     * Leaves list null, so code that reads the detail rows must allow for null as well as for an
     * empty list.
     */
    public RelatedCommonBean(String id, String name) {
        this.id = id;
        this.name = name;
    }

    /**
     * 一行说明（标签 + 内容）
     */
    @Getter
    @Setter
    public static class ItemBean implements Serializable {
        private String title;
        private String content;

        public ItemBean(String title, String content) {
            this.title = title;
            this.content = content;
        }
    }
}
