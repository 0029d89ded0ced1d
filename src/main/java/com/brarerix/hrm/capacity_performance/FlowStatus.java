/*
 * Int codes for a selected, half-selected or unselected item state.
 */
package com.brarerix.hrm.capacity_performance;

public interface FlowStatus {

    //选中未选中
    int selected = 301;
    int halfSelected = 302;
    int unSelect = 303;

}
