/*
 * Serializable item of a person list; the empty and more flags turn an item into the add button or
 * the count button, and size holds the count that button shows.
 */
package com.brarerix.oa.task.create_task;

import java.io.Serializable;

import lombok.Getter;
import lombok.Setter;

/**
 * 任务负责人/执行人/抄送人列表的一项（人员、添加按钮或“更多”按钮）
 */
@Getter
@Setter
public class TakerAdapterBean implements Serializable {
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

    public TakerAdapterBean() {
    }

    /**
     * Sets only the name and icon; the flags stay false and userId stays null.
     */
    public TakerAdapterBean(String userName, String iconUrl) {
        this.userName = userName;
        this.iconUrl = iconUrl;
    }
}
