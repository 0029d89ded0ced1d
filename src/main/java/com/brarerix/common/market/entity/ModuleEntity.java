/*
 * Represents a module menu entry with its id, name and child entries, plus two UI flags kept on
 * the same serializable object.
 */
package com.brarerix.common.market.entity;

import java.io.Serializable;
import java.util.List;

public class ModuleEntity implements Serializable {

    private String menuName;
    private Long id;
    private List<ModuleChildEntity> children;

    private boolean isSelect;
    /**
     * isUp starts true and isSelect starts false for each new instance. The getters
     * isUp()/isSelect() and setters setUp()/setSelect() make the bean properties up and select.
     */
    private boolean isUp = true;

    public String getMenuName() {
        return menuName;
    }

    public boolean isUp() {
        return isUp;
    }

    public void setUp(boolean up) {
        isUp = up;
    }

    public boolean isSelect() {
        return isSelect;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setMenuName(String menuName) {
        this.menuName = menuName;
    }

    public List<ModuleChildEntity> getChildren() {
        return children;
    }

    public void setChildren(List<ModuleChildEntity> children) {
        this.children = children;
    }
}
