/*
 * Callback receiving the TypeModel row tapped in the dropdown list.
 */
package com.brarerix.crm.common.filter_pop;

import com.brarerix.crm.model.TypeModel;

public interface CrmFilterTypeListSelectListener {
    void onSelect(TypeModel item);
}
