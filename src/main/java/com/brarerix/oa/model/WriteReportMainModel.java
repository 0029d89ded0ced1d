/*
 * One entry on the write-report page, with its icon resource id, title and visibility all set in
 * one constructor call.
 */
package com.brarerix.oa.model;

import java.io.Serializable;

import lombok.Getter;
import lombok.Setter;

/**
 * 写汇报页的入口（写日报、写周报、写月报）
 */
@Getter
@Setter
public class WriteReportMainModel implements Serializable {
    /**
     * 图标资源id
     */
    private int icon;
    private String title;
    /**
     * 是否显示
     */
    private boolean show;

    public WriteReportMainModel(int icon, String title, boolean show) {
        this.icon = icon;
        this.title = title;
        this.show = show;
    }
}
