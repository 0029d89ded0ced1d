/*
 * Callback that receives the TypeModel the user tapped in FilterTypeListPopWindow.
 */
package com.brarerix.dialog;

import com.brarerix.base.model.TypeModel;

public interface FilterTypeListSelectListener {
    void onSelect(TypeModel item);
}
