/*
 * Callback interface that hands a listener the selected item as an int.
 */
package com.brarerix.common.plan.plan_create;

public interface LoopScrollListener {
    void onItemSelect(int item);
}
