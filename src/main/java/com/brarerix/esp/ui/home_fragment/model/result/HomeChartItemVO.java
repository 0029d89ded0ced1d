/*
 * One chart slice of type, count and color; the int fields default to 0 when absent, so a missing
 * count reads as zero.
 */
package com.brarerix.esp.ui.home_fragment.model.result;

public class HomeChartItemVO {


    /**
     * type : 0
     * itemCount : 0
     * color : string
     */

    private int type;
    private int itemCount;
    private String color;

    public int getType() {
        return type;
    }

    public int getItemCount() {
        return itemCount;
    }

    public String getColor() {
        return color;
    }
}
