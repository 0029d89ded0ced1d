/*
 * One class serves all three row kinds. When both empty and more are false, the row is a person
 * described by userId, userName and iconUrl.
 */
package com.brarerix.oa.model;

import java.io.Serializable;

import lombok.Getter;
import lombok.Setter;

/**
 * 保存模板页中人员列表的一项（人员、添加按钮或“更多”按钮）
 */
@Getter
@Setter
public class SaveTemplatePerson implements Serializable {
    private Long userId;
    private String userName;
    private String iconUrl;
    /**
     * 添加人员按钮
     */
    private boolean empty;
    /**
     * 显示人数的按钮
     */
    private boolean more;
    /**
     * 人数
     */
    private int size;
}
