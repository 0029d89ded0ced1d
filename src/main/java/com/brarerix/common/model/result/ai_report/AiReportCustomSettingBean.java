/*
 * Describes one group of modules in the custom report settings. The constructor takes only the
 * title; name, allChecked, itemList and typeModelData are filled afterwards through setters, and
 * until then they stay null or false. itemList lists the available modules as id and name pairs.
 */
package com.brarerix.common.model.result.ai_report;

import com.brarerix.base.model.TypeModel;
import java.util.List;

/**
 * 自定义 AI 报告设置中的一组模块（综合办公、客户管理、人事管理），typeModelData 保存各模块的勾选状态。
 */
public class AiReportCustomSettingBean {
    private String title;
    private String name; // 提交时的分组键：oaModules、crmModules、hrmModules
    /**
     * Not derived from typeModelData, so a caller that toggles single items must update this flag
     * separately to keep the two consistent.
     */
    private boolean allChecked;
    private List<AiReportModulesBean> itemList;
    private List<TypeModel> typeModelData;

    public AiReportCustomSettingBean(String title) {
        this.title = title;
    }

    public String getTitle() {
        return title;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public boolean isAllChecked() {
        return allChecked;
    }

    public void setAllChecked(boolean allChecked) {
        this.allChecked = allChecked;
    }

    public List<AiReportModulesBean> getItemList() {
        return itemList;
    }

    public void setItemList(List<AiReportModulesBean> itemList) {
        this.itemList = itemList;
    }

    public List<TypeModel> getTypeModelData() {
        return typeModelData;
    }

    public void setTypeModelData(List<TypeModel> typeModelData) {
        this.typeModelData = typeModelData;
    }

    /**
     * One selectable module, held as an id and a name that can both be set.
     */
    public static class AiReportModulesBean {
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
}
