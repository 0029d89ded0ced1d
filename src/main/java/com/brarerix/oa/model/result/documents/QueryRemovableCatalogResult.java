/*
 * One node of the tree of folders an item can be moved to. Each node knows its id, its parent id,
 * name, hierarchy and creation time, and it holds its child nodes in chided. A screen walks the
 * tree by recursing into chided and marks a target through the local checked flag.
 */
package com.brarerix.oa.model.result.documents;

import java.io.Serializable;
import java.util.List;

/**
 * 可移动到的目录树的一个节点，chided 为子目录
 */
public class QueryRemovableCatalogResult implements Serializable {
    private String id;
    private String pid;
    private String name;
    /**
     * Held as a string as delivered by the server. No parsing happens here.
     */
    private String hierarchy;
    private String createTime;
    /**
     * The child folders, using the same type so the tree can be any depth. It may be null when the
     * response omits it, so recursion must check for that.
     */
    private List<QueryRemovableCatalogResult> chided;
    /**
     * 本地选中状态
     */
    private boolean checked;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getPid() {
        return pid;
    }

    public void setPid(String pid) {
        this.pid = pid;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getHierarchy() {
        return hierarchy;
    }

    public void setHierarchy(String hierarchy) {
        this.hierarchy = hierarchy;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public List<QueryRemovableCatalogResult> getChided() {
        return chided;
    }

    public void setChided(List<QueryRemovableCatalogResult> chided) {
        this.chided = chided;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }
}
