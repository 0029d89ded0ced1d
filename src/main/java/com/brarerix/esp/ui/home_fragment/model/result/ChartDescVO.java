/*
 * One legend entry under a pie chart. number arrives as a string, and color is given as #RRGGBB
 * text.
 */
package com.brarerix.esp.ui.home_fragment.model.result;

import lombok.Data;

/**
 * 饼图下的一条图例：颜色 color（#RRGGBB）、名称 text、数值 number、事项类型 itemType
 */
@Data
public class ChartDescVO {
    private String color;
    private String text;
    private String number;
    private int itemType;
}
