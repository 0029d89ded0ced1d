/*
 * One settings row built through its all-args constructor, whose parameters follow field order:
 * icon, title, resId, content, showContent, showHead.
 */
package com.brarerix.esp.model;

import lombok.AllArgsConstructor;
import lombok.Data;

/**
 * 设置页的一行：标题 title（也作为点击的键）、右侧内容 content、右侧箭头图 resId；
 * showContent 控制行下的分隔（view_bottom），showHead 控制行上的间隔（view_head）
 */
@Data
@AllArgsConstructor
public class SettingModel {
    private String icon;
    private String title;
    private int resId;
    private String content;
    private boolean showContent;
    private boolean showHead;
}
