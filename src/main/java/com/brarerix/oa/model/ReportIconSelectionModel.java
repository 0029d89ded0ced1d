/*
 * One icon choice for a template: the image URL and whether it is the selected one.
 */
package com.brarerix.oa.model;

import java.io.Serializable;

import lombok.Getter;
import lombok.Setter;

/**
 * 模板图标选择的一项
 */
@Getter
@Setter
public class ReportIconSelectionModel implements Serializable {
    private String url;
    private boolean select;
}
