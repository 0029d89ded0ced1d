/*
 * Callback that reports a click on a bubble by the item's position.
 */
package com.brarerix.oa;

public interface OnBubbleClickListener {

    void onBubbleClick(int position);
}
