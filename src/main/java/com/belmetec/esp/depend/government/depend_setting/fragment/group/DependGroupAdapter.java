/*
 * Binds DependGroupBean items to rows for the group list in DependGroupFragment.
 */
package com.belmetec.esp.depend.government.depend_setting.fragment.group;

import com.belmetec.esp.R;
import com.belmetec.esp.depend.government.depend_setting.model.result.DependGroupListVO;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public class DependGroupAdapter extends BaseQuickAdapter<DependGroupListVO.DependGroupBean, BaseViewHolder> {


    public DependGroupAdapter() {
        // Every row is inflated from esp_item_depend_group_list. convert receives each row's
        // holder and bean.
        super(R.layout.esp_item_depend_group_list);
    }

    @Override
    protected void convert(BaseViewHolder helper, DependGroupListVO.DependGroupBean item) {
    }
}
