/*
 * Callback that receives the zero-based index of the row picked in the drop-down popup.
 */
package com.belmetec.esp.common.popwindow_single_select;

public interface PopDropDownSelectListener {

    void onSelect(int position);

}
