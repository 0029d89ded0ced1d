/*
 * One work update; createTime is kept as the received formatted string.
 */
package com.brarerix.esp.ui.home_fragment.model.result;

import lombok.Data;

/**
 * 一条工作动态；createTime 为 yyyy/MM/dd HH:mm
 */
@Data
public class DailyDynamicVO {
    private String id;
    private String title;
    private String createTime;
}
