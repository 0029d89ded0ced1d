/*
 * Describes one kind of business that can be linked. Instances are built through the all-arguments
 * constructor, because no no-argument constructor is declared.
 */
package com.brarerix.oa.model;

import java.io.Serializable;

import lombok.Getter;
import lombok.Setter;

/**
 * 关联业务的类型
 */
@Getter
@Setter
public class RelatedBusinessBean implements Serializable {
    private int resId;
    /**
     * 1 计划、2 任务
     */
    private int id;
    private String name;

    public RelatedBusinessBean(int resId, int id, String name) {
        this.resId = resId;
        this.id = id;
        this.name = name;
    }
}
