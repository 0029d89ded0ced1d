/*
 * Read-only holder pairing an id with a numeric level and that level's display name; both wrapper
 * fields may be null.
 */
package com.brarerix.oa.model.result.approval;

import java.io.Serializable;

/**
 * 查询部门负责人审批人员实体列表的数据实体类
 */

public class QueryApproveDeptHeadLevelResult implements Serializable{

    private Long id;
    private Integer level;
    private String levelName;

    public Integer getLevel() {
        return level;
    }

    public Long getId() {
        return id;
    }

    public String getLevelName() {
        return levelName;
    }
}
