/*
 * Pairs a display name with a drawable resource id for one entry.
 */
package com.brarerix.esp.model;

import lombok.Data;

/**
 * 没有团队时工作台上的一个入口：名称和图标资源
 */
@Data
public class WorkListModel {
    private String name;
    private int resId;
}
