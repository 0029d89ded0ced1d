/*
 * A quick adapter that shows search results in rows using the layout for modules not yet added,
 * starting from the list given to its constructor.
 */
package com.brarerix.esp.ui.work.edit_model;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brarerix.esp.R;
import com.brarerix.esp.model.WorkModuleSearch;

import java.util.List;

public class EditModelSearchAdapter extends BaseQuickAdapter<WorkModuleSearch, BaseViewHolder> {

    public EditModelSearchAdapter(List<WorkModuleSearch> data) {
        super(R.layout.app_item_edit_model_not_have, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, WorkModuleSearch item) {

    }
}
