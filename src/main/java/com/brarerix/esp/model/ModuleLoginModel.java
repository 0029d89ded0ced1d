/*
 * Describes one workbench menu and its applications. Both the outer class and ModuleBean are
 * Serializable, so the model and its nested beans can be written into a Fragment's arguments.
 */
package com.brarerix.esp.model;

import java.io.Serializable;
import java.util.List;

import lombok.Data;

/**
 * 工作台的一个板块（菜单）：menuId、menuCode、menuName，板块下全部应用 moduleAllList 和显示在工作台上的应用 moduleViewList。
 * Serializable：放进 Fragment 的参数。
 */
@Data
public class ModuleLoginModel implements Serializable {
    private String menuId;
    private String menuCode;
    private String menuName;
    private List<ModuleBean> moduleAllList;
    private List<ModuleBean> moduleViewList;

    /**
     * 一个应用：businessCode 决定打开哪个功能，backlogNum 为待办数，statusView 0 为已加到工作台、1 为未加（编辑页据此移除或添加），
     * isPayModule 为付费控制类型，collection 为 null 时按普通应用显示
     */
    @Data
    public static class ModuleBean implements Serializable {
        private String id;
        private String pid;
        private String businessCode;
        private String moduleName;
        private String moduleIconUrl;
        private String description;
        private int backlogNum;
        /**
         * A plain int, so a missing value reads as 0, the already-added state.
         */
        private int statusView;
        /**
         * Boxed, so it stays null when the response omits it.
         */
        private Integer isPayModule;
        /**
         * Boxed Boolean with three states: true, false, or null for a normal application.
         */
        private Boolean collection;
    }
}
