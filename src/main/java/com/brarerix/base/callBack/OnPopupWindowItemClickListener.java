/*
 * Callback reporting a clicked item's text content and its position index.
 */
package com.brarerix.base.callBack;

public interface OnPopupWindowItemClickListener {

    void onItemClick(String content, int position);

}
