/*
 * Holds one dictionary entry as four String fields with plain accessors and Serializable support.
 */
package com.brarerix.hrm.model.recruit;

import java.io.Serializable;

/**
 * 招聘字典项。按 sequenceNo/parentId 组成两级：分组项的 sequenceNo 是其下各项的 parentId。
 */
public class DictVO implements Serializable {

    /**
     * 字典id
     */
    private String id;
    /**
     * 字典名称
     */
    private String name;
    /**
     * 上级的 sequenceNo
     */
    private String parentId;
    /**
     * 序号
     */
    private String sequenceNo;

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

    public String getParentId() {
        return parentId;
    }

    /**
     * Stored as text, so matching it against a sequenceNo must use equals rather than ==, and
     * values such as "03" and "3" do not match.
     */
    public void setParentId(String parentId) {
        this.parentId = parentId;
    }

    public String getSequenceNo() {
        return sequenceNo;
    }

    public void setSequenceNo(String sequenceNo) {
        this.sequenceNo = sequenceNo;
    }
}
