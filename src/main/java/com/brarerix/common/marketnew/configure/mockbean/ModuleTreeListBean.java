/*
 * A top-level module row for the BaseQuickAdapter library's expandable multi-type lists. It
 * reports the parent item type and level 0, while its nested ChildrenBean rows report the child
 * type, so the adapter can pick a layout for each row.
 */
package com.brarerix.common.marketnew.configure.mockbean;

import com.brarerix.common.marketnew.configure.adapter.ConfigAdapter;
import com.chad.library.adapter.base.entity.AbstractExpandableItem;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import java.util.List;

/**
 * 套餐包含的功能模块（一级），其下为二级功能；在配置列表中可展开。
 */
public class ModuleTreeListBean extends AbstractExpandableItem<ModuleTreeListBean.ChildrenBean> implements MultiItemEntity {
    private long moduleId;
    private String moduleCode;
    private String menuName;
    private String icon;
    private List<ChildrenBean> children;

    public long getModuleId() {
        return moduleId;
    }

    public String getModuleCode() {
        return moduleCode;
    }

    public String getMenuName() {
        return menuName;
    }

    public String getIcon() {
        return icon;
    }

    /**
     * This list is separate from the sub items that AbstractExpandableItem keeps for expanding, so
     * children appear on expand only after they are added as sub items.
     */
    public List<ChildrenBean> getChildren() {
        return children;
    }

    @Override
    public int getItemType() {
        return ConfigAdapter.TYPE_PARENT;
    }

    /**
     * Level 0 marks this row as the outermost level of the expandable hierarchy.
     */
    @Override
    public int getLevel() {
        return 0;
    }

    public static class ChildrenBean implements MultiItemEntity {
        /**
         * Boxed here, unlike the parent's primitive long moduleId, so a child may carry a null id.
         */
        private Long moduleId;
        private String moduleCode;
        private String menuName;
        private String description;
        private String icon;
        private String miniatureIcon;

        public Long getModuleId() {
            return moduleId;
        }

        public String getModuleCode() {
            return moduleCode;
        }

        public String getMenuName() {
            return menuName;
        }

        public String getDescription() {
            return description;
        }

        public String getIcon() {
            return icon;
        }

        public String getMiniatureIcon() {
            return miniatureIcon;
        }

        @Override
        public int getItemType() {
            return ConfigAdapter.TYPE_CHILDREN;
        }
    }
}
